/*
 * Hands the injector the BaseQuickAdapter built by PhoneQueryModule.phoneQueryAdapter(). The
 * module is fixed at construction and is asked again on each get(), so this class caches no
 * adapter of its own.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneQueryModule_PhoneQueryAdapterFactory
    implements Factory<BaseQuickAdapter> {
  private final PhoneQueryModule module;

  public PhoneQueryModule_PhoneQueryAdapterFactory(PhoneQueryModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // A null adapter from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.phoneQueryAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(PhoneQueryModule module) {
    return new PhoneQueryModule_PhoneQueryAdapterFactory(module);
  }
}
