/*
 * Dagger members injector for ManagerNoticeActivity, built with create from a presenter provider
 * and an adapter provider. injectMembers puts the presenter into the mPresenter field inherited
 * from BaseActivity through BaseActivity_MembersInjector, then sets the activity's own adapter
 * field. It must be given a non-null activity.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerNoticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and the adapter of ManagerNoticeActivity from their providers.
 */
public final class ManagerNoticeActivity_MembersInjector implements MembersInjector<ManagerNoticeActivity> {
    /**
     * Typed to ManagerNoticePresenter, while BaseActivity_MembersInjector takes a raw Provider and
     * assigns unchecked, so this type is what keeps mPresenter correct.
     */
    private final Provider<ManagerNoticePresenter> mPresenterProvider;
    private final Provider<BaseQuickAdapter> adapterProvider;

    public ManagerNoticeActivity_MembersInjector(Provider<ManagerNoticePresenter> mPresenterProvider,
                                                 Provider<BaseQuickAdapter> adapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ManagerNoticeActivity> create(Provider<ManagerNoticePresenter> mPresenterProvider,
                                                                Provider<BaseQuickAdapter> adapterProvider) {
        return new ManagerNoticeActivity_MembersInjector(mPresenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(ManagerNoticeActivity instance) {
        // A null activity fails at once with NullPointerException, before either provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is set before the adapter, so both fields are filled when this method
        // returns.
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        // The field is assigned directly, so adapter must be visible to this package. The provider
        // decides whether each get() returns a new adapter or a shared one.
        instance.adapter = this.adapterProvider.get();
    }
}
