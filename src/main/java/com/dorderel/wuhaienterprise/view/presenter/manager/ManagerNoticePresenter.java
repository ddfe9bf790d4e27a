package com.dorderel.wuhaienterprise.view.presenter.manager;

import com.dorderel.wuhaienterprise.enity.ManagerNoticeEnity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerNoticeActivity;

import java.util.HashMap;

/**
 * Pages through the notices (searched by title).
 */
public class ManagerNoticePresenter {

    private final ManagerNoticeActivity activity;

    public ManagerNoticePresenter(ManagerNoticeActivity activity) {
        this.activity = activity;
    }

    public void loadData(boolean isRefresh, String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerNoticeEnity>post(activity, url, params, ManagerNoticeEnity.class,
                reply -> activity.loadData(reply.getData()));
    }

    /** A failed page ends the loading, as when there are no more pages. */
    public void loadMoreData(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerNoticeEnity>post(activity, url, params, ManagerNoticeEnity.class,
                reply -> activity.loadMoreData(reply.getData()), activity::loadNoData);
    }
}
