/*
 * Runs the office presenters' requests through one path. An entry point checks the network, builds
 * the token header and asks a Retrofit service for the call, and send subscribes to it. The raw
 * JSON reply's code decides the outcome: 0 parses the whole reply into the caller's type for
 * OnReply, and 401 opens the login. Any other code, like a transport error, shows a tip and runs
 * the optional onFail. Only post takes an onFail; postJson and upload pass null.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The office presenters' requests: a URL with a form, a JSON body or a file, the session token as
 * the "token" header. A reply {code, msg, data} with code 0 is handed on parsed as the reply type;
 * code 401 (session unknown or expired) goes back to the login; any other code shows msg.
 */
public final class ManagerHttp {

    /**
     * The two codes send tells apart; any other code counts as a refusal.
     */
    public static final int OK = 0;
    public static final int INVALID_TOKEN = 401;

    public interface OnReply<T> {
        void onReply(T reply);
    }

    /** A reply whose data has no entity class of its own (a list, a text). */
    public static class Reply<T> {
        /**
         * Filled by Gson through reflection from the reply's data field; there is no setter.
         */
        private T data;

        public T getData() {
            return data;
        }
    }

    private ManagerHttp() {
    }

    /**
     * Same as the six-argument post with no failure callback, so a refused or failed request only
     * shows a tip.
     */
    public static <T> void post(BaseActivity view, String url, Map<String, Object> params, Type type, OnReply<T> onReply) {
        post(view, url, params, type, onReply, null);
    }

    /** onFail runs when the request fails or is refused. */
    public static <T> void post(BaseActivity view, String url, Map<String, Object> params, Type type, OnReply<T> onReply,
                                Runnable onFail) {
        if (online(view, onFail)) {
            send(view, service().officeForm(url, params, headers(view)), type, onReply, onFail);
        }
    }

    public static <T> void postJson(BaseActivity view, String url, String json, Type type, OnReply<T> onReply) {
        if (online(view, null)) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            send(view, service().officeJson(url, body, headers(view)), type, onReply, null);
        }
    }

    public static <T> void upload(BaseActivity view, String url, MultipartBody.Part file, Type type, OnReply<T> onReply) {
        if (online(view, null)) {
            send(view, service().officeUpload(url, file, headers(view)), type, onReply, null);
        }
    }

    private static Connect service() {
        return OtherRetrofitClient.createService(Connect.class);
    }

    /**
     * When offline, no request is made: the tip shows, onFail runs if given, and the caller stops
     * on false.
     */
    private static boolean online(BaseActivity view, Runnable onFail) {
        if (NetUtil.isNetworkAvailable(view)) {
            return true;
        }
        view.showTip("网络异常，请检查网络");
        if (onFail != null) {
            onFail.run();
        }
        return false;
    }

    private static Map<String, String> headers(BaseActivity view) {
        Map<String, String> headers = new HashMap<>();
        // Read from the saved preferences on each request, so a token saved after login applies to
        // the next call.
        headers.put("token", PreferencesUtil.getString(view, "TOKEN", ""));
        return headers;
    }

    private static <T> void send(final BaseActivity view, Observable<JsonObject> call, final Type type,
                                 final OnReply<T> onReply, final Runnable onFail) {
        // The call runs on an I/O thread, and its result comes back on the Android main thread so
        // the callbacks can update the screen.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showTip("应用无法访问");
                        if (onFail != null) {
                            onFail.run();
                        }
                    }

                    @Override
                    public void onNext(JsonObject reply) {
                        int code = reply.get("code").getAsInt();
                        if (code == OK) {
                            // The whole reply is parsed, not only data, so the type must wrap data
                            // the way Reply does. For example, {code:0,msg:"ok",data:[...]} parsed
                            // as Reply<ArrayList<BelongEnity>> yields the list through getData().
                            T parsed = new Gson().fromJson(reply, type);
                            onReply.onReply(parsed);
                        } else if (code == INVALID_TOKEN) {
                            // A 401 runs neither onReply nor onFail; the screen only opens the
                            // login.
                            view.openLogin();
                        } else {
                            view.showTip(reply.get("msg").getAsString());
                            if (onFail != null) {
                                onFail.run();
                            }
                        }
                    }
                });
    }
}
