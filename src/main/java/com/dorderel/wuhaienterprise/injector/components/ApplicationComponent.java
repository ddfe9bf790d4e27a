/*
 * Singleton-scoped root component built from ApplicationModule. Its two provision methods expose
 * the shared RxBus and the application Context to components that list it as a dependency.
 */
package com.dorderel.wuhaienterprise.injector.components;

import android.content.Context;

import com.dorderel.wuhaienterprise.injector.module.ApplicationModule;
import com.dorderel.wuhaienterprise.rxbus.RxBus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * rxbus  全局传递
     */
    RxBus getRxBus();


    /**
     * 全局context
     */
    Context getContext();


}
