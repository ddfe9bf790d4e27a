/*
 * Dagger factory for AttendanceChoosePresenter: each get() calls
 * AttendanceChooseModule.chooseSPresenter(), which builds a new presenter from the module's
 * activity and parameter map.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.choosePeople.presenter.AttendanceChoosePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttendanceChooseModule_ChooseSPresenterFactory
    implements Factory<AttendanceChoosePresenter> {
  private final AttendanceChooseModule module;

  public AttendanceChooseModule_ChooseSPresenterFactory(AttendanceChooseModule module) {
    this.module = module;
  }

  @Override
  public AttendanceChoosePresenter get() {
    // checkNotNull turns a null provider result into a NullPointerException with this message, so
    // the failure shows up at injection time.
    return Preconditions.checkNotNull(
        module.chooseSPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttendanceChoosePresenter> create(AttendanceChooseModule module) {
    return new AttendanceChooseModule_ChooseSPresenterFactory(module);
  }
}
