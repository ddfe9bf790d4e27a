/*
 * Dagger members injector for DiaryActivity. Its DiaryPresenter2 goes into the mPresenter field
 * inherited from BaseActivity through BaseActivity_MembersInjector, and the activity's adapter
 * field is set from its own provider. create only wraps the two providers; injectMembers does the
 * work.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.presenter.manager.DiaryPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and the adapter of DiaryActivity from their providers.
 */
public final class DiaryActivity_MembersInjector implements MembersInjector<DiaryActivity> {
    private final Provider<DiaryPresenter2> mPresenterProvider;
    private final Provider<BaseQuickAdapter> adapterProvider;

    public DiaryActivity_MembersInjector(Provider<DiaryPresenter2> mPresenterProvider, Provider<BaseQuickAdapter> adapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<DiaryActivity> create(Provider<DiaryPresenter2> mPresenterProvider,
                                                    Provider<BaseQuickAdapter> adapterProvider) {
        return new DiaryActivity_MembersInjector(mPresenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(DiaryActivity instance) {
        // A null activity throws NullPointerException before either provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The raw helper assigns whatever the provider returns, so the provider's type parameter
        // is what guarantees a DiaryPresenter2 lands in mPresenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        // Direct assignment; the adapter field must stay visible to this package or this line no
        // longer compiles.
        instance.adapter = this.adapterProvider.get();
    }
}
