/*
 * Loads one person's attendance statistics for PersonStatisticActivity. getData checks
 * connectivity with the activity as context, calls getPersonStatistic on the IO scheduler and
 * handles the StatisticEntity on the main thread. A STATUS of 0 passes the whole entity to
 * loadData. Other statuses show the server message, and an INVALID_TOKEN code also opens the login
 * screen.
 */
package com.dorderel.wuhaienterprise.view.Attendance.presenter;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.StatisticEntity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.Attendance.activity.PersonStatisticActivity;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PersonStatisticPresenter implements IBasePresenter {

    /**
     * Holds an activity despite the field name; it serves both as the Context for the network
     * check and as the target of every callback.
     */
    private PersonStatisticActivity fragment;

    public PersonStatisticPresenter(PersonStatisticActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(boolean isRefresh, HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(fragment)) {
            // An empty second map goes with the caller's map to getPersonStatistic; nothing is
            // added to it.
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getPersonStatistic(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        // Runs when subscribe is called, before the request moves to the IO
                        // thread, so the loading view appears first.
                        @Override
                        public void call() {
                            fragment.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<StatisticEntity>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            fragment.showError("应用无法访问");
                        }
                        @Override
                        public void onNext(StatisticEntity enity) {
                            if (enity.getSTATUS()==0) {
                                    // The whole entity, not just its RESULT, is handed to
                                    // loadData.
                                    fragment.loadData(enity);
                            } else {
                                // Constant-first equals keeps a null EXCODE on the plain error
                                // path instead of throwing.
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
