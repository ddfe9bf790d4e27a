/*
 * Dagger factory that yields a new BookPresenter on every get() by calling
 * BookModule.approvePresenter(); each presenter is built around the module's OrderFragment.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.home.bookOrder.BookPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookModule_ApprovePresenterFactory implements Factory<BookPresenter> {
  private final BookModule module;

  public BookModule_ApprovePresenterFactory(BookModule module) {
    this.module = module;
  }

  @Override
  public BookPresenter get() {
    // checkNotNull throws NullPointerException if the module ever returns null, which stops a
    // missing presenter from being injected.
    return Preconditions.checkNotNull(
        module.approvePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookPresenter> create(BookModule module) {
    return new BookModule_ApprovePresenterFactory(module);
  }
}
