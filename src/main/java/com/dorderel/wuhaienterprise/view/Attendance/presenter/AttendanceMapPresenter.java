/*
 * Requests location data for AttendanceMapActivity with the Connect service's getLocation call and
 * passes the whole response entity to the activity. The request runs on the IO scheduler and its
 * result is handled on the main thread. A loading view is shown for non-refresh calls. A success
 * hides it and loads the data; a server error hides it and shows the message as a tip, also
 * opening login on INVALID_TOKEN. A request failure shows the error view instead. getMoreData does
 * nothing.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.AttendanceMapEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceMapActivity;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AttendanceMapPresenter implements IBasePresenter {
    private AttendanceMapActivity activity;
    HashMap<String, String> params;

    public AttendanceMapPresenter(AttendanceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {
        // The activity itself is the Context for the connectivity check; offline, only a tip is
        // shown and no request is made.
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getLocation(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (!isRefresh) {
                                activity.showLoading();
                            }
                        }
                    }).subscribe(new Subscriber<AttendanceMapEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // onError receives any failure the Rx chain reports, such as a network failure
                    // or a response that cannot be converted.
                    activity.showError("应用无法访问");
                }

                @Override
                public void onNext(AttendanceMapEnity enity) {
                    Log.e("dssas   ", enity.toString());
                    if (enity.getSTATUS() == 0) {
                        activity.hideLoading();
                        // The full entity, not just its RESULT, goes to loadData.
                        activity.loadData(enity);
                    } else {
                        activity.hideLoading();
                        if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                            activity.showTip(enity.getMESSAGE());
                            activity.openLogin();
                        } else {
                            activity.showTip(enity.getMESSAGE());
                        }
                    }
                }
            });
        } else {
           activity.showTip("网络异常，请检查网络");
        }
    }

    @Override
    public void getMoreData(HashMap<String, String> params) {

    }
}
