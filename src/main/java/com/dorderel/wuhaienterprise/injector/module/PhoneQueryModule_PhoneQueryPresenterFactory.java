/*
 * Provides PhoneQueryPresenter instances by forwarding each get() to
 * PhoneQueryModule.phoneQueryPresenter(). Because that module method constructs a new presenter on
 * every call, repeated get() calls yield distinct presenters unless the caller caches them.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.home.phone.PhoneQueryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneQueryModule_PhoneQueryPresenterFactory
    implements Factory<PhoneQueryPresenter> {
  private final PhoneQueryModule module;

  public PhoneQueryModule_PhoneQueryPresenterFactory(PhoneQueryModule module) {
    this.module = module;
  }

  @Override
  public PhoneQueryPresenter get() {
    // Rejects a null result with a NullPointerException rather than injecting null.
    return Preconditions.checkNotNull(
        module.phoneQueryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneQueryPresenter> create(PhoneQueryModule module) {
    return new PhoneQueryModule_PhoneQueryPresenterFactory(module);
  }
}
