/*
 * Supplies the presenter to AttendanceOperateActivity through
 * BaseActivity_MembersInjector.injectMPresenter, using the Provider given to the constructor or to
 * create. injectMembers throws NullPointerException for a null instance before the provider is
 * used.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import com.dorderel.wuhaienterprise.view.Attendance.presenter.AttendanceOperatePresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceOperateActivity_MembersInjector implements MembersInjector<AttendanceOperateActivity> {
  private final Provider<AttendanceOperatePresenter> mPresenterProvider;

  public AttendanceOperateActivity_MembersInjector(
      Provider<AttendanceOperatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AttendanceOperateActivity> create(
      Provider<AttendanceOperatePresenter> mPresenterProvider) {
    return new AttendanceOperateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AttendanceOperateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
