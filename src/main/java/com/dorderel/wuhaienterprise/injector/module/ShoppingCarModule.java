/*
 * Provides one binding, a ShoppingCarPresenter built around the ShoppingCarActivity passed in.
 * Each call to shopPresenter() creates a new presenter, and the PerActivity marking leaves any
 * reuse to the component.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.ShoppingCarActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.ShoppingCarPresenter;

import dagger.Provides;

@dagger.Module
public class ShoppingCarModule {
    private final ShoppingCarActivity activity;

    public ShoppingCarModule(ShoppingCarActivity activity){
        this.activity = activity;
    }
    @PerActivity
    @Provides
    public ShoppingCarPresenter shopPresenter(){
        return new ShoppingCarPresenter(activity);
    }
}
