/*
 * Holds a reference to RechargeActivity, but both IBasePresenter hooks are empty, so no request is
 * made from here.
 */
package com.dorderel.wuhaienterprise.view.home;

import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.activity.RechargeActivity;

import java.util.HashMap;

public class RechargePresenter implements IBasePresenter {

    private RechargeActivity activity;

    public RechargePresenter(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isRefresh, HashMap<String, String> params) {

    }

    @Override
    public void getMoreData(HashMap<String, String> params) {

    }
}
