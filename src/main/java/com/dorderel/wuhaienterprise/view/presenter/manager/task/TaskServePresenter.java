/*
 * Serves the sub-task screen through ManagerHttp. The detail fills the form, the department
 * request yields one chosen user, and the preview request returns a page address that the screen
 * opens. The save posts the task as JSON and reports only the new task's id, and the upload
 * returns the server's text for the file. Each callback runs only when the reply's code is 0.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.task;

import com.dorderel.wuhaienterprise.enity.ManagerDetailEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.TaskCreateEnity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.TaskServeActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * The sub-task form's requests: the task, a department's responsible user, an attachment's
 * preview page, saving, an upload.
 */
public class TaskServePresenter {

    private final TaskServeActivity activity;

    public TaskServePresenter(TaskServeActivity activity) {
        this.activity = activity;
    }

    public void loadTaskDetail(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerDetailEnity>post(activity, url, params, ManagerDetailEnity.class,
                reply -> activity.fillFromDetail(reply.getData()));
    }

    public void loadDeptDuty(String url, HashMap<String, Object> params) {
        // Only the first user of the list is passed on, so the reply must hold at least one.
        ManagerHttp.<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>post(activity, url, params, Tasks.DEPT_USERS,
                reply -> activity.setMainDuty(reply.getData().get(0)));
    }

    public void loadDocPreview(String url, HashMap<String, Object> params) {
        // The reply's data is a plain string, parsed through Tasks.TEXT, and is passed straight to
        // openZipWeb.
        ManagerHttp.<ManagerHttp.Reply<String>>post(activity, url, params, Tasks.TEXT,
                reply -> activity.openZipWeb(reply.getData()));
    }

    public void saveTask(String url, String json) {
        // Unlike the other task forms, only the id from the reply's data reaches the screen, not
        // the whole entity.
        ManagerHttp.<TaskCreateEnity>postJson(activity, url, json, TaskCreateEnity.class,
                reply -> activity.onTaskSaved(reply.getData().getId()));
    }

    public void uploadFile(String url, MultipartBody.Part file) {
        ManagerHttp.<ManagerHttp.Reply<String>>upload(activity, url, file, Tasks.TEXT,
                reply -> activity.onFileUploaded(reply.getData()));
    }
}
