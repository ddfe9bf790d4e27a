/*
 * Posts the request for one meeting through ManagerHttp, with the caller's URL and params
 * unchanged. When the reply's code is 0, it shows the parsed MeetDetailEnity's data on the detail
 * screen; otherwise only ManagerHttp's tip appears.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.meet;

import com.dorderel.wuhaienterprise.enity.MeetDetailEnity;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetingDetailActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.HashMap;

/**
 * Loads one meeting.
 */
public class MeetDetailPresenter {

    private final MeetingDetailActivity activity;

    public MeetDetailPresenter(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    public void loadDetail(String url, HashMap<String, Object> params) {
        ManagerHttp.<MeetDetailEnity>post(activity, url, params, MeetDetailEnity.class,
                reply -> activity.showDetail(reply.getData()));
    }
}
