/*
 * Dagger factory that produces the approval BaseQuickAdapter by calling
 * ApproveFragmentModule.approveAdapter() on each get(); it does no caching of its own.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApproveFragmentModule_ApproveAdapterFactory implements Factory<BaseQuickAdapter> {
  private final ApproveFragmentModule module;

  public ApproveFragmentModule_ApproveAdapterFactory(ApproveFragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // If the module returns null, this throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.approveAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(ApproveFragmentModule module) {
    return new ApproveFragmentModule_ApproveAdapterFactory(module);
  }
}
