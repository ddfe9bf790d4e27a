/*
 * Provides the goods detail presenter. Each call to goodsDetailPresenter() constructs a new
 * PuHuiGoodsDetailPresenter around the activity passed to the constructor, and the PerActivity
 * marking leaves any reuse to the component.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiGoodsDetailActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.PuHuiGoodsDetailPresenter;

import dagger.Provides;

@dagger.Module
public class PuHuiGoodsDetailModule {

    private final PuHuiGoodsDetailActivity detailActivity;

    public PuHuiGoodsDetailModule(PuHuiGoodsDetailActivity detailActivity){
        this.detailActivity=detailActivity;
    }

    @PerActivity
    @Provides
    public PuHuiGoodsDetailPresenter goodsDetailPresenter(){
        return new PuHuiGoodsDetailPresenter(detailActivity);
    }
}
