/*
 * Declares an activity-scoped injector for PhoneQueryActivity, drawing from PhoneQueryModule and
 * the provisions exposed by its ApplicationComponent dependency.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.PhoneQueryModule;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneQueryActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = PhoneQueryModule.class)
public interface PhoneQueryComponent {
    void inject(PhoneQueryActivity activity);
}
