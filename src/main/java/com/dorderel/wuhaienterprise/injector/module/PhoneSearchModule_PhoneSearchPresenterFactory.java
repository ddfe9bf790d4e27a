/*
 * Supplies PhoneSearchPresenter objects by calling PhoneSearchModule.phoneSearchPresenter() on
 * each get(). Every presenter it yields is therefore built with the activity and params map
 * captured by that one module.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.home.phone.PhoneSearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneSearchModule_PhoneSearchPresenterFactory
    implements Factory<PhoneSearchPresenter> {
  private final PhoneSearchModule module;

  public PhoneSearchModule_PhoneSearchPresenterFactory(PhoneSearchModule module) {
    this.module = module;
  }

  @Override
  public PhoneSearchPresenter get() {
    // A null presenter fails fast here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.phoneSearchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneSearchPresenter> create(PhoneSearchModule module) {
    return new PhoneSearchModule_PhoneSearchPresenterFactory(module);
  }
}
