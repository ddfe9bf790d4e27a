/*
 * Declares a fragment-scoped injector whose implementation gives PuHuiSJFragment one cached
 * presenter and one cached adapter for each component instance.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSJFModule;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSJFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class,modules = PuHuiSJFModule.class)
public interface PuHuiSJComponent {
    void inject(PuHuiSJFragment  puHuiSJFragment);
}
