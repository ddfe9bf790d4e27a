/*
 * Dagger module for the booking-order list: it keeps the MyBookOrderActivity and uses it for both
 * the MyBookOrderPresenter and the MyBookOrderAdapter.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.MyBookOrderAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.MyBookOrderPresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.MyBookOrderActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MyBookOrderModule {

    private final MyBookOrderActivity activity;

    public MyBookOrderModule(MyBookOrderActivity activity) {
        this.activity = activity;
    }
    @PerActivity
    @Provides
    public MyBookOrderPresenter myOrderPresenter(){
        return new MyBookOrderPresenter(activity);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter approveAdapter(){
        // The activity itself is the adapter's context, so unlike the fragment modules there is no
        // getActivity() lookup that could return null.
        return new MyBookOrderAdapter(activity);
    }
}
