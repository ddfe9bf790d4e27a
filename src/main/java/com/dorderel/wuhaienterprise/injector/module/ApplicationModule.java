/*
 * Module that binds the application object as the Context and supplies an RxBus, both marked
 * @Singleton.
 */
package com.dorderel.wuhaienterprise.injector.module;

import android.content.Context;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.rxbus.RxBus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application-wide Context and RxBus.
 */
@Module
public class ApplicationModule {

    private final AndroidApplication application;

    public ApplicationModule(AndroidApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    public RxBus provideRxBus() {
        // Each call makes a new bus. The single shared bus comes from the component caching the
        // first result, as DaggerApplicationComponent does with DoubleCheck.
        return new RxBus();
    }
}
