/*
 * Dagger's members injector for the merchant fragment. It keeps one provider per injected field
 * and, on injectMembers, asks each for a value. The presenter goes through the base fragment's
 * injector, and the adapter is assigned straight to the package-private field.
 */
package com.dorderel.wuhaienterprise.view.tradeUnion.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.PuHuiSJPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PuHuiSJFragment's mPresenter and mAdapter from their providers.
 */
public final class PuHuiSJFragment_MembersInjector implements MembersInjector<PuHuiSJFragment> {
  private final Provider<PuHuiSJPresenter> mPresenterProvider;

  private final Provider<BaseQuickAdapter> mAdapterProvider;

  public PuHuiSJFragment_MembersInjector(
      Provider<PuHuiSJPresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<PuHuiSJFragment> create(
      Provider<PuHuiSJPresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
    return new PuHuiSJFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(PuHuiSJFragment instance) {
    // A null fragment is refused with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the adapter; neither value depends on the other.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mAdapter = mAdapterProvider.get();
  }
}
