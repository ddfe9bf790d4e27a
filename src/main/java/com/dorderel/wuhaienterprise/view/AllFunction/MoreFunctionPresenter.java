/*
 * Loads the full tool list and saves the user's tool selection for AllFunctionActivity, sending
 * each result back to that activity. Both requests first check connectivity, then build a Retrofit
 * Connect service, run the call on an IO thread and deliver results on the main thread. A status
 * of 0 counts as success. A nonzero status with the "INVALID_TOKEN" code shows the server message
 * and sends the user to login. Any other failure only shows a message. The activity passed to the
 * constructor is the only shared state and receives every callback.
 */
package com.dorderel.wuhaienterprise.view.AllFunction;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.AllFunctionEnity;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MoreFunctionPresenter implements IBasePresenter  {
    private AllFunctionActivity activity;
    /**
     * Keeps the activity for the network check and for all UI callbacks, so the activity must
     * outlive any pending request.
     */
    public MoreFunctionPresenter(AllFunctionActivity activity) {
        this.activity=activity;
    }
    @Override
    public void getData(boolean isRefresh, HashMap<String, String> upparmas) {
    }
    @Override
    public void getMoreData(HashMap<String, String> upparmas) {
    }
    /*获取全部工具*/
    public void getTypeData(HashMap<String, String> uparmas) {
        // When there is no network, no request is sent and only the network error message is
        // shown.
        if (NetUtil.isNetworkAvailable(activity)) {
            // An empty map is passed as the second argument next to the caller's parameters.
            HashMap<String, String> allmps = new HashMap<>();
            Connect myAppImpl = OtherRetrofitClient.createService(Connect.class);
            myAppImpl.getTypeFunc(uparmas,allmps)
                    .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Because doOnSubscribe sits below subscribeOn, this action runs on
                            // the thread that calls subscribe, that is the caller of getTypeData,
                            // before the request moves to the IO thread.
                            activity.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<AllFunctionEnity>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            // Transport or parsing failures end here with a fixed message instead
                            // of the server's text.
                            activity.showError("应用无法访问");
                        }
                        @Override
                        public void onNext(AllFunctionEnity mengYuMore) {
                            Log.e("dssas   ",mengYuMore.toString());
                            /*status为0时代表成功，可以继续处理数据了*/
                            if (mengYuMore.getSTATUS() == 0) {
                                // A successful response with an empty list is treated as "no data"
                                // rather than passed on, so loadAllFunction only ever receives a
                                // list with at least one entry.
                                if(mengYuMore.getRESULT().getList().size()>0){
                                    /*获取列表数据*/

                                    activity.hideLoading();
                                    // Loading is hidden just before the data is handed over; the
                                    // error paths rely on showError to replace the loading state.
                                    activity.loadAllFunction(mengYuMore);
                                }
                                else {
                                    activity.showError("暂无数据");
                                }
                            }
                            else {
                                // Constant-first equals keeps a null error code from throwing; a
                                // null code simply falls to the generic message branch.
                                if ("INVALID_TOKEN".equals(mengYuMore.getEXCODE())){
                                    /*token过期*/
                                    activity.showError(mengYuMore.getMESSAGE());
                                    activity.openLogin();
                                }else {
                                    activity.showError( mengYuMore.getMESSAGE());
                                }
                            }
                        }
                    });
        }
        else{
            activity.showError("网络异常，请检查网络");
        }

    }
    /*保存*/
    public void saveType(HashMap<String, String> uparmas) {
        // Works like getTypeData, but it reports through a modal dialog and short tips instead of
        // the page loading and error states.
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> allmps = new HashMap<>();
            Connect myAppImpl = OtherRetrofitClient.createService(Connect.class);
            myAppImpl.saveType(uparmas,allmps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The dialog opens when the request is subscribed and is closed in
                            // onCompleted or onError, which covers both ends of the request.
                            activity.showDialog("保存中...");
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                            activity.hideDialog();
                        }
                        @Override
                        public void onError(Throwable e) {
                            // onCompleted is not called after onError, so the dialog is closed
                            // here too.
                            activity.hideDialog();
                            activity.showTip("应用无法访问");
                        }
                        @Override
                        public void onNext(BaseEnity mengYuMore) {
                            Log.e("dssas   ",mengYuMore.toString());
                            /*status为0时代表成功*/
                            if (mengYuMore.getSTATUS() == 0) {
                               // Only status 0 triggers saveBack; every other status leaves the
                               // screen open and shows a tip.
                               activity.saveBack();
                            }
                            else {
                                if ("INVALID_TOKEN".equals(mengYuMore.getEXCODE())){
                                    /*token过期*/
                                    activity.showTip(mengYuMore.getMESSAGE());
                                    activity.openLogin();
                                }else {
                                    activity.showTip( mengYuMore.getMESSAGE());
                                }
                            }
                        }
                    });
        }
        else{
            activity.showTip("网络异常，请检查网络");
        }

    }

}
