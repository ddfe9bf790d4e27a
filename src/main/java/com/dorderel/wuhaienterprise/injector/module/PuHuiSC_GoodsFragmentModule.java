/*
 * Supplies the goods list fragment's presenter and adapter. The presenter is built on the fragment
 * itself, and the adapter is built on the activity returned by the fragment's getActivity(). Both
 * providers create a new object per call under the PerFragment marking.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.PuHuiSC_ChildAdapter;
import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSC_GoodsFragment;
import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.PuHuiSC_GoodsFragmentPresenter;

import dagger.Provides;

import java.util.HashMap;

/**
 * 扶贫首页商品列表Module
 */
@dagger.Module
public class PuHuiSC_GoodsFragmentModule {

    private final PuHuiSC_GoodsFragment childFragment;
    HashMap params;

    public PuHuiSC_GoodsFragmentModule(PuHuiSC_GoodsFragment childFragment){
        this.childFragment=childFragment;
    }

    @PerFragment
    @Provides
    public PuHuiSC_GoodsFragmentPresenter childPresenter(){
        return new PuHuiSC_GoodsFragmentPresenter(childFragment);
    }

    @PerFragment
    @Provides
    public BaseQuickAdapter childAdapter(){
        // getActivity() is read when this method runs, not when the module is built, so the
        // adapter gets the fragment's host as it is at injection time.
        return new PuHuiSC_ChildAdapter(childFragment.getActivity());
    }
}
