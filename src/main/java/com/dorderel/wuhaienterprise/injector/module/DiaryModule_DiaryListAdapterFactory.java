/*
 * Dagger factory binding DiaryModule.diaryListAdapter() to Factory<BaseQuickAdapter>; create() and
 * the constructor both fix one module, and every get() delegates to it.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new BaseQuickAdapter.
 */
public final class DiaryModule_DiaryListAdapterFactory implements Factory<BaseQuickAdapter> {
  private final DiaryModule module;

  public DiaryModule_DiaryListAdapterFactory(DiaryModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // checkNotNull throws NullPointerException with this message when the provider returns null.
    return Preconditions.checkNotNull(
        module.diaryListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(DiaryModule module) {
    return new DiaryModule_DiaryListAdapterFactory(module);
  }
}
