/*
 * Fetches the getBookPicUp result from BookOrderService for BookPicUpActivity, sending the request
 * on an IO thread and handling the response on the main thread. getData checks connectivity first
 * and hands each response unchanged to loadData. On failure a refresh ends pull-to-refresh and
 * shows a tip, and a first load shows an error view. getMoreData does nothing.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder;

import com.dorderel.wuhaienterprise.api.BookOrderService;
import com.dorderel.wuhaienterprise.enity.BookPicUpEnity;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.BookPicUpActivity;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BookPicUpPresenter implements IBasePresenter {
    private BookPicUpActivity activity;

    public BookPicUpPresenter(BookPicUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> stringHashMap) {
        // Without a network no request is sent; only the error view "network error, please check
        // the network" is shown.
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headerHashMap = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class)
                    .getBookPicUp(stringHashMap, headerHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // A refresh leaves the loading view hidden, and onError ends refresh
                            // mode with finishRefresh.
                            if (!isRefresh) {
                                activity.showLoading();
                            }
                        }
                    })
                    .subscribe(new Subscriber<BookPicUpEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (isRefresh) {
                                activity.finishRefresh();
                                activity.showTip("应用无法访问");
                            } else {
                                activity.showError("应用无法访问");
                            }
                        }

                        @Override
                        public void onNext(BookPicUpEnity bookPicUpEnity) {
                            // The response goes to loadData without any status check, unlike in
                            // MyBookOrderPresenter.
                            activity.hideLoading();
                            activity.loadData(bookPicUpEnity);
                        }
                    });
        } else {
            activity.showError("网络异常，请检查网络");

        }
    }

    @Override
    public void getMoreData(HashMap<String, String> stringHashMap) {
    }
}
