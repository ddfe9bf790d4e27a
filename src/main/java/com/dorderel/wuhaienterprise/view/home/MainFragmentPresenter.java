/*
 * Connects the home screen fragment to its backend requests. Each public method checks
 * connectivity with NetUtil, builds a Connect service from a Retrofit client, runs the call on the
 * io scheduler and delivers the result on the Android main thread. Success, server errors and
 * transport failures are then routed back to the held fragment. Most calls pass the caller's map
 * plus a fresh empty map as their two arguments. Where a reply has a STATUS, 0 means success, and
 * an EXCODE of "INVALID_TOKEN" also opens the login screen. The fragment given to the constructor
 * is the only state, and every callback shares it.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.util.Log;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.MainRetrofitClient;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.Banner;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.CheckMerchantCodeEnity;
import com.dorderel.wuhaienterprise.enity.ChildMoudleEnity;
import com.dorderel.wuhaienterprise.enity.FanKaMoneyEnity;
import com.dorderel.wuhaienterprise.enity.IfAuthority;
import com.dorderel.wuhaienterprise.enity.MainEnity;
import com.dorderel.wuhaienterprise.enity.MainGroupEnity;
import com.dorderel.wuhaienterprise.enity.NewsEnity;
import com.dorderel.wuhaienterprise.enity.PersonMsgEnity;
import com.dorderel.wuhaienterprise.enity.SomeParamsEnity;
import com.dorderel.wuhaienterprise.enity.VideoNewsEnity;
import com.dorderel.wuhaienterprise.utils.NetUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.base.IBasePresenter;
import com.dorderel.wuhaienterprise.view.home.activity.MainFragment;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MainFragmentPresenter implements IBasePresenter {
    /**
     * Receives every UI callback and supplies the Activity for connectivity checks and
     * preferences; no method checks it for null, so it must be set through the constructor before
     * any request is made.
     */
    private MainFragment mainFragment;

    public MainFragmentPresenter(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    /**
     * Loads the personal-info record. showLoading fires at subscription, and only a STATUS 0 reply
     * calls hideLoading before passing the entity to onPerson. The token branch, other server
     * errors and onError all report through showError instead.
     */
    @Override
    public void getData(boolean pullToRefresh, HashMap<String, String> map) {
        Log.e("lsjlkaja   ", "getdata");
        // When offline no request is made, and the network-failure text goes through showError.
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getersonMsg(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mainFragment.showLoading();
                        }})
                    .subscribe(new Subscriber<PersonMsgEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport or conversion failure ends here; this path shows an
                            // error but does not call hideLoading.
                            mainFragment.showError("应用无法访问");
                        }

                        @Override
                        public void onNext(PersonMsgEnity enity) {
                            Log.e("lsjlkaja   ", "getdata0000");
                            // A nonzero STATUS is split by EXCODE: INVALID_TOKEN shows the server
                            // message and then opens login, and any other code shows only the
                            // message.
                            if (enity.getSTATUS() == 0) {
                                mainFragment.hideLoading();
                                mainFragment.onPerson(enity);
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                mainFragment.showError(enity.getMESSAGE());
                                mainFragment.openLogin();
                            } else {
                                mainFragment.showError(enity.getMESSAGE());
                            }
                        }
                    });
        } else {
            mainFragment.showError("网络异常，请检查网络");
        }
    }

    /**
     * Left empty; calling it sends no request and touches no UI.
     */
    @Override
    public void getMoreData(HashMap<String, String> map) {

    }

    /**
     * Fetches the video news list. At subscription it calls hideDialog rather than showing a
     * loader, and on a STATUS 0 reply it hands the RESULT object to loadVideo.
     */
    public void getVideoNewsList(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getVideoNewsList(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mainFragment.hideDialog();
                        }})
                    .subscribe(new Subscriber<VideoNewsEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainFragment.showError("应用无法访问");
                        }

                        @Override
                        public void onNext(VideoNewsEnity enity) {
                            Log.e("VideoNewsEnity   ", enity.toString());
                            // Only success calls hideLoading here; the token branch uses showTip,
                            // whereas the generic error branch uses showError.
                            if (enity.getSTATUS() == 0) {
                                enity.getRESULT().getData();
                                mainFragment.hideLoading();
                                mainFragment.loadVideo(enity.getRESULT());
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                mainFragment.showTip(enity.getMESSAGE());
                                mainFragment.openLogin();
                            } else {
                                mainFragment.showError(enity.getMESSAGE());
                            }
                        }
                    });
        } else {
            mainFragment.showError("网络异常，请检查网络");
        }
    }

    /**
     * Requests the card balance, passing a fixed full URL as the first argument, with the caller's
     * map and an empty map. The reply has no STATUS check: the first entry of request_data goes
     * straight to onFanka.
     */
    public void getFankaMoney(HashMap<String, String> map) {
        Log.e("lsjlkaja   ", "getFankaMoney");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            OtherRetrofitClient.createService(Connect.class)
                    .getFankaMoney("http://203.0.113.10:8081/portal/zkserver.do", map,new HashMap<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<FanKaMoneyEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is signalled by passing null to onFanka. Any
                            // exception that onFanka throws while handling that null is logged and
                            // kept here, so it does not travel back into the subscriber.
                            try {
                                mainFragment.onFanka(null);
                            } catch (Exception e1) {
                                Log.e("首页dsfj   ", e1.toString());
                            }
                        }

                        @Override
                        public void onNext(FanKaMoneyEnity enity) {
                            Log.e("lsjlkaja   ", "getFankaMoney000");
                            Log.e("person111111   ", enity.toString());
                            // Index 0 is read directly, so the reply must hold at least one
                            // request_data entry.
                            FanKaMoneyEnity.RequestDataBean bean = enity.getRequest_data().get(0);
                            mainFragment.onFanka(bean);
                        }
                    });
        } else {
            // Unlike getData, the offline case here uses showTip rather than showError.
            mainFragment.showTip("网络异常，请检查网络");
        }

    }

    /**
     * Fetches news items and forwards the entity to onNews only when STATUS is 0; server errors
     * and transport failures produce no UI feedback.
     */
    public void getNews(HashMap<String, String> map) {
        Log.e("lsjlkaja   ", "getNews");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getNews(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<NewsEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(NewsEnity enity) {
                            Log.e("lsjlkaja   ", "getNews0000");
                            if (enity.getSTATUS() == 0) {
                                mainFragment.onNews(enity);
                            }

                        }
                    });
        } else {
            mainFragment.showTip("网络异常，请检查网络");
        }
    }



    public void getOANews(String url) {
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            Log.e("lsjlkaja   ", "getOANews");
            HashMap<String,String> map = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getOANews(url,map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure reports a count of 0, which is the same value a
                            // reply with no pending items would give.
                            mainFragment.onOaNews(0);
                        }

                        @Override
                        public void onNext(Object o) {
                            Log.e("lsjlkaja   ", "getOANews0000");
                            String s = new Gson().toJson(o);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int todo = jsonObject.getInt("todo");
                                mainFragment.onOaNews(todo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            mainFragment.showTip("网络异常，请检查网络");
        }
    }



    /**
     * Loads banner slides. On STATUS 0 the list inside RESULT goes to loadBanner. Every failure
     * path, including the token case, reports through showTip rather than showError.
     */
    public void getBanner(HashMap<String, String> map) {
        Log.e("lsjlkaja   ", "getBanner");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String, String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getBanner(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<Banner>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainFragment.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(Banner banner) {
                            Log.e("lsjlkaja   ", "getBanner0000");
                            if (banner.getSTATUS() == 0) {
                                List<Banner.RESULTBean.ListBean> list = banner.getRESULT().getList();
                                Log.e("onNext   ", banner.toString());
                                mainFragment.loadBanner(list);
                            } else if ("INVALID_TOKEN".equals(banner.getEXCODE())) {
                                mainFragment.showTip(banner.getMESSAGE());
                                mainFragment.openLogin();
                            } else {
                                mainFragment.showTip(banner.getMESSAGE());
                            }
                        }
                    });

        }else {
            mainFragment.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Loads a child module and passes tag through to loadChild, so one fragment can tell its
     * callers apart. The dialog is closed on transport failure, on a server error other than the
     * token case, and when offline. After a successful reply it is closed only when tag is "2";
     * for other tags this method leaves it open, and the token branch leaves it open too.
     */
    public void getChildModule(HashMap<String, String> map,String tag) {
        Log.e("lsjlkaja   ", "getChildModule");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String,String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getChildModule(map, map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<ChildMoudleEnity>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted follows onNext, so with tag "2" the dialog closes only
                            // after loadChild has run.
                            if ("2".equals(tag)) {
                                mainFragment.hideDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainFragment.hideDialog();
                        }

                        @Override
                        public void onNext(ChildMoudleEnity enity) {
                            Log.e("lsjlkaja   ", "getChildModule00000");
                            if (enity.getSTATUS() == 0) {
                                mainFragment.loadChild(enity, tag);
                            } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
                                mainFragment.showTip(enity.getMESSAGE());
                                mainFragment.openLogin();
                            } else {
                                mainFragment.hideDialog();
                                mainFragment.showTip(enity.getMESSAGE());
                            }
                        }
                    });
        } else {
            mainFragment.hideDialog();
            mainFragment.showTip("网络异常，请检查网络");
        }
    }

    /**
     * Uses MainRetrofitClient rather than OtherRetrofitClient for the main list. The fragment's
     * error(int, String) serves as a status channel: code 0 with empty text at subscription, and
     * code 1 with a message on failure or when offline. The reply goes to loadList without a
     * STATUS check.
     */
    public void getList(HashMap<String, String> map,LinearLayout linearLayout) {
        Log.e("lsjlkaja   ", "getList");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String,String> map1= new HashMap<>();
            MainRetrofitClient.createService(Connect.class)
                    .getMainList(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // This is the only code-0 call, and it is made before the request
                            // starts; every failure below uses code 1.
                            mainFragment.error(0, "");
                        }})
                    .subscribe(new Subscriber<MainEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mainFragment.error(1, "应用无法访问");
                        }

                        @Override
                        public void onNext(MainEnity enity) {
                            Log.e("lsjlkaja   ", "getList0000");
                            Log.e("onNext ", enity.toString());
                            mainFragment.loadList(enity);
                        }
                    });
        } else {
            mainFragment.error(1, "网络异常，请检查网络");
        }
    }

    /**
     * Fetches the main group data and passes the reply to loadGroup without checking STATUS.
     * Failures use the same error(1, message) channel as getList.
     */
    public void getGroup(HashMap<String, String> map, LinearLayout not_vip) {
        Log.e("lsjlkaja   ", "getGroup");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String,String> map1 = new HashMap<>();
          OtherRetrofitClient.createService(Connect.class)
                    .getMainGroup(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<MainGroupEnity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainFragment.error(1, "应用无法访问");
                        }

                        @Override
                        public void onNext(MainGroupEnity enity) {
                            Log.e("lsjlkaja   ", "getList0000");
                            Log.e("onNext ", enity.toString());
                            mainFragment.loadGroup(enity);
                        }
                    });

        } else {
            mainFragment.error(1, "网络异常，请检查网络");
        }

    }

    /**
     * Checks a merchant code while a progress dialog is shown from subscription. After a reply,
     * onCompleted closes the dialog, and onError closes it on failure, so it does not stay open
     * after the request ends. STATUS 0 opens showMoneyDia with the entity, and any other status
     * shows the server message; this method has no INVALID_TOKEN branch.
     */
    public void checkCode(HashMap<String, String> map) {
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String,String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .checkCode(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mainFragment.showDialog("正在检测...");
                        }})
                    .subscribe(new Subscriber<CheckMerchantCodeEnity>() {
                        @Override
                        public void onCompleted() {
                            mainFragment.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainFragment.hideDialog();
                            mainFragment.showTip("应用无法访问");
                        }

                        @Override
                        public void onNext(CheckMerchantCodeEnity enity) {

                            if (enity.getSTATUS() == 0) {

                                mainFragment.showMoneyDia(enity);
                            } else {
                                mainFragment.showTip(enity.getMESSAGE());
                            }

                        }
                    });
        } else
            {
            // The dialog was never opened on this path, so only the tip is shown.
            mainFragment.showTip("网络异常，请检查网络");
            }
    }

    /**
     * Loads parameters and passes the reply to loadParams without a STATUS check. Errors produce
     * no UI feedback, and no message is shown when offline.
     */
    public void getSomeParams(HashMap<String, String> map) {
        Log.e("lsjlkaja   ", "getSomeParams");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            HashMap<String,String> map1 = new HashMap<>();
            OtherRetrofitClient.createService(Connect.class)
                    .getSomeParams(map,map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<SomeParamsEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(SomeParamsEnity enity) {
                            Log.e("lsjlkaja   ", "getSomeParams0000");
                            mainFragment.loadParams(enity);
                        }
                    });
        }
    }

    /**
     * Posts the caller's map and only logs the reply; errors are not reported, and only the
     * offline case reaches the UI, through showTip.
     */
    public void setActive(HashMap<String, String> map) {
        Log.e("lsjlkaja   ", "setActive");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            OtherRetrofitClient.createService(Connect.class)
                    .setActive(map,new HashMap<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<BaseEnity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseEnity enity) {
                            Log.e("lsjlkaja   ", "setActive000");
                            Log.e("BaseEnity   ", enity.toString());
                        }
                    });
        } else {
            mainFragment.showTip("网络异常，请检查网络");
        }

    }

    /**
     * Asks whether a feature should be shown and stores the answer for later reads.
     */
    public void ifAuthority(HashMap<String, String> map) {
        Log.e("lsjlkaja   ", "ifAuthority");
        if (NetUtil.isNetworkAvailable(mainFragment.getActivity())) {
            OtherRetrofitClient.createService(Connect.class)
                    .ifAuthority(map,new HashMap<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }})
                    .subscribe(new Subscriber<IfAuthority>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(IfAuthority enity) {
                            Log.e("lsjlkaja   ", "ifAuthority000");
                            Log.e("IfAuthority   ", enity.toString());
                            // Only a STATUS 0 reply writes the isShow flag under the key
                            // IFAUTHORITY; other replies and errors leave any stored value
                            // unchanged.
                            if (enity.getSTATUS() == 0) {
                                PreferencesUtil.putBoolean(mainFragment.getActivity(), "IFAUTHORITY", enity.getRESULT().isIsShow());
                            }
                        }
                    });
        } else {
            mainFragment.showTip("网络异常，请检查网络");
        }



    }
}
