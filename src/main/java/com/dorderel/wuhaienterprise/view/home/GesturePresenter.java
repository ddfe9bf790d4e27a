/*
 * Holds the same verification-code pipelines as GestureDialogPresenter for a GestureActivity:
 * sendMsg requests a code and checkCode verifies one. Each call tests the network, builds Connect
 * via OtherRetrofitClient, subscribes on the io scheduler and observes on the main thread. It then
 * reports through the activity passed to the constructor. sendMsg shows a progress dialog while
 * waiting and routes the reply to onBack, while checkCode routes its reply to activity.checkCode.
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

public class GesturePresenter implements IBasePresenter {

    /**
     * The only collaborator: it is passed to the network check and receives every dialog, tip and
     * result.
     */
    private GestureActivity activity;
    HashMap<String, String> params;

    public GesturePresenter(GestureActivity activity) {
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
            // The second map handed to SENDMSG is new and empty for each request.
            HashMap<String, String> maps = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).SENDMSG(map, maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                                // The hook sits after subscribeOn, so it runs on the subscribing
                                // thread and the dialog appears before the io work begins.
                                activity.showDialog("验证码发送中，请稍后...");
                        }
                    })
                    .subscribe(new Subscriber<BaseLoginEnity>() {
                        @Override
                        public void onCompleted() {
                            // This is reached only on success. onError terminates the stream
                            // instead, so its path hides the dialog itself.
                            activity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.hideDialog();
                            activity.showTip("应用无法访问");
                        }


                        // Passes the parsed reply straight to activity.onBack without checking its
                        // contents.
                        @Override
                        public void onNext(BaseLoginEnity msg) {
                            activity.onBack(msg);
                        }

                    });
        } else {
            // With no connection this shows a tip, then calls openLogin on the activity; nothing
            // is sent.
            activity.showTip("网络异常，请检查网络");
            activity.openLogin();
        }
    }


    public void checkCode(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> maps = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).CHECKCODE(map, maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        // The subscribe hook here is empty, so no dialog is shown while the code
                        // is being checked.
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
                            // Logs the whole reply at error level before passing it on.
                            Log.e("send111111   ",msg.toString());
                            activity.checkCode(msg);
                        }

                    });
        } else {
            // When offline, checkCode shows only the tip and does not call openLogin.
            activity.showTip("网络异常，请检查网络");
        }
    }
}
