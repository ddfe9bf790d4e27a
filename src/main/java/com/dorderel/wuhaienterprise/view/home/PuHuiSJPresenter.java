/*
 * Fetches paged rows for the PuHuiSJ list fragment, using the same getSJ request for the first
 * page and for later pages. getData handles first loads and pull-to-refresh: it shows a loading
 * view only on a first load and picks the loading or empty view by row count. Its errors go to a
 * refresh tip or an error view. getMoreData loads a further page and reports every problem as a
 * tip. In both methods, a non-zero STATUS with EXCODE INVALID_TOKEN shows the message and opens
 * the login screen.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.PuHuiSJEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSJFragment;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PuHuiSJPresenter implements IBasePresenter {

    private PuHuiSJFragment sjFragment;
    HashMap<String, String> params;

    public PuHuiSJPresenter(PuHuiSJFragment sjFragment) {
        this.sjFragment = sjFragment;
    }


    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(sjFragment.getActivity())) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getSJ(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // A pull-to-refresh already has its own indicator, so the full-screen
                            // loading view is shown only for a first load.
                            if (!isRefresh)
                                sjFragment.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<PuHuiSJEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a refresh, the list already shown stays and only a tip appears.
                            // On a first load, the error view replaces the loading view.
                            if (isRefresh) {
                                sjFragment.finishRefresh();
                                sjFragment.showTip("应用无法访问");
                            } else {
                                sjFragment.showError("应用无法访问");
                            }
                        }

                        @Override
                        public void onNext(PuHuiSJEnity enity) {
                            Log.e("dssas   ", enity.toString());
                            if (enity.getSTATUS() == 0) {

                                PuHuiSJEnity.RESULTBean result = enity.getRESULT();
                                // Example: 3 rows hide the loading view, while 0 rows show the
                                // empty view. loadData runs in both cases, so the fragment
                                // receives the result either way.
                                if (result.getRows().size() > 0) {
                                    sjFragment.hideLoading();
                                } else {
                                    sjFragment.loadNoData();
                                }
                                sjFragment.loadData(result);
                            } else {
                                // The constant comes first in equals, so a null EXCODE simply
                                // takes the else branch.
                                if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                    sjFragment.showTip(enity.getMESSAGE());
                                    sjFragment.openLogin();
                                } else {
                                    sjFragment.showError(enity.getMESSAGE());
                                }
                            }
                        }
                    });
        } else {
            // Without a network, the error view is shown even for a refresh, and finishRefresh is
            // not called.
            sjFragment.showError("网络异常，请检查网络");
        }
    }


    /**
     * Loads a further page while the list is on screen. Failures are shown only as tips, and no
     * loading, empty or error view is touched.
     */
    @Override
    public void getMoreData(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(sjFragment.getActivity())) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getSJ(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<PuHuiSJEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                            sjFragment.showTip("应用无法访问");

                        }

                        @Override
                        public void onNext(PuHuiSJEnity enity) {
                            Log.e("dssas   ", enity.toString());
                            if (enity.getSTATUS() == 0) {
                                PuHuiSJEnity.RESULTBean result = enity.getRESULT();
                                // The result is handed over without the row-count check that
                                // getData makes, so an empty page reaches loadMoreData as it is.
                                sjFragment.loadMoreData(result);
                            } else {
                                if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                    sjFragment.showTip(enity.getMESSAGE());
                                    sjFragment.openLogin();
                                } else {
                                    sjFragment.showTip(enity.getMESSAGE());
                                }
                            }
                        }
                    });
        } else {
            sjFragment.showTip("网络异常，请检查网络");
        }
    }
}
