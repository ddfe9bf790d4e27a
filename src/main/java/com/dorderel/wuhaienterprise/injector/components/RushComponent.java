package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.RushModule;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.DeliReserveActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.RushFragment;

import dagger.Component;

/**
 * The deli (rush) list: RushModule bindings plus ApplicationComponent as a dependency, for the deli
 * screen and for the dinner tab that shows the same list.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RushModule.class)
public interface RushComponent {

    void inject(DeliReserveActivity activity);

    void inject(RushFragment fragment);
}
