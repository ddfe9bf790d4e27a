/*
 * Dagger factory binding DiaryModule.diaryPresenter2() to Factory<DiaryPresenter2>; the module is
 * fixed at construction, and create() is a static shortcut for the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.presenter.manager.DiaryPresenter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new DiaryPresenter2.
 */
public final class DiaryModule_DiaryPresenter2Factory implements Factory<DiaryPresenter2> {
  private final DiaryModule module;

  public DiaryModule_DiaryPresenter2Factory(DiaryModule module) {
    this.module = module;
  }

  @Override
  public DiaryPresenter2 get() {
    // A null from the provider becomes a NullPointerException carrying this message, never a null
    // presenter.
    return Preconditions.checkNotNull(
        module.diaryPresenter2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiaryPresenter2> create(DiaryModule module) {
    return new DiaryModule_DiaryPresenter2Factory(module);
  }
}
