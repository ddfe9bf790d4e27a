/*
 * Hands the injector the PuHuiSJAdapter returned by PuHuiSJFModule.noticeMainAdapter(), typed as
 * BaseQuickAdapter. Each get() asks the module again, and this class stores nothing between calls.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PuHuiSJFModule_NoticeMainAdapterFactory implements Factory<BaseQuickAdapter> {
  private final PuHuiSJFModule module;

  public PuHuiSJFModule_NoticeMainAdapterFactory(PuHuiSJFModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // Throws NullPointerException with this message if the module gives back null.
    return Preconditions.checkNotNull(
        module.noticeMainAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(PuHuiSJFModule module) {
    return new PuHuiSJFModule_NoticeMainAdapterFactory(module);
  }
}
