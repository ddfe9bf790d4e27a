/*
 * Dagger factory that gets the search list's BaseQuickAdapter from
 * ChoosePeopleSearchModule.choosePeopleSearchAdapter(), which creates a new
 * ChoosePeopleSearchAdapter for the module's activity on every call.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePeopleSearchModule_ChoosePeopleSearchAdapterFactory
    implements Factory<BaseQuickAdapter> {
  private final ChoosePeopleSearchModule module;

  public ChoosePeopleSearchModule_ChoosePeopleSearchAdapterFactory(
      ChoosePeopleSearchModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // checkNotNull throws NullPointerException on a null adapter, so nothing null is injected.
    return Preconditions.checkNotNull(
        module.choosePeopleSearchAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(ChoosePeopleSearchModule module) {
    return new ChoosePeopleSearchModule_ChoosePeopleSearchAdapterFactory(module);
  }
}
