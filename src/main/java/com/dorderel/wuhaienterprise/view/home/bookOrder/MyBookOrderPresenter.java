/*
 * Drives MyBookOrderActivity's order list and its cancel and take-meal actions through
 * BookOrderService. Each call checks connectivity, sends the request with an empty header map on
 * an IO thread and handles the response on the main thread. getData fills the first page and shows
 * an empty-state view when no rows come back; getMoreData appends later pages and reports problems
 * only as tips rather than error views. A response with STATUS other than 0 and EXCODE
 * "INVALID_TOKEN" shows the server message and opens the login screen.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.BookOrderService;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.MyBookOrderEnity;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.MyBookOrderActivity;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MyBookOrderPresenter implements IBasePresenter {
    private MyBookOrderActivity activity;

    public MyBookOrderPresenter(MyBookOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> stringHashMap) {
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headerHashMap = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class)
                    .getMyBookOrder(stringHashMap, headerHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Only a first load shows the loading view. A refresh skips it, and
                            // onError ends refresh mode with finishRefresh.
                            if (!isRefresh) {
                                activity.showLoading();
                            }
                        }
                    })
                    .subscribe(new Subscriber<MyBookOrderEnity>() {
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
                        public void onNext(MyBookOrderEnity bookOrderClassEnity) {
                            // STATUS 0 means success. An empty row list shows the "no data yet"
                            // view with the empty-state image instead of calling loadData.
                            if (bookOrderClassEnity.getSTATUS() == 0) {
                                List<MyBookOrderEnity.RESULTBean.RowsBean> rowsBeans = bookOrderClassEnity.getRESULT().getRows();
                                activity.hideLoading();
                                if (rowsBeans.size() > 0) {
                                    activity.loadData(bookOrderClassEnity.getRESULT());
                                } else {
                                    activity.showError("暂无数据", R.mipmap.yydc_qvesheng);
                                }
                            } else {
                                // An invalid token shows the server message and opens login; any
                                // other failure shows the server message as an error view with the
                                // empty-state image.
                                if ("INVALID_TOKEN".equals(bookOrderClassEnity.getEXCODE())) {
                                    activity.showTip(bookOrderClassEnity.getMESSAGE());
                                    activity.openLogin();
                                } else {
                                    activity.showError(bookOrderClassEnity.getMESSAGE(), R.mipmap.yydc_qvesheng);
                                }
                            }
                        }
                    });
        } else {
            activity.showError("网络异常，请检查网络");

        }
    }

    @Override
    public void getMoreData(HashMap<String, String> stringHashMap) {
        // Paging load: no loading view, and a missing network, a request error or a failed STATUS
        // shows only a tip.
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headerHashMap = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class)
                    .getMyBookOrder(stringHashMap, headerHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribe(new Subscriber<MyBookOrderEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            activity.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(MyBookOrderEnity bookOrderClassEnity) {
                            if (bookOrderClassEnity.getSTATUS() == 0) {
                                bookOrderClassEnity.getRESULT().getRows();
                                // The whole RESULT goes to loadMoreData; unlike getData, there is
                                // no empty-row check.
                                activity.loadMoreData(bookOrderClassEnity.getRESULT());
                            } else {
                                if ("INVALID_TOKEN".equals(bookOrderClassEnity.getEXCODE())) {
                                    activity.showTip(bookOrderClassEnity.getMESSAGE());
                                    activity.openLogin();
                                } else {
                                    activity.showTip(bookOrderClassEnity.getMESSAGE());
                                }
                            }
                        }
                    });
        } else {
            activity.showTip("网络异常，请检查网络");

        }
    }


    //取消
    public void cancleOrder(HashMap<String, String> stringHashMap) {
        // Shows a wait dialog before the request; onCompleted or onError hides it. The result,
        // success or not, goes to cancelBack.
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headerHashMap = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class)
                    .cancelOrder(stringHashMap, headerHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            activity.showDialog("请稍后...");
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                            activity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            activity.hideDialog();
                            activity.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(BaseEnity baseEnity) {
                            // cancelBack gets the BaseEnity whatever its status; checking the
                            // status is left to the activity.
                            activity.cancelBack(baseEnity);
                        }
                    });
        } else {
            // Unlike the paging path, a missing network here shows an error view instead of a tip.
            activity.showError("网络异常，请检查网络");

        }
    }

    //取餐
    public void takeMeal(HashMap<String, String> stringHashMap) {
        // Same flow as cancleOrder, against the takeMeal endpoint: a "please wait" dialog from
        // subscribe until completion or error. The response goes to the same cancelBack handler.
        if (NetUtil.isNetworkAvailable(activity)) {
            HashMap<String, String> headerHashMap = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class)
                    .takeMeal(stringHashMap, headerHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            activity.showDialog("请稍后...");
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                            activity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            activity.hideDialog();
                            activity.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(BaseEnity baseEnity) {

                            activity.cancelBack(baseEnity);
                        }
                    });
        } else {
            activity.showError("网络异常，请检查网络");

        }
    }


}
