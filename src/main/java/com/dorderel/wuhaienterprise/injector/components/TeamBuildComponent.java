/*
 * Declares the activity-scoped team-building injector; each built component gives
 * TeamBuildingActivity a single cached presenter and a single cached adapter.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.TeamBuildModule;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamBuildingActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules ={TeamBuildModule.class})
public interface TeamBuildComponent {
    void inject(TeamBuildingActivity activity);
}
