/*
 * Declares the activity-scoped goods-detail injector; its Builder requires both
 * PuHuiGoodsDetailModule and ApplicationComponent, and it caches one presenter for each component
 * instance.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.injector.module.PuHuiGoodsDetailModule;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiGoodsDetailActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = PuHuiGoodsDetailModule.class)
public interface PuHuiSCGoodaDetailComponent {
    void inject(PuHuiGoodsDetailActivity activity);
}
