/*
 * Supplies PuHuiSJPresenter instances by delegating each get() to
 * PuHuiSJFModule.noticeMainPresenter(). Every presenter it yields is built on the one fragment
 * held by that module.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.home.PuHuiSJPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PuHuiSJFModule_NoticeMainPresenterFactory
    implements Factory<PuHuiSJPresenter> {
  private final PuHuiSJFModule module;

  public PuHuiSJFModule_NoticeMainPresenterFactory(PuHuiSJFModule module) {
    this.module = module;
  }

  @Override
  public PuHuiSJPresenter get() {
    // A null presenter stops here with a NullPointerException instead of reaching the fragment.
    return Preconditions.checkNotNull(
        module.noticeMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PuHuiSJPresenter> create(PuHuiSJFModule module) {
    return new PuHuiSJFModule_NoticeMainPresenterFactory(module);
  }
}
