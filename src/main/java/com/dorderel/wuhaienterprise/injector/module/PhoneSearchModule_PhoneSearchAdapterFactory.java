/*
 * Gives the injector the adapter from PhoneSearchModule.phoneSearchAdapter(). It holds the module
 * for its whole life and delegates on every get(), storing no adapter between calls.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneSearchModule_PhoneSearchAdapterFactory
    implements Factory<BaseQuickAdapter> {
  private final PhoneSearchModule module;

  public PhoneSearchModule_PhoneSearchAdapterFactory(PhoneSearchModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // Turns a null adapter from the module into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.phoneSearchAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(PhoneSearchModule module) {
    return new PhoneSearchModule_PhoneSearchAdapterFactory(module);
  }
}
