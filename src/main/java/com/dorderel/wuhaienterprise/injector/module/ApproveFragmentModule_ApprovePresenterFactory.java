/*
 * Dagger factory that yields an ApprovePresenter by passing each get() to
 * ApproveFragmentModule.approvePresenter(); every call builds a new presenter, since neither this
 * class nor the module keeps one.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.Attendance.presenter.ApprovePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApproveFragmentModule_ApprovePresenterFactory
    implements Factory<ApprovePresenter> {
  private final ApproveFragmentModule module;

  public ApproveFragmentModule_ApprovePresenterFactory(ApproveFragmentModule module) {
    this.module = module;
  }

  @Override
  public ApprovePresenter get() {
    // checkNotNull throws NullPointerException if the provider returns null.
    return Preconditions.checkNotNull(
        module.approvePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApprovePresenter> create(ApproveFragmentModule module) {
    return new ApproveFragmentModule_ApprovePresenterFactory(module);
  }
}
