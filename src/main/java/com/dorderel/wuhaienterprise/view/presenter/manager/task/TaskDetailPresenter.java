package com.dorderel.wuhaienterprise.view.presenter.manager.task;

import com.dorderel.wuhaienterprise.enity.ManagerDetailEnity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.ManagerTaskDetailActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.HashMap;

/**
 * The task detail's requests: the task, and its actions (delete, complete, publish, refuse).
 */
public class TaskDetailPresenter {

    private final ManagerTaskDetailActivity activity;

    public TaskDetailPresenter(ManagerTaskDetailActivity activity) {
        this.activity = activity;
    }

    public void loadTaskDetail(String url, HashMap<String, Object> params) {
        ManagerHttp.<ManagerDetailEnity>post(activity, url, params, ManagerDetailEnity.class,
                reply -> activity.showDetail(reply.getData()));
    }

    /** One action on the task; its path says which. */
    public void taskAction(final String url, HashMap<String, Object> params) {
        ManagerHttp.post(activity, url, params, ManagerHttp.Reply.class, reply -> activity.onActionDone(url));
    }
}
