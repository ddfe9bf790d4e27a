/*
 * Module that returns the Activity passed to its constructor. @PerActivity ties that binding to
 * the scope of the component using this module.
 */
package com.dorderel.wuhaienterprise.injector.module;

import android.app.Activity;

import com.dorderel.wuhaienterprise.injector.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity of an activity-scoped component.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return activity;
    }
}
