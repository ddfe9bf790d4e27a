/*
 * Binds the team building screen's presenter and adapter to the TeamBuildingActivity given at
 * construction. The constructor's params map goes, as the same object, only to the presenter,
 * while the adapter receives just the activity. Each provider builds a new object per call.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.TeamBuildAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamBuildingActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.presenter.TeamBuildPresenter;

import dagger.Provides;

import java.util.HashMap;

@dagger.Module
public class TeamBuildModule {
    private final TeamBuildingActivity activity;
    /**
     * The parameters for the presenter. They are not checked for null and are shared by reference
     * with every presenter built here.
     */
    HashMap params;

    public TeamBuildModule(TeamBuildingActivity activity,HashMap params){
        this.activity = activity;
        this.params=params;
    }
    @PerActivity
    @Provides
    public TeamBuildPresenter teamPresenter(){
        return new TeamBuildPresenter(activity,params);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter teamAdapter(){
        return new TeamBuildAdapter(activity);
    }
}
