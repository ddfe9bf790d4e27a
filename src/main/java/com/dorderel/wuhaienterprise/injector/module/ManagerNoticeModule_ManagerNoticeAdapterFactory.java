/*
 * Dagger factory linking ManagerNoticeModule.managerNoticeAdapter() to Factory<BaseQuickAdapter>;
 * it holds one module, and create() just calls the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new notice list adapter.
 */
public final class ManagerNoticeModule_ManagerNoticeAdapterFactory implements Factory<BaseQuickAdapter> {
  private final ManagerNoticeModule module;

  public ManagerNoticeModule_ManagerNoticeAdapterFactory(ManagerNoticeModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // This class caches nothing, so each call reaches the provider again; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.managerNoticeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(ManagerNoticeModule module) {
    return new ManagerNoticeModule_ManagerNoticeAdapterFactory(module);
  }
}
