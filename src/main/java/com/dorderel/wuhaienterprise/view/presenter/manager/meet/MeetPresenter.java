/*
 * Serves the meeting change screen through ManagerHttp. The room and task lists parse with the
 * shared types in Rooms, so their items arrive typed, and the save reports success back to the
 * screen. Each callback runs only for a reply with code 0; otherwise ManagerHttp shows a tip and
 * the screen gets no call.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.meet;

import com.dorderel.wuhaienterprise.enity.BelongEnity;
import com.dorderel.wuhaienterprise.enity.RoomEnity;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetChangeActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The meeting change form's requests: free rooms at a time, tasks to link, saving the change.
 */
public class MeetPresenter {

    private final MeetChangeActivity activity;

    public MeetPresenter(MeetChangeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only success matters here, so the reply is parsed as a bare Reply and its data is never
     * read.
     */
    public void updateMeet(String url, HashMap<String, Object> params) {
        ManagerHttp.post(activity, url, params, ManagerHttp.Reply.class, reply -> activity.onUpdateSuccess());
    }

    public void loadRooms(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerHttp.Reply<ArrayList<RoomEnity>>>post(activity, url, params, Rooms.ROOMS,
                reply -> activity.setRooms(reply.getData()));
    }

    public void loadBelongs(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerHttp.Reply<ArrayList<BelongEnity>>>post(activity, url, params, Rooms.BELONGS,
                reply -> activity.setBelongs(reply.getData()));
    }
}
