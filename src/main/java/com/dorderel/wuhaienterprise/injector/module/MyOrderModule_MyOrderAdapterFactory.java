/*
 * Dagger factory that gets the order list's BaseQuickAdapter by calling
 * MyOrderModule.myOrderAdapter() on each get(), which produces a new MyOrderAdapter every time.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderModule_MyOrderAdapterFactory implements Factory<BaseQuickAdapter> {
  private final MyOrderModule module;

  public MyOrderModule_MyOrderAdapterFactory(MyOrderModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.myOrderAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(MyOrderModule module) {
    return new MyOrderModule_MyOrderAdapterFactory(module);
  }
}
