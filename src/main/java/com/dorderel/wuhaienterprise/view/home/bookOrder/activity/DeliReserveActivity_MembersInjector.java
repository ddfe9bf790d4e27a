/*
 * Fills DeliReserveActivity's injected members, taking the presenter and the adapter each from its
 * Provider. The presenter goes through BaseActivity's injector helper and the adapter is assigned
 * directly.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliReserveActivity_MembersInjector implements MembersInjector<DeliReserveActivity> {
  private final Provider<RushPresenter> mPresenterProvider;

  private final Provider<BaseQuickAdapter> mAdapterProvider;

  public DeliReserveActivity_MembersInjector(Provider<RushPresenter> mPresenterProvider,
      Provider<BaseQuickAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<DeliReserveActivity> create(
      Provider<RushPresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
    return new DeliReserveActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(DeliReserveActivity instance) {
    // A null target is rejected before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a new or a shared object depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Sets only the adapter field, leaving the presenter untouched.
   */
  public static void injectMAdapter(DeliReserveActivity instance,
      Provider<BaseQuickAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
