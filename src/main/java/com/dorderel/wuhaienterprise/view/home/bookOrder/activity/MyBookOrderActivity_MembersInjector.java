/*
 * Fills MyBookOrderActivity's injected fields from two providers: the presenter is set through
 * BaseActivity_MembersInjector and the adapter is assigned directly. Each injection calls get() on
 * the providers, so the provider's scope decides whether instances are shared.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.bookOrder.MyBookOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBookOrderActivity_MembersInjector implements MembersInjector<MyBookOrderActivity> {
    private final Provider<MyBookOrderPresenter> mPresenterProvider;
    private final Provider<BaseQuickAdapter> mAdapterProvider;

    public MyBookOrderActivity_MembersInjector(Provider<MyBookOrderPresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<MyBookOrderActivity> create(Provider<MyBookOrderPresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
        return new MyBookOrderActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
    }

    @Override
    public void injectMembers(MyBookOrderActivity instance) {
        // A null activity fails at once with NullPointerException instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        instance.mAdapter = this.mAdapterProvider.get();
    }

    /**
     * Sets only mAdapter, for callers that inject fields one at a time.
     */
    public static void injectMAdapter(MyBookOrderActivity instance, Provider<BaseQuickAdapter> mAdapterProvider) {
        instance.mAdapter = mAdapterProvider.get();
    }
}
