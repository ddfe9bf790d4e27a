/*
 * Hands the injector the VideoNewsAdapter produced by VideoNewsModule.newsAdapter(). It asks the
 * module again on each get() and stores nothing between calls.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoNewsModule_NewsAdapterFactory implements Factory<BaseQuickAdapter> {
  private final VideoNewsModule module;

  public VideoNewsModule_NewsAdapterFactory(VideoNewsModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // A null adapter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.newsAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(VideoNewsModule module) {
    return new VideoNewsModule_NewsAdapterFactory(module);
  }
}
