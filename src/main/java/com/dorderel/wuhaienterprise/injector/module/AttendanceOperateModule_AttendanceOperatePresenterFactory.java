/*
 * Dagger factory that supplies AttendanceOperatePresenter by forwarding every get() to
 * AttendanceOperateModule.attendanceOperatePresenter(); create() only wraps the constructor, and
 * the module reference stays fixed for the factory's life.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.Attendance.presenter.AttendanceOperatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttendanceOperateModule_AttendanceOperatePresenterFactory
    implements Factory<AttendanceOperatePresenter> {
  private final AttendanceOperateModule module;

  public AttendanceOperateModule_AttendanceOperatePresenterFactory(
      AttendanceOperateModule module) {
    this.module = module;
  }

  @Override
  public AttendanceOperatePresenter get() {
    // A null presenter is rejected with NullPointerException rather than injected.
    return Preconditions.checkNotNull(
        module.attendanceOperatePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttendanceOperatePresenter> create(AttendanceOperateModule module) {
    return new AttendanceOperateModule_AttendanceOperatePresenterFactory(module);
  }
}
