/*
 * Posts the file list request through ManagerHttp and, on code 0, passes just the records of the
 * reply's data to the files screen's setFileList. A failed or refused request calls nothing on the
 * screen beyond the tip ManagerHttp shows.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.files;

import com.dorderel.wuhaienterprise.enity.MyFileListEnity;
import com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity.MyFilesActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.HashMap;

/**
 * Lists the user's files (of a folder, searched by name).
 */
public class FileListPresenter {

    private final MyFilesActivity activity;

    public FileListPresenter(MyFilesActivity activity) {
        this.activity = activity;
    }

    public void requestList(boolean isRefresh, String url, HashMap<String, Object> params) {
        ManagerHttp.<MyFileListEnity>post(activity, url, params, MyFileListEnity.class,
                reply -> activity.setFileList(reply.getData().getRecords()));
    }
}
