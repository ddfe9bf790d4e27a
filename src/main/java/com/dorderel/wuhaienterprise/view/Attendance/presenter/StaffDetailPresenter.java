/*
 * Loads staff attendance details for StaffDetailActivity. getData checks connectivity, calls
 * getStaffDetail on the IO scheduler and handles the StaffDetailEnity on the main thread. There
 * the result branches three ways. A success with records hides loading and passes the entity to
 * loadData. A success with an empty data list shows a no-data message. A failure shows the server
 * message and also opens login when the code is INVALID_TOKEN.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.StaffDetailEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.StaffDetailActivity;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class StaffDetailPresenter implements IBasePresenter {

    /**
     * Holds an activity despite its name; it is the network-check context and the target of every
     * callback, set once in the constructor.
     */
    private StaffDetailActivity fragment;

    public StaffDetailPresenter(StaffDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(boolean isRefresh, HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(fragment)) {
            // An empty map travels as the second argument of getStaffDetail alongside the caller's
            // query map.
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getStaffDetail(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        // Shows the loading view as soon as subscribe is called, ahead of the IO
                        // work.
                        @Override
                        public void call() {
                            fragment.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<StaffDetailEnity>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            fragment.showError("应用无法访问");
                        }
                        @Override
                        public void onNext(StaffDetailEnity enity) {
                            if (enity.getSTATUS()==0) {
                               // A success with zero rows becomes an error state rather than an
                               // empty list: a RESULT whose data has size 0 gives the no-data
                               // message, and loadData is not called. getRESULT() and getData()
                               // are dereferenced directly, so both must be non-null whenever
                               // STATUS is 0.
                               if (enity.getRESULT().getData().size()>0){
                                   fragment.hideLoading();
                                   fragment.loadData(enity);
                               }else {
                                   fragment.showError("暂无数据");
                               }
                            } else {
                                // INVALID_TOKEN shows the message and then opens login; any other
                                // non-zero status only shows the message.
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
