/*
 * Loads the rush list and submits rush orders for any view that implements RushView. Each of the
 * three request methods checks connectivity through the stored context and builds a
 * BookOrderService with an empty header map. It runs the call on the io scheduler, delivers the
 * reply on the main thread and maps it onto view callbacks. A reply with STATUS 0 is success, an
 * EXCODE of INVALID_TOKEN shows the message and opens login, and anything else is shown as an
 * error. getData serves first loads and refreshes, getMoreData fetches further pages, and confirm
 * submits an order and reports through creatBack.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder;

import android.content.Context;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.BookOrderService;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.BookEnity;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Presenter for the rush list and rush confirmation of DeliReserveActivity (and of the dinner
 * tab's RushFragment). Every request first checks connectivity, and all results are reported back
 * through the view.
 */
public class RushPresenter implements IBasePresenter {

    /** What the presenter answers through: DeliReserveActivity or RushFragment. */
    public interface RushView extends ILoadDataView<BookEnity.RESULTBean> {
        void showLoading();

        void hideLoading();

        void finishRefresh();

        void showTip(String msg);

        void showError(String msg);

        void showError(String msg, int imageRes);

        void showDialog(String msg);

        void hideDialog();

        void openLogin();

        /**
         * Receives the outcome of confirm: the first argument is the result type and the second
         * the text to show, which is empty on success.
         */
        void creatBack(int type, String msg);
    }

    /**
     * Used only for the network check made before each request.
     */
    private Context context;
    /**
     * Target of every callback. Result callbacks reach it on the main thread because each chain
     * observes on AndroidSchedulers.mainThread().
     */
    private RushView activity;

    public RushPresenter(Context context, RushView activity) {
        this.context = context;
        this.activity = activity;
    }


    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {

        // When offline, no request is made and the error view is shown, whether or not this call
        // is a refresh.
        if (NetUtil.isNetworkAvailable(context)) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class).getRushList(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // This runs when the subscription starts, before the request moves to
                            // the io thread. The loading view appears only for a non-refresh load.
                            if (!isRefresh)
                                activity.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<BookEnity>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed refresh keeps the current content, ends the refresh and
                            // shows a tip. A failed first load replaces the content with the error
                            // view instead.
                            if (isRefresh) {
                                activity.finishRefresh();
                                activity.showTip("应用无法访问");
                            } else {
                                activity.showError("应用无法访问");
                            }
                        }

                        @Override
                        public void onNext(BookEnity enity) {
                            // STATUS 0 is the only path that hides the loading view.
                            if (enity.getSTATUS() == 0) {
                                List<BookEnity.RESULTBean.RowsBean> rows = enity.getRESULT().getRows();
                                activity.hideLoading();
                                // An empty first page shows the empty-state image instead of a
                                // list. For example, rows of size 0 go to showError, and loadData
                                // is not called.
                                if (rows.size() > 0) {
                                    activity.loadData(enity.getRESULT());
                                } else {
                                    activity.showError("暂无数据", R.mipmap.yydc_qvesheng);
                                }
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                // On an expired token, the server message is shown and the user is
                                // sent to login; the data view is not touched.
                                activity.showTip(enity.getMESSAGE());
                                activity.openLogin();
                            } else {
                                activity.showError(enity.getMESSAGE(), R.mipmap.yydc_qvesheng);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });

        } else {
            activity.showError("网络异常，请检查网络");
        }
    }

    @Override
    public void getMoreData(HashMap<String, String> params) {
        // A failed page fetch is shown only as a tip, because the rows already loaded stay on
        // screen. No loading view is shown for a page fetch.
        if (NetUtil.isNetworkAvailable(context)) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class).getRushList(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<BookEnity>() {
                        @Override
                        public void onError(Throwable e) {
                            activity.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(BookEnity enity) {
                            if (enity.getSTATUS() == 0) {
                                // The page goes to loadMoreData with no row-count check, so an
                                // empty page is handed to the view unchanged.
                                activity.loadMoreData(enity.getRESULT());
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                activity.showTip(enity.getMESSAGE());
                                activity.openLogin();
                            } else {
                                activity.showTip(enity.getMESSAGE());
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });

        } else {
            activity.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Submits a rush order. The result is passed to creatBack as code 0 with an empty message on
     * success, or code 1 with the server message (or the network error) on failure.
     */
    public void confirm(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(context)) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(BookOrderService.class).confirmRush(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The progress dialog opens when the subscription starts. onNext
                            // closes it before any branch runs, and onError closes it before
                            // reporting.
                            activity.showDialog("抢购中...");

                        }
                    })
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onError(Throwable e) {
                            // A transport failure shows a tip and also reports type 1, so the view
                            // handles it the same way as a rejected order.
                            activity.showTip("应用无法访问");
                            activity.hideDialog();
                            activity.creatBack(1, "应用无法访问");
                        }

                        @Override
                        public void onNext(BaseEnity enity) {
                            activity.hideDialog();
                            if (enity.getSTATUS() == 0) {
                                activity.creatBack(0, "");
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                // On an expired token, the user is sent to login and this path
                                // does not call creatBack.
                                activity.showTip(enity.getMESSAGE());
                                activity.openLogin();
                            } else {
                                // A rejection from the server reports type 1 with the server's
                                // message.
                                activity.creatBack(1, enity.getMESSAGE());
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });

        } else {
            // Offline, no request is made and the dialog is never opened; the attempt still ends
            // in creatBack, which enables submit again.
            activity.showTip("网络异常，请检查网络");
            activity.creatBack(1, "网络异常，请检查网络");
        }
    }
}
