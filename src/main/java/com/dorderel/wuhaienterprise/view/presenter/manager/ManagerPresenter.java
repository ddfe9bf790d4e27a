/*
 * Posts the hub request through ManagerHttp and hands the data of the parsed ManagerEnity to the
 * hub screen's bindData. On a refused or failed request the screen gets no call, only the tip
 * ManagerHttp shows.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager;

import com.dorderel.wuhaienterprise.enity.ManagerEnity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerActivity;

import java.util.HashMap;

/**
 * Loads the office hub: boards, notices and tasks.
 */
public class ManagerPresenter {

    private final ManagerActivity activity;

    public ManagerPresenter(ManagerActivity activity) {
        this.activity = activity;
    }

    public void loadManagerData(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerEnity>post(activity, url, params, ManagerEnity.class,
                reply -> activity.bindData(reply.getData()));
    }
}
