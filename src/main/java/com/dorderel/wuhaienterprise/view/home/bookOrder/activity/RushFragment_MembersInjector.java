/*
 * Injects a RushFragment in two steps: first its presenter, through the shared base-fragment
 * injector, then its adapter. Both come from the providers passed to create.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RushFragment's presenter and adapter from the given providers (written by hand in the
 * style of the generated injectors).
 */
public final class RushFragment_MembersInjector implements MembersInjector<RushFragment> {
  private final Provider<RushPresenter> mPresenterProvider;

  private final Provider<BaseQuickAdapter> mAdapterProvider;

  public RushFragment_MembersInjector(Provider<RushPresenter> mPresenterProvider,
      Provider<BaseQuickAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<RushFragment> create(
      Provider<RushPresenter> mPresenterProvider, Provider<BaseQuickAdapter> mAdapterProvider) {
    return new RushFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(RushFragment instance) {
    // A null fragment fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // get() is called once on every injectMembers call. The presenter is set first, so the adapter
    // is the last field filled.
    instance.adapter = mAdapterProvider.get();
  }
}
