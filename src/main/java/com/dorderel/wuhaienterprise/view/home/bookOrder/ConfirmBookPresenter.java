/*
 * Submits a booking for ConfirmBookActivity and reports the result back to it. With no network, no
 * request is made. Otherwise the call runs on an IO thread, shows a progress dialog when
 * subscribed, and delivers its result on the main thread, where the dialog is hidden before the
 * activity is told.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder;

import com.dorderel.wuhaienterprise.api.BookOrderService;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.ConfirmBookActivity;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Sends the booking of ConfirmBookActivity (SID 15001). Every outcome but an expired token ends in
 * submitBack: 0 booked, 1 refused or failed, with the message to show.
 */
public class ConfirmBookPresenter {
    private ConfirmBookActivity activity;

    public ConfirmBookPresenter(ConfirmBookActivity activity) {
        this.activity = activity;
    }

    public void submit(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            OtherRetrofitClient.createService(BookOrderService.class).confirmBook(params, new HashMap<String, String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            activity.showDialog("提交中...");
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.hideDialog();
                            // A transport or parsing failure is reported as a refusal (1) with a
                            // fixed "app cannot reach the server" message.
                            activity.submitBack(1, "应用无法访问");
                        }

                        @Override
                        public void onNext(BaseEnity enity) {
                            activity.hideDialog();
                            if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                activity.showTip(enity.getMESSAGE());
                                activity.openLogin();
                            } else {
                                // Only STATUS 0 counts as booked. Any other status, for example 2,
                                // is collapsed to 1 and shown with the server's message.
                                activity.submitBack(enity.getSTATUS() == 0 ? 0 : 1, enity.getMESSAGE());
                            }
                        }
                    });
        } else {
            activity.submitBack(1, "网络异常，请检查网络");
        }
    }
}
