/*
 * Wraps three ManagerHttp posts for DiaryDetailActivity. Each post passes the activity, the URL
 * and parameters, the type to parse the reply as, and a callback that hands the result back to the
 * screen.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager;

import android.os.Bundle;

import com.dorderel.wuhaienterprise.enity.ManagerDiaryDetailDataEnity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryDetailActivity;
import com.dorderel.wuhaienterprise.view.web.ZipWebActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The diary detail's requests: the diary, its document, and deleting it.
 */
public class DiaryPresenter {

    private final DiaryDetailActivity activity;

    public DiaryPresenter(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    public void getDiaryDetail(String url, HashMap<String, Object> params) {
        // A TypeToken subclass keeps the full generic type Reply<ManagerDiaryDetailDataEnity>,
        // which a plain class literal would erase, so Gson can build the inner data object.
        ManagerHttp.<ManagerHttp.Reply<ManagerDiaryDetailDataEnity>>post(activity, url, params,
                new TypeToken<ManagerHttp.Reply<ManagerDiaryDetailDataEnity>>() {
                }.getType(),
                reply -> activity.showDetail(reply.getData()));
    }

    /** The diary shown (the screen's "id") as a document, opened in the attachment viewer. */
    public void downloadDiary(String url) {
        HashMap<String, Object> params = new HashMap<>();
        // getInt returns 0 if the extras hold no "id".
        params.put("id", activity.getIntent().getExtras().getInt("id"));
        ManagerHttp.<ManagerHttp.Reply<String>>post(activity, url, params,
                new TypeToken<ManagerHttp.Reply<String>>() {
                }.getType(),
                reply -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", reply.getData());
                    bundle.putString("tag", "manager");
                    activity.openActivity(ZipWebActivity.class, bundle);
                });
    }

    public void deleteDiary(String url, HashMap<String, Object> params) {
        // The raw Reply class is enough here because the callback ignores the reply and only calls
        // onDeleted.
        ManagerHttp.post(activity, url, params, ManagerHttp.Reply.class, reply -> activity.onDeleted());
    }
}
