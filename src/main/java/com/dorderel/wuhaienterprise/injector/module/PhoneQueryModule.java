/*
 * Binds the phone query activity's presenter and list adapter, both built around the one
 * PhoneQueryActivity given to the constructor. Each provider method creates a new object on every
 * call and keeps none, so any reuse under the PerActivity marking is left to the component that
 * calls it.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.PhoneQueryAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.home.phone.PhoneQueryPresenter;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneQueryActivity;

import dagger.Provides;

import java.util.HashMap;

/**
 * 电话通讯录分页Module
 */
@dagger.Module
public class PhoneQueryModule {

    /**
     * The activity reference shared by both providers; it is set once and never replaced.
     */
    private final PhoneQueryActivity queryActivity;
    HashMap params;

    public PhoneQueryModule(PhoneQueryActivity queryActivity){
        this.queryActivity=queryActivity;
    }

    @PerActivity
    @Provides
    public PhoneQueryPresenter phoneQueryPresenter(){
        return new PhoneQueryPresenter(queryActivity);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter phoneQueryAdapter(){
        // Besides the activity, the adapter always receives the same fixed string argument.
        return new PhoneQueryAdapter(queryActivity,"noticemain");
    }
}
