/*
 * Drives login and code sending for a LoginActivity. Both methods check connectivity, build the
 * Connect service with OtherRetrofitClient, execute on the io scheduler and deliver on the main
 * thread. login shows a progress dialog from subscription until the reply or error, then logs the
 * LoginEnity and passes it to onLogin. sendMsg posts no dialog at the start, passes its reply to
 * onBack and on failure only shows a tip; when offline it also calls openLogin.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.LoginEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.activity.LoginActivity;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginPresenter implements IBasePresenter {

    /**
     * Receives every UI effect and is passed to the network check.
     */
    private LoginActivity loginActivity;
    HashMap<String, String> params;

    public LoginPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void getData(boolean isInvalidate, HashMap<String, String> map) {

    }

    @Override
    public void getMoreData(HashMap<String, String> map) {

    }

    public void login(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(loginActivity)) {
            // A new empty map is the second argument to getLogin, and the caller's map holds the
            // request values.
            HashMap<String, String> maps = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).getLogin(map, maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // This runs on the thread that calls login, because doOnSubscribe sits
                            // downstream of subscribeOn, so the dialog is up before the io request
                            // starts.
                            loginActivity.showDialog("正在登录，请稍后...");
                        }
                    })
                    .subscribe(new Subscriber<LoginEnity>() {
                        @Override
                        public void onCompleted() {
                            // This is reached only after a successful reply. An error goes to
                            // onError, which hides the dialog and shows a tip.
                            loginActivity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            loginActivity.hideDialog();
                            loginActivity.showTip("应用无法访问");
                        }


                        @Override
                        public void onNext(LoginEnity loginEnity) {
                            // Prints the whole LoginEnity via toString at error level.
                            Log.e("login111111   ",loginEnity.toString());
                            loginActivity.onLogin(loginEnity);
                        }

                    });
        } else {
            // When offline, login makes no request and only shows a tip.
            loginActivity.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Requests a code with the caller's map, and the reply reaches activity.onBack after being
     * logged.
     */
    public void sendMsg(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(loginActivity)) {
            HashMap<String, String> maps = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class).SENDMSG(map, maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        // Empty hook, so no dialog is shown when sending starts.
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<BaseLoginEnity>() {
                        @Override
                        public void onCompleted() {
                            loginActivity.hideDialog();
                        }

                        // Shows the tip without calling hideDialog.
                        @Override
                        public void onError(Throwable e) {
                            loginActivity.showTip("应用无法访问");
                        }


                        @Override
                        public void onNext(BaseLoginEnity msg) {
                            Log.e("send111111   ",msg.toString());
                            loginActivity.onBack(msg);
                        }

                    });
        } else {
            loginActivity.showTip("网络异常，请检查网络");
            // Unlike login, a missing network here also sends the activity to openLogin.
            loginActivity.openLogin();
        }
    }
}
