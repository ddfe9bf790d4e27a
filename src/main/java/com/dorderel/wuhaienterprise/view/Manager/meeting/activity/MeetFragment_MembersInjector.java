/*
 * Dagger members injector for MeetFragment, the fragment counterpart of the activity injectors.
 * The MeetListPresenter provider is handed to BaseFragment_MembersInjector.injectMPresenter, and
 * the fragment's adapter field is set from its own provider. create wraps the two providers, and
 * injectMembers must receive a non-null fragment.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and the adapter of MeetFragment from their providers.
 */
public final class MeetFragment_MembersInjector implements MembersInjector<MeetFragment> {
    private final Provider<MeetListPresenter> mPresenterProvider;
    private final Provider<BaseQuickAdapter> adapterProvider;

    public MeetFragment_MembersInjector(Provider<MeetListPresenter> mPresenterProvider, Provider<BaseQuickAdapter> adapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<MeetFragment> create(Provider<MeetListPresenter> mPresenterProvider,
                                                    Provider<BaseQuickAdapter> adapterProvider) {
        return new MeetFragment_MembersInjector(mPresenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(MeetFragment instance) {
        // A null fragment throws NullPointerException before either provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is handled by the fragment base's helper, not the activity one, because
        // MeetFragment's mPresenter comes from BaseFragment.
        BaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        // Direct assignment; the fragment's adapter field must stay visible to this package.
        instance.adapter = this.adapterProvider.get();
    }
}
