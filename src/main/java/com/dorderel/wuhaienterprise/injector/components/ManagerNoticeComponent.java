/*
 * Declares the notice component: activity-scoped, depending on ApplicationComponent, using
 * ManagerNoticeModule, and injecting ManagerNoticeActivity.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.ManagerNoticeModule;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerNoticeActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ManagerNoticeModule.class})
public interface ManagerNoticeComponent {
    void inject(ManagerNoticeActivity activity);
}
