/*
 * Dagger factory that supplies the BaseQuickAdapter from MyBookOrderModule.approveAdapter(), which
 * creates a new MyBookOrderAdapter for the module's activity on every get() call.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookOrderModule_ApproveAdapterFactory
    implements Factory<BaseQuickAdapter> {
  private final MyBookOrderModule module;

  public MyBookOrderModule_ApproveAdapterFactory(MyBookOrderModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // checkNotNull throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(
        module.approveAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(MyBookOrderModule module) {
    return new MyBookOrderModule_ApproveAdapterFactory(module);
  }
}
