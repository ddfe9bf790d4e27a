/*
 * Loads staff attendance statistics for StaffStatisticActivity. getData checks connectivity with
 * the activity, requests getStaffStatistic on the IO scheduler and reacts on the main thread. A
 * zero STATUS with at least one data row hides loading and hands over the entity. A zero STATUS
 * with no rows shows a no-data error. Any other status shows the server message, followed by
 * opening login for INVALID_TOKEN.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.StaffStatisticEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.StaffStatisticActivity;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class StaffStatisticPresenter implements IBasePresenter {

    /**
     * Activity used both as Context for NetUtil and as the view receiving loading, error, data and
     * login calls; the constructor sets it and nothing replaces it.
     */
    private StaffStatisticActivity fragment;

    public StaffStatisticPresenter(StaffStatisticActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(boolean isRefresh, HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(fragment)) {
            // Nothing is put in this map before it goes to getStaffStatistic with the caller's
            // parameters.
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getStaffStatistic(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            fragment.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<StaffStatisticEnity>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Any failure from the request or the response conversion shows one
                            // fixed message, without a stack trace or tip.
                            fragment.showError("应用无法访问");
                        }
                        @Override
                        public void onNext(StaffStatisticEnity enity) {
                            if (enity.getSTATUS()==0) {
                                // Row count decides the view state: for example, three rows reach
                                // loadData, while zero rows produce the no-data message instead.
                                // RESULT and its data list are read without null checks, so a
                                // success response must include both.
                                if (enity.getRESULT().getData().size()>0){
                                    fragment.hideLoading();
                                    fragment.loadData(enity);
                                }else {
                                    fragment.showError("暂无数据");
                                }
                            } else {
                                // The string constant is the receiver, so a missing EXCODE is
                                // treated as an ordinary failure.
                                if ("INVALID_TOKEN".equals(enity.getEXCODE())){
                                    fragment.showError(enity.getMESSAGE());
                                    fragment.openLogin();
                                }else fragment.showError(enity.getMESSAGE());
                            }
                        }
                    });
        } else {
            fragment.showError("网络异常，请检查网络");
        }
    }

    @Override
    public void getMoreData(HashMap<String, String> map) {

    }

}
