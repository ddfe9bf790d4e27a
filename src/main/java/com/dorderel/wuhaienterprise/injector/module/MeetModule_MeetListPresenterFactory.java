/*
 * Dagger factory turning MeetModule.meetListPresenter() into Factory<MeetListPresenter>; it keeps
 * the module passed in, and create() is a static shortcut for the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new MeetListPresenter.
 */
public final class MeetModule_MeetListPresenterFactory implements Factory<MeetListPresenter> {
  private final MeetModule module;

  public MeetModule_MeetListPresenterFactory(MeetModule module) {
    this.module = module;
  }

  @Override
  public MeetListPresenter get() {
    // No caching here; a null presenter from the module throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.meetListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeetListPresenter> create(MeetModule module) {
    return new MeetModule_MeetListPresenterFactory(module);
  }
}
