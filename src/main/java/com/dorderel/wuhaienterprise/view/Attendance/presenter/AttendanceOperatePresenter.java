/*
 * Drives the clock calendar screen of AttendanceOperateActivity with two Connect endpoints:
 * getCalendar for the calendar list and getCalenderData for its records. Each request method
 * checks connectivity, runs the call on the IO scheduler and handles the result on the main
 * thread. It then reports progress in one of three ways: the activity's loading and error views
 * (getData), a caller-supplied ShowSmallEmpty (getCalendar and the two-argument getCalendarData),
 * or a dialog with tips (the one-argument getCalendarData). Successful results go to loadData or
 * loadCalendar, and an INVALID_TOKEN code opens login in each request method.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.ClockCalendarDataEnity;
import com.dorderel.wuhaienterprise.enity.ClockCalendarEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceOperateActivity;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.widget.ShowSmallEmpty;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AttendanceOperatePresenter implements IBasePresenter {
    private AttendanceOperateActivity activity;

    public AttendanceOperatePresenter(AttendanceOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isRefresh, HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params2 = new HashMap<>();
            // getCalendar on Connect takes the caller's params plus a second map that this
            // presenter always sends empty.
            OtherRetrofitClient.createService(Connect.class).getCalendar(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                                activity.showLoading();

                        }
                    }).subscribe(new Subscriber<ClockCalendarEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    activity.showError("应用无法访问");
                }

                @Override
                public void onNext(ClockCalendarEnity enity) {
                    if (enity.getSTATUS() == 0) {
                        // A successful response whose data list is empty counts as no data and
                        // shows the error view instead of calling loadData.
                        if (enity.getRESULT().getData().size() > 0) {
                            activity.hideLoading();
                            activity.loadData(enity.getRESULT());
                        } else {
                            activity.showError("暂无数据");
                        }
                    } else {
                        if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                            // On INVALID_TOKEN the server message goes to the error view before
                            // login is opened, the same as for other codes.
                            activity.showError(enity.getMESSAGE());
                            activity.openLogin();
                        } else {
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
     * Same getCalendar request as getData, but status goes to the given ShowSmallEmpty instead of
     * the activity's views. The codes passed are 1 when the request starts, 2 with a message on
     * failure, empty data or server error, and 1001 just before the data is loaded. empty is used
     * on every path, including offline, so it must not be null.
     */
    public void getCalendar(HashMap<String, String> params, final ShowSmallEmpty empty) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getCalendar(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            empty.setEmptyStatus(1);

                        }
                    }).subscribe(new Subscriber<ClockCalendarEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    empty.setEmptyStatus(2,"应用无法访问");
                }

                @Override
                public void onNext(ClockCalendarEnity enity) {
                    if (enity.getSTATUS() == 0) {
                        // Code 1001 is set only when the list has items, and before loadData; an
                        // empty list takes the same code 2 path as an error.
                        if (enity.getRESULT().getData().size() > 0) {
                            empty.setEmptyStatus(1001);
                            activity.loadData(enity.getRESULT());
                        } else {
                            empty.setEmptyStatus(2,"暂无数据");
                        }
                    } else {
                        if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                            empty.setEmptyStatus(2,enity.getMESSAGE());
                            activity.openLogin();
                        } else {
                            empty.setEmptyStatus(2,enity.getMESSAGE());
                        }
                    }
                }
            });
        } else {
            empty.setEmptyStatus(2,"网络异常，请检查网络");
        }
    }

    /**
     * Fetches calendar records through getCalenderData into the given ShowSmallEmpty, using the
     * same status codes as getCalendar. There is no empty-data check: any STATUS 0 response sets
     * 1001 and goes to loadCalendar.
     */
    public void getCalendarData(HashMap<String, String> params, final ShowSmallEmpty empty) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getCalenderData(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            empty.setEmptyStatus(1);

                        }
                    }).subscribe(new Subscriber<ClockCalendarDataEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    empty.setEmptyStatus(2,"应用无法访问");
                    Log.e("skjfakjs   ",e.toString());
                }

                @Override
                public void onNext(ClockCalendarDataEnity enity) {
                    if (enity.getSTATUS() == 0) {
                        empty.setEmptyStatus(1001);
                        activity.loadCalendar(enity);
                    } else {
                        if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                            empty.setEmptyStatus(2,enity.getMESSAGE());
                            activity.openLogin();
                        } else {
                            empty.setEmptyStatus(2,enity.getMESSAGE());
                        }
                    }
                }
            });
        } else {
            empty.setEmptyStatus(2,"网络异常，请检查网络");
        }
    }

    /**
     * Overload without a placeholder: progress is shown as a dialog and failures as tips.
     */
    public void getCalendarData(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getCalenderData(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            activity.showDialog("加载中...");

                        }
                    }).subscribe(new Subscriber<ClockCalendarDataEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // onError and a non-zero STATUS both hide the dialog before showing the tip.
                    activity.hideDialog();
                    activity.showTip("应用无法访问");
                }

                @Override
                public void onNext(ClockCalendarDataEnity enity) {
                    if (enity.getSTATUS() == 0) {
                        activity.loadCalendar(enity);
                    } else {
                        activity.hideDialog();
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
            // Offline, no dialog was opened, so only the tip is shown.
            activity.showTip("网络异常，请检查网络");
        }
    }
}
