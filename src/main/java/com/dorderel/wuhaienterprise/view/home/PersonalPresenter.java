/*
 * Loads data for the personal-center fragment through three server calls. getData fetches the
 * person profile, checkCode verifies a merchant code, and getFankaMoney reads a balance from a
 * fixed endpoint URL. Each call checks connectivity against the fragment's activity, runs on the
 * io scheduler and switches to the main thread before touching the fragment. checkCode shows and
 * hides a progress dialog around its request, and getData ends the pull-to-refresh state.
 * getFankaMoney reports a failure by passing null to onFanka.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.util.Log;

import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.CheckMerchantCodeEnity;
import com.dorderel.wuhaienterprise.enity.FanKaMoneyEnity;
import com.dorderel.wuhaienterprise.enity.PersonMsgEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.activity.PersonalFragment;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PersonalPresenter implements IBasePresenter {
    private PersonalFragment fragment;
    HashMap<String, String> params;

    public PersonalPresenter(PersonalFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * The dialog opened in doOnSubscribe is closed by whichever of onCompleted or onError ends the
     * stream.
     */
    public void checkCode(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .checkCode(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // This sits after subscribeOn in the chain, so it runs on the caller's
                            // thread when subscribe is called, before the request goes out.
                            fragment.showDialog("正在检测...");
                        }
                    })
                    .subscribe(new Subscriber<CheckMerchantCodeEnity>() {
                        @Override
                        public void onCompleted() {
                            fragment.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            fragment.hideDialog();
                            fragment.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(CheckMerchantCodeEnity enity) {
                            // STATUS 0 means the code was accepted. For example, STATUS 0 opens
                            // showMoneyDia with the whole reply, while STATUS 1 shows the server's
                            // MESSAGE as a tip.
                            if(enity.getSTATUS()==0){
                                fragment.showMoneyDia(enity);

                            }else{
                                fragment.showTip(enity.getMESSAGE());
                            }

                        }
                    });
        } else {
            fragment.showTip("网络异常，请检查网络");
        }
    }


    /**
     * isRefresh only controls refresh handling. On completion, finishRefresh runs only for a
     * refresh. On error, both finishRefresh and the tip appear only when isRefresh is true, so a
     * failed non-refresh load shows nothing. The no-network branch ends the refresh regardless of
     * isRefresh.
     */
    @Override
    public void getData(boolean isRefresh, HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getersonMsg(params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<PersonMsgEnity>() {
                        @Override
                        public void onCompleted() {
                            if (isRefresh)
                                fragment.finishRefresh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isRefresh) {
                                fragment.finishRefresh();
                                fragment.showTip("应用无法访问");
                            }
                        }

                        @Override
                        public void onNext(PersonMsgEnity enity) {
                            Log.e("person111111   ", enity.toString());
                            // The profile is handed over unchecked; the fragment reads its fields.
                            fragment.onPerson(enity);
                        }
                    });
        } else {
            fragment.finishRefresh();
            fragment.showTip("网络异常，请检查网络");
        }
    }
    /**
     * The first argument to getFankaMoney is a full URL, so this request goes to a fixed host
     * instead of using only the params. No dialog or refresh state is touched on success or
     * failure.
     */
    public void getFankaMoney(HashMap<String, String> params) {
        if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
            HashMap<String, String> headers = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getFankaMoney("http://203.0.113.10:8081/portal/zkserver.do",params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Subscriber<FanKaMoneyEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try{
                                // A failed request is reported as onFanka(null), so onFanka has to
                                // accept null. Any exception it throws is caught and logged so it
                                // does not escape the subscriber.
                                fragment.onFanka(null);
                            }catch (Exception e2){
                                Log.e("个人中心dsfj   ",e2.toString());
                            }

                        }

                        @Override
                        public void onNext(FanKaMoneyEnity enity) {
                            Log.e("person111111   ", enity.toString());
                            // Only the first element of request_data is used, and get(0) throws on
                            // an empty list.
                            FanKaMoneyEnity.RequestDataBean data = enity.getRequest_data().get(0);
                            fragment.onFanka(data);
                        }
                    });
        } else {
            // This ends any running refresh even though the balance call is not itself driven by a
            // refresh.
            fragment.finishRefresh();
            fragment.showTip("网络异常，请检查网络");
        }
    }



    @Override
    public void getMoreData(HashMap<String, String> params) {

    }
}
