/*
 * Posts the folder list request through ManagerHttp and, on code 0, passes the reply's data
 * unchanged to the folders screen's setFolderList. A failed or refused request calls nothing on
 * the screen beyond the tip ManagerHttp shows.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.files;

import com.dorderel.wuhaienterprise.enity.MyFolderListEnity;
import com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity.AllFileActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.HashMap;

/**
 * Lists the user's folders (searched by name).
 */
public class FolderListPresenter {

    private final AllFileActivity activity;

    public FolderListPresenter(AllFileActivity activity) {
        this.activity = activity;
    }

    public void requestList(boolean isRefresh, String url, HashMap<String, Object> params) {
        ManagerHttp.<MyFolderListEnity>post(activity, url, params, MyFolderListEnity.class,
                reply -> activity.setFolderList(reply.getData()));
    }
}
