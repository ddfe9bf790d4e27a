/*
 * Reads and saves the hub's board choice through ManagerHttp for one look screen. Loading passes
 * the parsed entity's data to bindLookData. Saving reads nothing of its reply and finishes the
 * screen with a result once the server answers code 0.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager;

import com.dorderel.wuhaienterprise.enity.ManagerLookEnity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerLookActivity;

import java.util.HashMap;

/**
 * Reads and saves which boards the hub shows.
 */
public class ManagerLookPresenter {

    private final ManagerLookActivity activity;

    public ManagerLookPresenter(ManagerLookActivity activity) {
        this.activity = activity;
    }

    public void loadLookData(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerLookEnity>post(activity, url, params, ManagerLookEnity.class,
                reply -> activity.bindLookData(reply.getData()));
    }

    public void saveLookData(String url, HashMap<String, Object> params) {
        ManagerHttp.post(activity, url, params, ManagerHttp.Reply.class, reply -> activity.finishWithResult());
    }
}
