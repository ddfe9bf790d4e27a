/*
 * Dagger module for the people-search screen: the constructor captures the
 * ChoosePeopleSearchActivity and a parameter map; the presenter provider uses both and the adapter
 * provider uses only the activity.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleSearchActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.adapter.ChoosePeopleSearchAdapter;
import com.dorderel.wuhaienterprise.view.choosePeople.presenter.ChoosePeopleSearchPresenter;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public class ChoosePeopleSearchModule {
    private final ChoosePeopleSearchActivity activity;
    HashMap params;

    public ChoosePeopleSearchModule(ChoosePeopleSearchActivity activity, HashMap params) {
        this.activity = activity;
        // The map is stored by reference and null is not rejected; the presenter receives this
        // exact map object.
        this.params = params;
    }

    @PerActivity
    @Provides
    public ChoosePeopleSearchPresenter choosePeopleSPresenter(){
        return new ChoosePeopleSearchPresenter(activity, params);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter choosePeopleSearchAdapter(){
        // The adapter gets only the activity, never the map.
        return new ChoosePeopleSearchAdapter(activity);
    }
}
