/*
 * Sends the diary form's requests through ManagerHttp for whichever form screen built it, change
 * or create, and hands each parsed reply back to that screen. The constructor used decides which
 * screen field is set, and the other stays null. Each request method reads the field it needs, so
 * requestDetail and requestTitles serve only the change screen and getBelongList only the create
 * screen. submitDiary serves both and finishes the screen that made it.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager;

import com.dorderel.wuhaienterprise.enity.BelongEnity;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDetailDataEnity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryChangeActivity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryCreateActivity;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The diary form's requests (change or create): the diary to change, the tasks an entry may
 * belong to, and saving the diary.
 */
public class ManagerDiaryPresenter {

    /**
     * Kept as a constant because the anonymous TypeToken subclass records the full generic type,
     * which lets Gson build BelongEnity items rather than plain maps. It is built once and shared
     * by both list requests.
     */
    private static final Type BELONGS = new TypeToken<ManagerHttp.Reply<ArrayList<BelongEnity>>>() {
    }.getType();

    private DiaryChangeActivity changeActivity;
    private DiaryCreateActivity createActivity;

    public ManagerDiaryPresenter(DiaryChangeActivity activity) {
        this.changeActivity = activity;
    }

    public ManagerDiaryPresenter(DiaryCreateActivity activity) {
        this.createActivity = activity;
    }

    private BaseActivity view() {
        return changeActivity != null ? changeActivity : createActivity;
    }

    public void requestDetail(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerHttp.Reply<ManagerDiaryDetailDataEnity>>post(changeActivity, url, params,
                new TypeToken<ManagerHttp.Reply<ManagerDiaryDetailDataEnity>>() {
                }.getType(),
                reply -> changeActivity.fillDetail(reply.getData()));
    }

    public void requestTitles(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerHttp.Reply<ArrayList<BelongEnity>>>post(changeActivity, url, params, BELONGS,
                reply -> changeActivity.showBelong(reply.getData()));
    }

    public void getBelongList(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerHttp.Reply<ArrayList<BelongEnity>>>post(createActivity, url, params, BELONGS,
                reply -> createActivity.openBelongDialog(reply.getData()));
    }

    public void submitDiary(String url, String json) {
        // Nothing of the reply's data is read, so a bare Reply is enough; a code 0 alone finishes
        // the screen.
        ManagerHttp.postJson(view(), url, json, ManagerHttp.Reply.class, reply -> {
            if (changeActivity != null) {
                changeActivity.finishWithResult();
            } else {
                createActivity.finishWithResult();
            }
        });
    }
}
