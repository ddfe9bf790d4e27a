/*
 * Declares an activity-scoped injector for PhoneSearchActivity, drawing from PhoneSearchModule and
 * the provisions of ApplicationComponent, which must be supplied at build time.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.PhoneSearchModule;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneSearchActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = PhoneSearchModule.class)
public interface PhoneSearchComponent {
    void inject(PhoneSearchActivity activity);
}
