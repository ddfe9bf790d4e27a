/*
 * Sends requests for the pay-password phone screen. sendMsg asks the server to send a message, and
 * checkCode submits a code; both use a Connect service built by OtherRetrofitClient. Each method
 * checks connectivity first, runs the call on the RxJava io scheduler and switches to the Android
 * main thread before any callback touches the activity. The parsed reply goes to the activity's
 * onBack or checkCode. Completion and errors both hide the activity's dialog, and only errors also
 * show a tip. The getData and getMoreData hooks from IBasePresenter do nothing here.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.MsgCodeEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.activity.PayWordPhoneActivity;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PayWordPhonePresenter implements IBasePresenter {

    /**
     * Screen that receives every callback; observeOn switches to the main thread before any
     * callback runs, so it is only touched there.
     */
    private PayWordPhoneActivity activity;

    public PayWordPhonePresenter(PayWordPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The caller supplies the request fields in params; headers is always sent empty. If the
     * network check fails, no request is made and only a tip appears, so the dialog is not
     * touched.
     */
    public void sendMsg(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .SENDMSG(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<BaseLoginEnity>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted follows onNext on success, so the dialog is hidden after
                            // the activity has handled the reply.
                            activity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error ends the stream without onCompleted, so the dialog must be
                            // hidden here as well.
                            activity.hideDialog();
                            activity.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(BaseLoginEnity enity) {
                            Log.e("send111111   ", enity.toString());

                            // The presenter does not inspect the reply's status; the activity
                            // decides what it means.
                            activity.onBack(enity);
                        }
                    });
        } else {
            activity.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Same flow as sendMsg, but it posts to CHECKCODE and hands a MsgCodeEnity to the activity's
     * checkCode.
     */
    public void checkCode(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .CHECKCODE(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<MsgCodeEnity>() {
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
                        public void onNext(MsgCodeEnity enity) {
                            Log.e("send111111   ", enity.toString());

                            activity.checkCode(enity);
                        }
                    });
        } else {
            activity.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Empty hooks required by IBasePresenter.
     */
    @Override
    public void getData(boolean isRefresh, HashMap<String, String> params) {

    }

    @Override
    public void getMoreData(HashMap<String, String> params) {

    }
}
