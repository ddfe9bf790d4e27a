/*
 * Gives the injector the adapter produced by PuHuiSC_GoodsFragmentModule.childAdapter(). It
 * delegates on every get(), so each adapter depends on the fragment's activity at the moment of
 * that call.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PuHuiSC_GoodsFragmentModule_ChildAdapterFactory
    implements Factory<BaseQuickAdapter> {
  private final PuHuiSC_GoodsFragmentModule module;

  public PuHuiSC_GoodsFragmentModule_ChildAdapterFactory(PuHuiSC_GoodsFragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // A null adapter from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.childAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(PuHuiSC_GoodsFragmentModule module) {
    return new PuHuiSC_GoodsFragmentModule_ChildAdapterFactory(module);
  }
}
