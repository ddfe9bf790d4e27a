/*
 * Declares an activity-scoped injector for the book-order activity, combining MyBookOrderModule
 * with the provisions of ApplicationComponent, which must be supplied when it is built.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.MyBookOrderModule;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.MyBookOrderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules ={MyBookOrderModule.class})
public interface MyBookOrderComponent {
    void inject(MyBookOrderActivity activity);
}
