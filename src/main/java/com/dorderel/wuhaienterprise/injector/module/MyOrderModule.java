/*
 * Dagger module in which one MyOrderActivity, given to the constructor, backs both the
 * MyOrderPresenter provider and the MyOrderAdapter provider.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.MyOrderAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.MyOrderActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.MyOrderPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyOrderModule {

    private final MyOrderActivity queryActivity;

    public MyOrderModule(MyOrderActivity queryActivity) {
        this.queryActivity = queryActivity;
    }
    @PerActivity
    @Provides
    public MyOrderPresenter myOrderPresenter(){
        return new MyOrderPresenter(queryActivity);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter myOrderAdapter(){
        // The activity serves directly as the adapter's context, and each call returns a new
        // adapter.
        return new MyOrderAdapter(queryActivity);
    }
}
