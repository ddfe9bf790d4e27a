/*
 * Dagger factory that returns a MainFragmentPresenter by passing every get() to
 * MainFragmentModule.mainPresenter(); it stores only the module and builds nothing itself.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.home.MainFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_MainPresenterFactory implements Factory<MainFragmentPresenter> {
  private final MainFragmentModule module;

  public MainFragmentModule_MainPresenterFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public MainFragmentPresenter get() {
    // NullPointerException with this message is thrown if the provider returns null.
    return Preconditions.checkNotNull(
        module.mainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainFragmentPresenter> create(MainFragmentModule module) {
    return new MainFragmentModule_MainPresenterFactory(module);
  }
}
