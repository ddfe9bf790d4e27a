/*
 * Runs the two salary requests of SalaryQueryActivity through OtherRetrofitClient and RxJava, each
 * on an IO thread with results delivered on the main thread. getData drives the screen's loading
 * state: a spinner when subscribed, then hideLoading and loadData, a login redirect on an expired
 * token, or an error view. getMoreData is quieter. It never touches the loading state and reports
 * failures only as tips, so the slip already shown stays in place.
 */
package com.dorderel.wuhaienterprise.view.home.salary;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BonusEnity;
import com.dorderel.wuhaienterprise.enity.SalaryEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Loads the pay slip (getData) and the bonuses (getMoreData) for SalaryQueryActivity.
 */
public class SalaryQueryPresenter implements IBasePresenter {
    private SalaryQueryActivity activity;

    public SalaryQueryPresenter(SalaryQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(final boolean isRefresh, HashMap<String, String> params) {
        // With no network, the error view is shown at once and no request is built.
        if (NetUtil.isNetworkAvailable(activity)) {
            OtherRetrofitClient.createService(Connect.class).getSalary(params, new HashMap<String, String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            activity.showLoading();
                        }
                    })
                    .subscribe(new Subscriber<SalaryEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed call or an unparsable reply replaces the loading state with
                            // a fixed "app cannot be reached" error.
                            activity.showError("应用无法访问");
                        }

                        @Override
                        public void onNext(SalaryEnity enity) {
                            // STATUS 0 hides the spinner and passes RESULT to loadData.
                            // "INVALID_TOKEN" shows the message and opens login. Any other status
                            // shows the server's message with the yydc_qvesheng image in the error
                            // view.
                            if (enity.getSTATUS() == 0) {
                                activity.hideLoading();
                                activity.loadData(enity.getRESULT());
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                activity.showTip(enity.getMESSAGE());
                                activity.openLogin();
                            } else {
                                activity.showError(enity.getMESSAGE(), R.mipmap.yydc_qvesheng);
                            }
                        }
                    });
        } else {
            activity.showError("网络异常，请检查网络");
        }
    }

    @Override
    public void getMoreData(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(activity)) {
            OtherRetrofitClient.createService(Connect.class).getBonus(params, new HashMap<String, String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BonusEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(BonusEnity enity) {
                            // STATUS 0 passes the bonus list from RESULT to loadBonus. Any other
                            // status, including an expired token, only shows the server's message
                            // as a tip.
                            if (enity.getSTATUS() == 0) {
                                activity.loadBonus(enity.getRESULT().getList());
                            } else {
                                activity.showTip(enity.getMESSAGE());
                            }
                        }
                    });
        }
    }
}
