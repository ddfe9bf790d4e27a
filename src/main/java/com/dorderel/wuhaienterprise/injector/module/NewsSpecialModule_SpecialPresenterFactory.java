/*
 * Supplies VideoSpecialPresenter objects to the injector by delegating to
 * NewsSpecialModule.specialPresenter(). The factory holds one module from construction and calls
 * that method again on every get(), so it keeps no presenter between calls.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.videoNews.presenter.VideoSpecialPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsSpecialModule_SpecialPresenterFactory implements Factory<VideoSpecialPresenter> {
  private final NewsSpecialModule module;

  public NewsSpecialModule_SpecialPresenterFactory(NewsSpecialModule module) {
    this.module = module;
  }

  @Override
  public VideoSpecialPresenter get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of letting null reach an injection site.
    return Preconditions.checkNotNull(
        module.specialPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoSpecialPresenter> create(NewsSpecialModule module) {
    return new NewsSpecialModule_SpecialPresenterFactory(module);
  }
}
