/*
 * Declares a fragment-scoped injector for SpecialFragment, combining NewsSpecialModule with
 * ApplicationComponent, which is listed as a dependency and so must be supplied.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.injector.module.NewsSpecialModule;
import com.dorderel.wuhaienterprise.view.videoNews.activity.SpecialFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class,modules = NewsSpecialModule.class)
public interface NewsSpecialComponent {
    void inject(SpecialFragment  specialFragment);
}
