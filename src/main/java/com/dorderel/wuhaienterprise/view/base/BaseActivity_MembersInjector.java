package com.dorderel.wuhaienterprise.view.base;

import javax.inject.Provider;

/**
 * Sets the presenter of a screen from its provider.
 */
public final class BaseActivity_MembersInjector {

  private BaseActivity_MembersInjector() {}

  @SuppressWarnings("unchecked")
  public static void injectMPresenter(BaseActivity instance, Provider mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
