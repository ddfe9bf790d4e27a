/*
 * Fills an ApproveFragment's injected members from Dagger providers: the presenter, set through
 * the base fragment's injector, and the list adapter. get() is called on each provider once per
 * injection, so each injected instance takes whatever those providers return at that moment.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.ApprovePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApproveFragment_MembersInjector implements MembersInjector<ApproveFragment> {
  private final Provider<ApprovePresenter> mPresenterProvider;

  private final Provider<BaseQuickAdapter> mAdapterProvider;

  public ApproveFragment_MembersInjector(
      Provider<ApprovePresenter> mPresenterProvider,
      Provider<BaseQuickAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ApproveFragment> create(
      Provider<ApprovePresenter> mPresenterProvider,
      Provider<BaseQuickAdapter> mAdapterProvider) {
    return new ApproveFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ApproveFragment instance) {
    // A null fragment is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set through the base class's injector because mPresenter is declared in
    // BaseFragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Sets only the adapter, leaving the presenter as it is.
   */
  public static void injectMAdapter(
      ApproveFragment instance, Provider<BaseQuickAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
