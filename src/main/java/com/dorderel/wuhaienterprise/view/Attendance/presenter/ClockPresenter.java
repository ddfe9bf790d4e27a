/*
 * Drives the attendance clock screen by making three kinds of Retrofit calls from Connect: loading
 * the shift list, submitting a clock-in and submitting setFlight. Each call runs on the IO
 * scheduler and reports back to the ClockFragment on the main thread. Every method first checks
 * connectivity through the fragment's activity and shows a message instead of calling when it is
 * offline. getData reports through the fragment's loading and error views. clock and setFlight use
 * a progress dialog and tips instead, and both end in clockBack on success.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.AttendanceEnity;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ClockFragment;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ClockPresenter implements IBasePresenter {

    /**
     * The view every callback writes to; it is set once in the constructor and dereferenced in
     * each method and callback, so it must stay non-null for the presenter's life.
     */
    private ClockFragment fragment;

    public ClockPresenter(ClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(boolean isRefresh, HashMap<String, String> map) {
        // The connectivity check uses the fragment's activity as context and runs before the
        // service is created, so an offline call never reaches the network.
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            // A fresh empty map is passed with the caller's map as the second argument of
            // attendanceList; nothing is put into it here.
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .attendanceList(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            fragment.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<AttendanceEnity>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A transport or parsing failure shows a fixed message, and the stack
                            // trace goes to standard error.
                            fragment.showError("应用无法访问");
                            e.printStackTrace();
                        }
                        @Override
                        public void onNext(AttendanceEnity enity) {
                            // STATUS 0 is the only success case; the loading view is hidden and
                            // only RESULT, the shift list, is handed to the fragment.
                            if (enity.getSTATUS()==0) {
                                //班次成功
                                    fragment.hideLoading();
                                    fragment.loadData(enity.getRESULT());
                                Log.e("考勤班次   ",enity.toString());
                            } else {
                                // An INVALID_TOKEN code shows the server message and then opens
                                // login; any other failure code only shows the message. Putting
                                // the constant first means a null EXCODE falls to the plain error
                                // path.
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

    /**
     * Submits a clock-in with the caller's map. Unlike getData, feedback goes through a dialog and
     * short tips rather than the loading and error views.
     */
    public void clock(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .clock(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The dialog opens on subscribe and is closed first thing in both
                            // onError and onNext, so any result that reaches a callback dismisses
                            // it.
                            fragment.showDialog("打卡中...");
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            fragment.hideDialog();
                            fragment.showTip("应用无法访问");
                        }
                        @Override
                        public void onNext(BaseEnity enity) {
                            fragment.hideDialog();
                            // On STATUS 0 the fragment's clockBack handles the outcome. Any other
                            // status, an invalid token included, only shows the server message as
                            // a tip, with no redirect to login.
                            if (enity.getSTATUS()==0) {
                                //打卡成功
                                    fragment.clockBack();
                            } else {
                                fragment.showTip(enity.getMESSAGE());
                            }
                        }
                    });
        } else {
            fragment.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Same request shape and callbacks as clock, but it calls setFlight; it reuses the same dialog
     * text, and success also ends in clockBack.
     */
    public void setFlight(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .setFlight(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            fragment.showDialog("打卡中...");
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            fragment.hideDialog();
                            fragment.showTip("应用无法访问");
                        }
                        @Override
                        public void onNext(BaseEnity enity) {
                            fragment.hideDialog();
                            if (enity.getSTATUS()==0) {
                                //打卡成功
                                fragment.clockBack();
                            } else {
                                fragment.showTip(enity.getMESSAGE());
                            }
                        }
                    });
        } else {
            fragment.showTip("网络异常，请检查网络");
        }
    }
}
