/*
 * Dagger factory exposing RushModule.rushPresenter() as Factory<RushPresenter>; it holds the
 * module from construction, and create() just calls the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps rushPresenter(); every get() creates a new RushPresenter and rejects null.
 */
public final class RushModule_RushPresenterFactory implements Factory<RushPresenter> {
  private final RushModule module;

  public RushModule_RushPresenterFactory(RushModule module) {
    this.module = module;
  }

  @Override
  public RushPresenter get() {
    // Each presenter gets the module's Context and RushView, so all presenters from one module
    // share the same host.
    return Preconditions.checkNotNull(
        module.rushPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RushPresenter> create(RushModule module) {
    return new RushModule_RushPresenterFactory(module);
  }
}
