/*
 * Fragment-scoped component that depends on ApplicationComponent and uses ApproveFragmentModule.
 * Calling inject fills the ApproveFragment's injectable members. DaggerApproveComponent implements
 * it and needs both the module and the parent component to build.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.injector.module.ApproveFragmentModule;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ApproveFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = ApproveFragmentModule.class)
public interface ApproveComponent {


    /**
     *审批(前缀是需要注入的类的名字，参数是自己)
     */
    void inject(ApproveFragment approveFragment);

}
