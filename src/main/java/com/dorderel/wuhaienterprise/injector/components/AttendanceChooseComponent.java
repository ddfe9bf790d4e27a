/*
 * Activity-scoped component that depends on ApplicationComponent and uses AttendanceChooseModule.
 * Calling inject fills AttendanceChooseActivity's injectable members.
 * DaggerAttendanceChooseComponent implements it and needs both the module and the parent component
 * set before build.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.AttendanceChooseModule;
import com.dorderel.wuhaienterprise.view.choosePeople.AttendanceChooseActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AttendanceChooseModule.class)
public interface AttendanceChooseComponent {

    /**
     *移动办公专用的人员选择器(前缀是需要注入的类的名字，参数是自己)
     */
    void inject(AttendanceChooseActivity attendanceChooseActivity);
}
