/*
 * Provides PuHuiSC_GoodsFragmentPresenter objects by forwarding each get() to
 * PuHuiSC_GoodsFragmentModule.childPresenter(). Because that method constructs a new presenter on
 * every call, two get() calls return two different presenters built on the same fragment.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.PuHuiSC_GoodsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PuHuiSC_GoodsFragmentModule_ChildPresenterFactory
    implements Factory<PuHuiSC_GoodsFragmentPresenter> {
  private final PuHuiSC_GoodsFragmentModule module;

  public PuHuiSC_GoodsFragmentModule_ChildPresenterFactory(PuHuiSC_GoodsFragmentModule module) {
    this.module = module;
  }

  @Override
  public PuHuiSC_GoodsFragmentPresenter get() {
    // Rejects a null presenter from the module with an immediate NullPointerException.
    return Preconditions.checkNotNull(
        module.childPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PuHuiSC_GoodsFragmentPresenter> create(PuHuiSC_GoodsFragmentModule module) {
    return new PuHuiSC_GoodsFragmentModule_ChildPresenterFactory(module);
  }
}
