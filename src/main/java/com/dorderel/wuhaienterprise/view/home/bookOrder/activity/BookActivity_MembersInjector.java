package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.bookOrder.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BookActivity. It sets the presenter through the base-class injector,
 * then sets the adapter field.
 */
@SuppressWarnings("ALL")
public final class BookActivity_MembersInjector
        implements MembersInjector<BookActivity> {
    private final Provider<BookPresenter> mPresenterProvider;

    private final Provider<BaseQuickAdapter>  mAdapterProvider;

    public BookActivity_MembersInjector(Provider<BookPresenter> mPresenterProvider,

                                        Provider<BaseQuickAdapter> mAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<BookActivity> create(
            Provider<BookPresenter> mPresenterProvider,

            Provider<BaseQuickAdapter> mAdapterProvider) {
        return new BookActivity_MembersInjector(
               mPresenterProvider,
                mAdapterProvider
        );
    }

    @Override
    public void injectMembers(BookActivity instance) {
        // Null is rejected explicitly, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        // get() is called once per injection; whether activities share an adapter depends on the
        // provider's scope.
        instance.mAdapter = mAdapterProvider.get();
    }

    /**
     * Sets only the adapter, with the same get() call as injectMembers.
     */
    public static void injectMAdapter(BookActivity instance,
                                      Provider<BaseQuickAdapter> mAdapterProvider) {
        instance.mAdapter = mAdapterProvider.get();
    }
}
