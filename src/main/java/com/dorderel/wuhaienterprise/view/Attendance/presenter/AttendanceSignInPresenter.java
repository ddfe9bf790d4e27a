/*
 * Backs the sign-in screen of AttendanceSignInActivity with two Connect calls. getLocation's
 * entity is handed to loadData, and locReport submits a location report and then calls
 * locReportBack on success. Both check connectivity first, run the request on the IO scheduler and
 * handle the response on the main thread. getData reports failures through the activity's error
 * view, while locReport uses a submitting dialog and tips. In both, a non-zero STATUS with EXCODE
 * INVALID_TOKEN shows the server message as a tip and opens login. getMoreData does nothing.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.AttendanceMapEnity;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceSignInActivity;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AttendanceSignInPresenter implements IBasePresenter {
    private AttendanceSignInActivity activity;

    public AttendanceSignInPresenter(AttendanceSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getLocation(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Only a first load shows the loading view; a refresh makes the
                            // request without it.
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
                    activity.showError("应用无法访问");
                }

                @Override
                public void onNext(AttendanceMapEnity enity) {
                    Log.e("dssas   ", enity.toString());
                    if (enity.getSTATUS() == 0) {
                        activity.loadData(enity);
                    } else {
                        if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                            activity.showTip(enity.getMESSAGE());
                            activity.openLogin();
                        } else {
                            // Server errors other than INVALID_TOKEN replace the screen with the
                            // error view holding the server's message, while the token case uses a
                            // tip.
                            activity.showError(enity.getMESSAGE());
                        }
                    }
                }
            });
        } else {
            activity.showError("网络异常，请检查网络");
        }
    }

    @Override
    public void getMoreData(HashMap<String, String> params) {

    }

    /**
     * Submits params as a location report. The dialog opened on subscribe is hidden in onCompleted
     * after a response, or in onError on failure, so it closes whichever way the request ends.
     */
    public void locReport(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).locReport(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            activity.showDialog("提交中...");

                        }
                    }).subscribe(new Subscriber<BaseEnity>() {
                @Override
                public void onCompleted() {
                    activity.hideDialog();
                }

                @Override
                public void onError(Throwable e) {
                    activity.hideDialog();
                    activity.showTip("应用无法访问");
                }

                @Override
                public void onNext(BaseEnity enity) {
                    Log.e("dssas   ", enity.toString());
                    if (enity.getSTATUS() == 0) {
                        // locReportBack is the activity's success callback; on any other STATUS
                        // only a tip is shown, and onCompleted still closes the dialog.
                        activity.locReportBack();
                    } else {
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
            // No request is made offline, so no dialog was opened and none needs hiding.
            activity.showTip("网络异常，请检查网络");
        }
    }
}
