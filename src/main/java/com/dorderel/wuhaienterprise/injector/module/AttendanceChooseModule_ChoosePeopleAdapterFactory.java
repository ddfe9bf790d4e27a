/*
 * Dagger factory that gets the people-picker BaseQuickAdapter from
 * AttendanceChooseModule.choosePeopleAdapter(), which builds a new AttendanceChooseAdapter on
 * every get() call.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttendanceChooseModule_ChoosePeopleAdapterFactory
    implements Factory<BaseQuickAdapter> {
  private final AttendanceChooseModule module;

  public AttendanceChooseModule_ChoosePeopleAdapterFactory(AttendanceChooseModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // A null result from the module method throws NullPointerException here, so injection never
    // receives a null adapter.
    return Preconditions.checkNotNull(
        module.choosePeopleAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(AttendanceChooseModule module) {
    return new AttendanceChooseModule_ChoosePeopleAdapterFactory(module);
  }
}
