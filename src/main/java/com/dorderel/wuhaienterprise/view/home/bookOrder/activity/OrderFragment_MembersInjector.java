package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.bookOrder.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for OrderFragment (the lunch tab; once BookActivity's own list). It sets
 * the presenter through the base-class injector, then sets the adapter field.
 */
@SuppressWarnings("ALL")
public final class OrderFragment_MembersInjector
        implements MembersInjector<OrderFragment> {
    private final Provider<BookPresenter> mPresenterProvider;

    private final Provider<BaseQuickAdapter>  mAdapterProvider;

    public OrderFragment_MembersInjector(Provider<BookPresenter> mPresenterProvider,

                                        Provider<BaseQuickAdapter> mAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<OrderFragment> create(
            Provider<BookPresenter> mPresenterProvider,

            Provider<BaseQuickAdapter> mAdapterProvider) {
        return new OrderFragment_MembersInjector(
               mPresenterProvider,
                mAdapterProvider
        );
    }

    @Override
    public void injectMembers(OrderFragment instance) {
        // Null is rejected explicitly, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        // get() is called once per injection; whether fragments share an adapter depends on the
        // provider's scope.
        instance.adapter = mAdapterProvider.get();
    }

    /**
     * Sets only the adapter, with the same get() call as injectMembers.
     */
    public static void injectMAdapter(OrderFragment instance,
                                      Provider<BaseQuickAdapter> mAdapterProvider) {
        instance.adapter = mAdapterProvider.get();
    }
}
