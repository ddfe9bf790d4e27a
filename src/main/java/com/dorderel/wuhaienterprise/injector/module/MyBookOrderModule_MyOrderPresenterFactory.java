/*
 * Dagger factory that produces a MyBookOrderPresenter by forwarding each get() to
 * MyBookOrderModule.myOrderPresenter(), so every call creates a new presenter for the same
 * activity.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.home.bookOrder.MyBookOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookOrderModule_MyOrderPresenterFactory
    implements Factory<MyBookOrderPresenter> {
  private final MyBookOrderModule module;

  public MyBookOrderModule_MyOrderPresenterFactory(MyBookOrderModule module) {
    this.module = module;
  }

  @Override
  public MyBookOrderPresenter get() {
    // A null presenter is rejected with NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.myOrderPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyBookOrderPresenter> create(MyBookOrderModule module) {
    return new MyBookOrderModule_MyOrderPresenterFactory(module);
  }
}
