/*
 * Fetches the user's attendance data for ApplyFragment through the Connect service's getAttendance
 * call and hands the group name back to the fragment. getData checks connectivity, runs the
 * request on the IO scheduler and handles the result on the Android main thread. There the
 * subscriber loads the name, shows the server message as a tip, or also opens login when EXCODE is
 * INVALID_TOKEN. A loading dialog opens only for non-refresh calls and is hidden on error and on
 * every response. getMoreData does nothing.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.ApplyEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ApplyFragment;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ApplyPresenter implements IBasePresenter {
    private ApplyFragment fragment;
    HashMap<String, String> params;

    public ApplyPresenter(ApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {
        // Offline, no request is made and only a tip is shown, so no dialog was opened that would
        // need hiding.
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            // getAttendance takes two maps: the caller's params and a second map that this
            // presenter always sends empty.
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getAttendance(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Refresh calls skip the dialog, so only first loads show it.
                            if (!isRefresh) {
                                fragment.showDialog("加载中");
                            }
                        }
                    }).subscribe(new Subscriber<ApplyEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    fragment.hideDialog();
                    fragment.showTip("应用无法访问");
                }

                @Override
                public void onNext(ApplyEnity enity) {
                    Log.e("dssas   ", enity.toString());
                    // STATUS 0 marks success; any other value takes the error branch, which always
                    // hides the dialog before choosing between a plain tip and tip plus login.
                    if (enity.getSTATUS() == 0) {
                        // Only the first leader entry is read. No entry means no attendance group.
                        String attendanceName = enity.getRESULT().getLeader().isEmpty() ? "" : enity.getRESULT().getLeader().get(0).getAttendanceName();
                        fragment.hideDialog();
                        fragment.loadData(attendanceName);
                    } else {
                        fragment.hideDialog();
                        if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                            fragment.showTip(enity.getMESSAGE());
                            fragment.openLogin();
                        } else {
                            fragment.showTip(enity.getMESSAGE());
                        }
                    }
                }
            });
        } else {
           fragment.showTip("网络异常，请检查网络");
        }
    }

    @Override
    public void getMoreData(HashMap<String, String> params) {

    }
}
