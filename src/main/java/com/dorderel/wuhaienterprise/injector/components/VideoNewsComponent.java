/*
 * Declares a fragment-scoped injector for VideoNewsFragment whose implementation caches one
 * presenter and one adapter for each built component.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.injector.module.VideoNewsModule;
import com.dorderel.wuhaienterprise.view.videoNews.activity.VideoNewsFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class,modules = VideoNewsModule.class)
public interface VideoNewsComponent {
    void  inject(VideoNewsFragment newsFragment);
}
