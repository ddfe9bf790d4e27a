/*
 * Dagger factory exposing RushModule.rushAdapter() as Factory<BaseQuickAdapter>; the module, and
 * so its Context, is fixed when the factory is built.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps rushAdapter(); every get() builds a new BookAdapter and rejects null.
 */
public final class RushModule_RushAdapterFactory implements Factory<BaseQuickAdapter> {
  private final RushModule module;

  public RushModule_RushAdapterFactory(RushModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // The BookAdapter gets the module's context, which is null if the RushFragment constructor ran
    // before attach.
    return Preconditions.checkNotNull(
        module.rushAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(RushModule module) {
    return new RushModule_RushAdapterFactory(module);
  }
}
