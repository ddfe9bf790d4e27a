/*
 * Binds the phone search screen's presenter and adapter to the PhoneSearchActivity given at
 * construction. The constructor's map is kept as the same object and is handed only to the
 * presenter, while the adapter sees just the activity. Each provider builds a new object per call.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.PhoneSearchAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.home.phone.PhoneSearchPresenter;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneSearchActivity;

import dagger.Provides;

import java.util.HashMap;

/**
 * 电话通讯录查询Module
 */
@dagger.Module
public class PhoneSearchModule {

    private final PhoneSearchActivity searchActivity;
    /**
     * Search parameters for the presenter. The constructor does not check for null, so a null map
     * is stored and forwarded as it is.
     */
    HashMap params;

    public PhoneSearchModule(PhoneSearchActivity searchActivity,HashMap params){
        this.searchActivity=searchActivity;
        this.params=params;
    }

    @PerActivity
    @Provides
    public PhoneSearchPresenter phoneSearchPresenter(){
        // Every presenter built here shares the single map instance held by this module.
        return new PhoneSearchPresenter(searchActivity,params);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter phoneSearchAdapter(){
        return new PhoneSearchAdapter(searchActivity);
    }
}
