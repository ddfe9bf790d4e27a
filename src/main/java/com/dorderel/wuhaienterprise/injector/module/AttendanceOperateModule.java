/*
 * Dagger module whose single provider builds an AttendanceOperatePresenter around the
 * AttendanceOperateActivity given to the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceOperateActivity;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.AttendanceOperatePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class AttendanceOperateModule {

    private final AttendanceOperateActivity activity;

    public AttendanceOperateModule(AttendanceOperateActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public AttendanceOperatePresenter attendanceOperatePresenter(){
        // Each call returns a new presenter bound to the same activity.
        return new AttendanceOperatePresenter(activity);
    }

}
