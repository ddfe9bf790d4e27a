/*
 * Declares the fragment-scoped goods injector; its implementation caches one presenter and one
 * adapter for each component and requires both the module and ApplicationComponent.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSC_GoodsFragmentModule;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSC_GoodsFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class,modules = PuHuiSC_GoodsFragmentModule.class)
public interface PuHuiSC_GoodsComponent {
    void inject(PuHuiSC_GoodsFragment goodsFragment);
}
