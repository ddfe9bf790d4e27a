/*
 * Fetches the book list and the book time over the network and hands each result to the held
 * OrderFragment. getData loads the first page or a refresh, getMoreData loads further pages, and
 * getBookTime fetches the booking time. Each method first checks connectivity. It then builds a
 * Connect service through OtherRetrofitClient and runs the request on the io scheduler. The
 * caller's params map carries the query, and a second, empty map is passed alongside it every
 * time. For getData, the isRefresh flag decides whether failures replace the screen with an error
 * view or finish the refresh and show a tip.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder;

import android.util.Log;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.OrderFragment;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Presenter for the book list (the lunch tab's OrderFragment); every callback writes straight to
 * the held fragment, so results arrive on the main thread.
 */
public class BookPresenter implements IBasePresenter {
    /**
     * The fragment that every result and state change is written to. It is set once in the
     * constructor and never cleared here.
     */
    private OrderFragment mActivity;

    public BookPresenter(OrderFragment activity) {
        mActivity = activity;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {

        // With no network, no request is made and the error view is shown instead.
        if (NetUtil.isNetworkAvailable(mActivity.getActivity())) {
            // Empty map passed as the second argument of the request; nothing is ever put into it
            // here.
            HashMap<String, String> map = new HashMap<>();
            Observable<BookEnity> observable = OtherRetrofitClient.createService(Connect.class)
                    .getBookList(params, map);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The loading view is shown only for a first load, not when
                            // refreshing.
                            if (!isRefresh) {
                                mActivity.showLoading();
                            }
                        }
                    })
                    .subscribe(new Subscriber<BookEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed refresh stops the refresh indicator and shows a tip,
                            // keeping whatever is on screen. A failed first load shows the error
                            // view instead.
                            if (isRefresh) {
                                mActivity.finishRefresh();
                                mActivity.showTip("应用无法访问");
                            } else {
                                mActivity.showError("应用无法访问");
                            }

                        }

                        @Override
                        public void onNext(BookEnity enity) {
                            Log.e("dssas   ",enity.toString());
                            // STATUS 0 means success. Otherwise an EXCODE of INVALID_TOKEN shows
                            // the message and opens login, and any other code shows MESSAGE in the
                            // error view.
                            if (enity.getSTATUS()==0){
                                List<BookEnity.RESULTBean.RowsBean> rows = enity.getRESULT()
                                        .getRows();
                                mActivity.hideLoading();
                                // A successful reply with zero rows shows the empty-data view with
                                // its placeholder image instead of an empty list.
                                if (rows.size() > 0) {
                                    mActivity.loadData(enity.getRESULT());
                                } else {
                                    mActivity.showError("暂无数据", R.mipmap.yydc_qvesheng);
                                }
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                mActivity.showTip(enity.getMESSAGE());
                                mActivity.openLogin();
                            } else {
                                mActivity.showError(enity.getMESSAGE(), R.mipmap
                                        .yydc_qvesheng);
                            }

                        }
                    });

        } else {
            mActivity.showError("网络异常，请检查网络");
        }
    }

    /**
     * Loads the booking time and passes the whole reply to loadTime without checking its STATUS or
     * EXCODE. The dialog is hidden on completion and on error.
     */
    public void getBookTime(HashMap<String, String> params) {

        if (NetUtil.isNetworkAvailable(mActivity.getActivity())) {
            HashMap<String, String> map = new HashMap<>();
            Observable<BaseEnity> observable = OtherRetrofitClient.createService(Connect.class)
                    .getBookTime(params, map);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {
                            mActivity.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mActivity.hideDialog();
                            mActivity.showTip("应用无法访问");

                        }

                        @Override
                        public void onNext(BaseEnity enity) {
                            Log.e("dssas   ",enity.toString());
                            mActivity.loadTime(enity);

                        }
                    });

        } else {
            // With no network, only a tip is shown.
            mActivity.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Makes the same request as getData but hands results to loadMoreData. Every failure here is
     * only a tip, so the list already shown stays in place.
     */
    @Override
    public void getMoreData(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(mActivity.getActivity())) {
            HashMap<String, String> map = new HashMap<>();
            Observable<BookEnity> observable = OtherRetrofitClient.createService(Connect.class)
                    .getBookList(params, map);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<BookEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mActivity.showTip("应用无法访问");

                        }

                        @Override
                        public void onNext(BookEnity enity) {
                            Log.e("dssasmore   ",enity.toString());
                            // Unlike getData, an empty page goes to loadMoreData as is, with no
                            // empty-data check.
                            if (enity.getSTATUS()==0){
                                mActivity.loadMoreData(enity.getRESULT());
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                mActivity.showTip(enity.getMESSAGE());
                                mActivity.openLogin();
                            } else {
                                mActivity.showTip(enity.getMESSAGE());
                            }

                        }
                    });

        } else {
            mActivity.showTip("网络异常，请检查网络");
        }
    }

}
