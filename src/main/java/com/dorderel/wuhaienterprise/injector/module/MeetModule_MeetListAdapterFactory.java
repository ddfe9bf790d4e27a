/*
 * Dagger factory turning MeetModule.meetListAdapter() into Factory<BaseQuickAdapter>; one module
 * is fixed per instance and create() simply constructs it.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new BaseQuickAdapter.
 */
public final class MeetModule_MeetListAdapterFactory implements Factory<BaseQuickAdapter> {
  private final MeetModule module;

  public MeetModule_MeetListAdapterFactory(MeetModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // The provider reads fragment.getActivity(), so get() should run once the fragment is
    // attached.
    return Preconditions.checkNotNull(
        module.meetListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(MeetModule module) {
    return new MeetModule_MeetListAdapterFactory(module);
  }
}
