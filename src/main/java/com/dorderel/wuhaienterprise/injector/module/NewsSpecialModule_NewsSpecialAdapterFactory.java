/*
 * Dagger factory that provides the BaseQuickAdapter by calling
 * NewsSpecialModule.newsSpecialAdapter() on each get(), which constructs a new VideoSpecialAdapter
 * every time.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsSpecialModule_NewsSpecialAdapterFactory
    implements Factory<BaseQuickAdapter> {
  private final NewsSpecialModule module;

  public NewsSpecialModule_NewsSpecialAdapterFactory(NewsSpecialModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // checkNotNull throws NullPointerException with this message if the provider returns null.
    return Preconditions.checkNotNull(
        module.newsSpecialAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(NewsSpecialModule module) {
    return new NewsSpecialModule_NewsSpecialAdapterFactory(module);
  }
}
