/*
 * Declares an activity-scoped injector that fills MyOrderActivity's fields from MyOrderModule and
 * from the objects ApplicationComponent exposes as a dependency.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.MyOrderModule;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.MyOrderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules ={MyOrderModule.class})
public interface MyOrderComponent {
    void inject(MyOrderActivity activity);
}
