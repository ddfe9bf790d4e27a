package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.BookModule;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.OrderFragment;

import dagger.Component;

/**
 * Same pattern as the other per-activity components: BookModule bindings plus ApplicationComponent
 * as a dependency. It injects the booking list, now the lunch tab OrderFragment.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = BookModule.class)
public interface BookComponent {

    /**
     *订票界面(前缀是需要注入的类的名字，参数是自己)
     */
    void inject(OrderFragment orderFragment);
}
