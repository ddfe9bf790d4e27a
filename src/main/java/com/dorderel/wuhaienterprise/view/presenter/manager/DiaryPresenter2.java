package com.dorderel.wuhaienterprise.view.presenter.manager;

import com.dorderel.wuhaienterprise.enity.ManagerDiaryEnity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryActivity;

import java.util.HashMap;

/**
 * Pages through the user's diaries (in a date range).
 */
public class DiaryPresenter2 {

    private final DiaryActivity activity;

    public DiaryPresenter2(DiaryActivity activity) {
        this.activity = activity;
    }

    public void getData(boolean isShowDialog, String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerDiaryEnity>post(activity, url, params, ManagerDiaryEnity.class,
                reply -> activity.loadData(reply.getData()));
    }

    /** A failed page ends the loading, as when there are no more pages. */
    public void getMoreData(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerDiaryEnity>post(activity, url, params, ManagerDiaryEnity.class,
                reply -> activity.loadMoreData(reply.getData()), activity::loadNoData);
    }
}
