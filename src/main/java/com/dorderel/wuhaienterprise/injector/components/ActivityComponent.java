/*
 * Activity-scoped component that depends on ApplicationComponent and draws bindings from
 * ActivityModule. Its only provision method returns the Activity.
 */
package com.dorderel.wuhaienterprise.injector.components;

import android.app.Activity;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    Activity getActivity();

}
