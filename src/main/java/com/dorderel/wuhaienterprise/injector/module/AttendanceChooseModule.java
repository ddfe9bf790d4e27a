/*
 * Dagger module for the attendance people picker: it holds the AttendanceChooseActivity and a
 * request parameter map, passes both to the presenter, and passes only the activity to the
 * adapter.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.AttendanceChooseActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.adapter.AttendanceChooseAdapter;
import com.dorderel.wuhaienterprise.view.choosePeople.presenter.AttendanceChoosePresenter;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public class AttendanceChooseModule {
    private final AttendanceChooseActivity activity;
    HashMap params;

    public AttendanceChooseModule(AttendanceChooseActivity activity, HashMap params) {
        this.activity = activity;
        // The module stores the caller's reference, not a copy, and does not reject null; the
        // presenter receives this same map object.
        this.params = params;
    }


    @PerActivity
    @Provides
    public AttendanceChoosePresenter chooseSPresenter(){
        return new AttendanceChoosePresenter(activity, params);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter choosePeopleAdapter(){
        return new AttendanceChooseAdapter(activity);
    }
}
