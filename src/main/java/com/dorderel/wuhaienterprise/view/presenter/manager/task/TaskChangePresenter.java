/*
 * Serves the task change screen through ManagerHttp. The detail request fills the form from the
 * parsed ManagerDetailEnity's data, and the department request yields one chosen user. The save
 * posts the task as a JSON body and hands the whole parsed TaskCreateEnity to onTaskSaved. Each
 * callback runs only when the reply's code is 0.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.task;

import com.dorderel.wuhaienterprise.enity.ManagerDetailEnity;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.enity.TaskCreateEnity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.TaskChangeActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The task change form's requests: the task, a department's responsible user, saving.
 */
public class TaskChangePresenter {

    private final TaskChangeActivity activity;

    public TaskChangePresenter(TaskChangeActivity activity) {
        this.activity = activity;
    }

    public void getTaskDetail(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerDetailEnity>post(activity, url, params, ManagerDetailEnity.class,
                reply -> activity.fillFromDetail(reply.getData()));
    }

    public void getDeptUsers(String url, HashMap<String, Object> params) {
        // Only the first user of the list is passed on, so the reply must hold at least one.
        ManagerHttp.<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>post(activity, url, params, Tasks.DEPT_USERS,
                reply -> activity.onUnitPicked(reply.getData().get(0)));
    }

    public void saveTask(String url, String json) {
        ManagerHttp.<TaskCreateEnity>postJson(activity, url, json, TaskCreateEnity.class, activity::onTaskSaved);
    }
}
