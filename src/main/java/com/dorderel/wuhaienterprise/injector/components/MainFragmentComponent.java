/*
 * Declares a fragment-scoped injector for the main fragment, built from MainFragmentModule plus
 * whatever ApplicationComponent exposes; inject fills the fragment's fields.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.injector.module.MainFragmentModule;
import com.dorderel.wuhaienterprise.view.home.activity.MainFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class,modules = MainFragmentModule.class)
public interface MainFragmentComponent {
    void  inject(MainFragment homeFragment);
}
