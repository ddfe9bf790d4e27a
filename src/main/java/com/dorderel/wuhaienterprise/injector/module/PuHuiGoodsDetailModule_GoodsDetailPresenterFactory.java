/*
 * Yields PuHuiGoodsDetailPresenter instances by delegating every get() to
 * PuHuiGoodsDetailModule.goodsDetailPresenter(). The module is supplied once, through the
 * constructor or create, and this class keeps no presenter between calls.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.PuHuiGoodsDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PuHuiGoodsDetailModule_GoodsDetailPresenterFactory
    implements Factory<PuHuiGoodsDetailPresenter> {
  private final PuHuiGoodsDetailModule module;

  public PuHuiGoodsDetailModule_GoodsDetailPresenterFactory(PuHuiGoodsDetailModule module) {
    this.module = module;
  }

  @Override
  public PuHuiGoodsDetailPresenter get() {
    // When the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.goodsDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the interface type, so callers depend only on Factory and not on this class.
   */
  public static Factory<PuHuiGoodsDetailPresenter> create(PuHuiGoodsDetailModule module) {
    return new PuHuiGoodsDetailModule_GoodsDetailPresenterFactory(module);
  }
}
