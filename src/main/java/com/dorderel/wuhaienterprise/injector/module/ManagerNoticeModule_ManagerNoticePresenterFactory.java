/*
 * Dagger factory linking ManagerNoticeModule.managerNoticePresenter() to
 * Factory<ManagerNoticePresenter>; it keeps the module given at construction, and create() wraps
 * the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerNoticePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new ManagerNoticePresenter.
 */
public final class ManagerNoticeModule_ManagerNoticePresenterFactory implements Factory<ManagerNoticePresenter> {
  private final ManagerNoticeModule module;

  public ManagerNoticeModule_ManagerNoticePresenterFactory(ManagerNoticeModule module) {
    this.module = module;
  }

  @Override
  public ManagerNoticePresenter get() {
    // Nothing is cached here: every get() runs the provider, and a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.managerNoticePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManagerNoticePresenter> create(ManagerNoticeModule module) {
    return new ManagerNoticeModule_ManagerNoticePresenterFactory(module);
  }
}
