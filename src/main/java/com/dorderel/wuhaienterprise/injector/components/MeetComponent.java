/*
 * Declares the meeting list component: fragment-scoped rather than activity-scoped, depending on
 * ApplicationComponent, and injecting MeetFragment.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.injector.module.MeetModule;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = {MeetModule.class})
public interface MeetComponent {
    void inject(MeetFragment meetFragment);
}
