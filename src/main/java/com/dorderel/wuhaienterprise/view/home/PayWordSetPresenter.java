/*
 * Submits a pay-password reset request for PayWordSetActivity and routes the reply back to it.
 * reSet checks connectivity, then calls RESETPASS on a Connect service from OtherRetrofitClient on
 * the io scheduler and observes on the main thread. The reply goes to activity.onBack. Completion
 * or failure hides the dialog, and failure also shows a tip. The IBasePresenter list hooks are
 * empty.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.activity.PayWordSetActivity;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PayWordSetPresenter implements IBasePresenter {


    private PayWordSetActivity activity;

    public PayWordSetPresenter(PayWordSetActivity activity) {
        this.activity = activity;
    }

    /**
     * params carries the reset fields chosen by the caller, and no headers are added. Without a
     * network nothing is sent, and the dialog is left as it is.
     */
    public void reSet(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .RESETPASS(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                            activity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is hidden here too, because an error replaces
                            // onCompleted.
                            activity.hideDialog();
                            activity.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(BaseEnity enity) {
                            Log.e("send111111   ", enity.toString());
                            // The reply is passed on without a status check; the activity decides
                            // what to do with it.
                            activity.onBack(enity);
                        }
                    });
        } else {
            activity.showTip("网络异常，请检查网络");
        }
    }

    @Override
    public void getData(boolean isRefresh, HashMap<String, String> params) {

    }

    @Override
    public void getMoreData(HashMap<String, String> params) {

    }
}
