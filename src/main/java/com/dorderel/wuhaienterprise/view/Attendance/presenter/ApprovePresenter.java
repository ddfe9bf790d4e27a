/*
 * Loads the approval list for ApproveFragment in pages through the Connect service's
 * getApproveList call. getData handles the first load or a refresh and switches the fragment among
 * loading, error and content views; an empty first page shows the error view rather than an empty
 * list. getMoreData fetches a later page with the same request and only appends through
 * loadMoreData, reporting every problem as a tip so the error view never replaces the list already
 * shown. Both run the request on the IO scheduler, handle results on the main thread, and open
 * login when EXCODE is INVALID_TOKEN.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.ApproveEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ApproveFragment;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ApprovePresenter implements IBasePresenter {
    private ApproveFragment fragment;
    HashMap<String, String> params;

    public ApprovePresenter(ApproveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            HashMap<String, String> params2 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getApproveList(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Only a first load replaces the content with the loading view; a
                            // refresh keeps the current list visible.
                            if (!isRefresh) {
                                fragment.showLoading();
                            }
                        }
                    }).subscribe(new Subscriber<ApproveEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed refresh ends the refresh indicator and reports with a tip, keeping
                    // existing content; a failed first load has nothing to keep and switches to
                    // the error view.
                    if (isRefresh) {
                        fragment.finishRefresh();
                        fragment.showTip("应用无法访问");
                    } else {
                        fragment.showError("应用无法访问");
                    }
                }

                @Override
                public void onNext(ApproveEnity enity) {
                    Log.e("dssas   ", enity.toString());
                    if (enity.getSTATUS() == 0) {
                        List<ApproveEnity.RESULTBean.ListBean> data = enity.getRESULT().getData();
                        // hideLoading runs before the size check, so with zero items the loading
                        // view is cleared and then replaced by the no-data error view.
                        fragment.hideLoading();
                        if (data.size() > 0) {
                            fragment.loadData(enity.getRESULT());
                        } else {
                            fragment.showError("暂无数据");
                        }
                    } else {
                        // For a non-zero STATUS, INVALID_TOKEN shows the message as a tip and
                        // opens login; any other code shows the message in the error view.
                        if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                            fragment.showTip(enity.getMESSAGE());
                            fragment.openLogin();
                        } else {
                            fragment.showError(enity.getMESSAGE());
                        }
                    }
                }
            });
        } else {
            fragment.showError("网络异常，请检查网络");
        }
    }

    @Override
    public void getMoreData(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            HashMap<String, String> params2 = new HashMap<>();
            // Same getApproveList request as getData, with the caller's params and an empty second
            // map; the doOnSubscribe action is empty, so no loading view appears.
            OtherRetrofitClient.createService(Connect.class).getApproveList(params, params2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).subscribe(new Subscriber<ApproveEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    fragment.showTip("应用无法访问");
                }

                @Override
                public void onNext(ApproveEnity enity) {
                    Log.e("dssas   ", enity.toString());
                    if (enity.getSTATUS() == 0) {
                        List<ApproveEnity.RESULTBean.ListBean> data = enity.getRESULT().getData();
                        // Unlike getData there is no size check, so an empty page is passed to
                        // loadMoreData as it is.
                        fragment.loadMoreData(enity.getRESULT());
                    } else {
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
}
