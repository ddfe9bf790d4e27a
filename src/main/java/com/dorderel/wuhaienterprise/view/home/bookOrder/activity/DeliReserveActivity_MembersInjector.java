package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import com.dl7.recycler.b.b_2;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;

import e.e_2;

import javax.inject.Provider;

/**
 * Fills DeliReserveActivity's presenter and adapter from the given providers.
 */
public final class DeliReserveActivity_MembersInjector implements e_2<DeliReserveActivity> {
  private final Provider<RushPresenter> mPresenterProvider;

  private final Provider<b_2> mAdapterProvider;

  public DeliReserveActivity_MembersInjector(Provider<RushPresenter> mPresenterProvider,
      Provider<b_2> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static e_2<DeliReserveActivity> create(
      Provider<RushPresenter> mPresenterProvider, Provider<b_2> mAdapterProvider) {
    return new DeliReserveActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(DeliReserveActivity instance) {
    // A null target is rejected up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set through the base activity's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // get() is called on every injection. The provider decides whether the adapter instance is
    // shared.
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMAdapter(DeliReserveActivity instance,
      Provider<b_2> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
