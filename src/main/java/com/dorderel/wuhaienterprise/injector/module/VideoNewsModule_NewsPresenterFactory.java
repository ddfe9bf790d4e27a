/*
 * Yields VideoNewsPresenter objects by delegating every get() to VideoNewsModule.newsPresenter().
 * Since that method constructs a new presenter each time, repeated get() calls give distinct
 * presenters for the same fragment.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.videoNews.presenter.VideoNewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoNewsModule_NewsPresenterFactory
    implements Factory<VideoNewsPresenter> {
  private final VideoNewsModule module;

  public VideoNewsModule_NewsPresenterFactory(VideoNewsModule module) {
    this.module = module;
  }

  @Override
  public VideoNewsPresenter get() {
    // Stops a null presenter with a NullPointerException instead of letting it reach the fragment.
    return Preconditions.checkNotNull(
        module.newsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoNewsPresenter> create(VideoNewsModule module) {
    return new VideoNewsModule_NewsPresenterFactory(module);
  }
}
