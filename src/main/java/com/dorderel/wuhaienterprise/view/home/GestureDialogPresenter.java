/*
 * Sends and checks verification codes for a GestureActivity. Each public method first tests
 * connectivity, then builds the Connect service through OtherRetrofitClient. It runs the request
 * on the io scheduler and delivers results on the Android main thread, so every activity callback
 * runs on the UI thread. The activity held from construction receives all feedback: the progress
 * dialog, tips and the parsed reply. sendMsg shows a dialog while the code is sent, and checkCode
 * hands its reply to activity.checkCode.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.MsgCodeEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.activity.GestureActivity;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class GestureDialogPresenter implements IBasePresenter {

    /**
     * Set once in the constructor, and every dialog, tip and result callback goes through it.
     */
    private GestureActivity activity;
    HashMap<String, String> params;

    public GestureDialogPresenter(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isInvalidate, HashMap<String, String> map) {

    }

    @Override
    public void getMoreData(HashMap<String, String> map) {

    }

    public void sendMsg(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(activity)) {
            // A fresh empty map is passed as the second argument on each call; only the caller's
            // map carries request values.
            HashMap<String, String> maps = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).SENDMSG(map, maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The doOnSubscribe sits below subscribeOn, so in RxJava 1 this runs
                            // on the thread calling sendMsg, showing the dialog before the request
                            // starts on io.
                            activity.showDialog("验证码发送中，请稍后...");
                        }
                    })
                    .subscribe(new Subscriber<BaseLoginEnity>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted and onError never both fire, so this hide runs only
                            // after a successful reply; onError hides the dialog itself.
                            activity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.hideDialog();
                            activity.showTip("应用无法访问");
                        }


                        // The reply is handed to activity.onBack as is; the presenter does not
                        // inspect it.
                        @Override
                        public void onNext(BaseLoginEnity msg) {
                            activity.onBack(msg);
                        }

                    });
        } else {
            // Without a network no request is made, and besides the tip the activity is told to
            // open login.
            activity.showTip("网络异常，请检查网络");
            activity.openLogin();
        }
    }


    /**
     * Same pipeline as sendMsg, but no progress dialog is shown at the start, and the reply goes
     * to activity.checkCode after being logged.
     */
    public void checkCode(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> maps = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).CHECKCODE(map, maps)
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
                        public void onNext(MsgCodeEnity msg) {
                            Log.e("send111111   ", msg.toString());
                            activity.checkCode(msg);
                        }

                    });
        } else {
            // When offline, this shows only the tip and makes no openLogin call.
            activity.showTip("网络异常，请检查网络");
        }
    }
}
