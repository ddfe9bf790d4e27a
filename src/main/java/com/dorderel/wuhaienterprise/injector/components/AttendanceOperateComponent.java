package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.AttendanceOperateModule;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceOperateActivity;

import dagger.Component;

/**
 * Dagger 注入
 */

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AttendanceOperateModule.class)
public interface AttendanceOperateComponent {

    /**
     *请假(前缀是需要注入的类的名字，参数是自己)
     */
    void inject(AttendanceOperateActivity attendanceOperateActivity);
}
