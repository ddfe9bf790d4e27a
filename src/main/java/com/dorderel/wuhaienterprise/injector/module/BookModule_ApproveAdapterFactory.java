/*
 * Dagger factory for the booking list's BaseQuickAdapter: each get() calls
 * BookModule.approveAdapter(), which builds a new BookAdapter from the OrderFragment's host
 * activity.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookModule_ApproveAdapterFactory implements Factory<BaseQuickAdapter> {
  private final BookModule module;

  public BookModule_ApproveAdapterFactory(BookModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // A null adapter here throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.approveAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(BookModule module) {
    return new BookModule_ApproveAdapterFactory(module);
  }
}
