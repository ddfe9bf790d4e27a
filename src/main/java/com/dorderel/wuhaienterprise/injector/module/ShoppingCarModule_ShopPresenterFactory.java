/*
 * Yields ShoppingCarPresenter objects by calling ShoppingCarModule.shopPresenter() on every get().
 * The module is fixed once through the constructor or create, and no presenter is kept here
 * between calls.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.ShoppingCarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingCarModule_ShopPresenterFactory
    implements Factory<ShoppingCarPresenter> {
  private final ShoppingCarModule module;

  public ShoppingCarModule_ShopPresenterFactory(ShoppingCarModule module) {
    this.module = module;
  }

  @Override
  public ShoppingCarPresenter get() {
    // A null presenter from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.shopPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingCarPresenter> create(ShoppingCarModule module) {
    return new ShoppingCarModule_ShopPresenterFactory(module);
  }
}
