package com.dorderel.wuhaienterprise.view.presenter.manager;

import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The picker's requests: the units and people of one level, and the responsible user of a chosen
 * department.
 */
public class HttpHelper {

    private final ManagerChooseActivity activity;

    public HttpHelper(ManagerChooseActivity activity) {
        this.activity = activity;
    }

    public void loadUnits(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>post(activity, url, params,
                new TypeToken<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>() {
                }.getType(),
                reply -> activity.setUnits(reply.getData()));
    }

    /** The department chosen is handed back as its responsible user, and the choice ends. */
    public void loadDeptUsers(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>post(activity, url, params,
                new TypeToken<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>() {
                }.getType(),
                reply -> {
                    if (!reply.getData().isEmpty()) {
                        ArrayList<ManagerUnitBean> chosen = new ArrayList<>();
                        chosen.add(reply.getData().get(0));
                        ManagerChooseList.setChooseList(chosen);
                    }
                    activity.onBack();
                });
    }
}
