/*
 * Serves the task create screen through ManagerHttp with three independent requests. The task goes
 * as a JSON body, and its parsed TaskCreateEnity is handed whole to onTaskCreated. The department
 * request yields one chosen user, and the upload posts a multipart file part and returns the text
 * the server sends back.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.task;

import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.TaskCreateEnity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.TaskCreateActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * The task create form's requests: saving the task, a department's responsible user, an upload.
 */
public class HttpPresenter {

    private final TaskCreateActivity activity;

    public HttpPresenter(TaskCreateActivity activity) {
        this.activity = activity;
    }

    public void saveTask(String url, String json) {
        ManagerHttp.<TaskCreateEnity>postJson(activity, url, json, TaskCreateEnity.class, activity::onTaskCreated);
    }

    public void requestDeptUser(String url, HashMap<String, Object> params) {
        // Only the first user of the list is passed on, so the reply must hold at least one.
        ManagerHttp.<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>post(activity, url, params, Tasks.DEPT_USERS,
                reply -> activity.onUnitChosen(reply.getData().get(0)));
    }

    public void uploadFile(String url, MultipartBody.Part file) {
        // The reply's data is a plain string, which Tasks.TEXT parses as Reply<String>.
        ManagerHttp.<ManagerHttp.Reply<String>>upload(activity, url, file, Tasks.TEXT,
                reply -> activity.onFileUploaded(reply.getData()));
    }
}
