package com.dorderel.wuhaienterprise.view.base;

import javax.inject.Provider;

/**
 * Sets the presenter of a fragment from its provider.
 */
public final class BaseFragment_MembersInjector {

  private BaseFragment_MembersInjector() {}

  @SuppressWarnings("unchecked")
  public static void injectMPresenter(BaseFragment instance, Provider mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
