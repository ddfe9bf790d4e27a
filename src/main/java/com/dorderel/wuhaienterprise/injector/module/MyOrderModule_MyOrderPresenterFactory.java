/*
 * Dagger factory that passes each get() to MyOrderModule.myOrderPresenter(), which yields a new
 * MyOrderPresenter bound to the module's activity on every call.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.MyOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderModule_MyOrderPresenterFactory implements Factory<MyOrderPresenter> {
  private final MyOrderModule module;

  public MyOrderModule_MyOrderPresenterFactory(MyOrderModule module) {
    this.module = module;
  }

  @Override
  public MyOrderPresenter get() {
    // Null from the provider becomes a NullPointerException with this message, so the failure
    // appears during injection.
    return Preconditions.checkNotNull(
        module.myOrderPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyOrderPresenter> create(MyOrderModule module) {
    return new MyOrderModule_MyOrderPresenterFactory(module);
  }
}
