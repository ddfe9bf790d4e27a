package com.dorderel.wuhaienterprise.view.presenter.manager.meet;

import com.dorderel.wuhaienterprise.enity.MeetListEnity;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetFragment;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.HashMap;

/**
 * Pages through the meetings of a tab (the user's meetings, or those they manage).
 */
public class MeetListPresenter {

    private final MeetFragment fragment;

    public MeetListPresenter(MeetFragment fragment) {
        this.fragment = fragment;
    }

    public void loadData(boolean isRefresh, String url, HashMap<String, Object> params) {
        ManagerHttp.<MeetListEnity>post((BaseActivity) fragment.getActivity(), url, params, MeetListEnity.class,
                reply -> fragment.loadData(reply.getData()));
    }

    /** A failed page ends the loading, as when there are no more pages. */
    public void loadMoreData(String url, HashMap<String, Object> params) {
        ManagerHttp.<MeetListEnity>post((BaseActivity) fragment.getActivity(), url, params, MeetListEnity.class,
                reply -> fragment.loadMoreData(reply.getData()), fragment::loadNoData);
    }
}
