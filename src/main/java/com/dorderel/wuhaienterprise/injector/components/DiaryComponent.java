/*
 * Declares the diary component: activity-scoped, depending on ApplicationComponent, bound through
 * DiaryModule, and injecting DiaryActivity.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.DiaryModule;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {DiaryModule.class})
public interface DiaryComponent {
    void inject(DiaryActivity diaryActivity);
}
