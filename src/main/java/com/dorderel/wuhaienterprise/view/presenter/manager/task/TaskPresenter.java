/*
 * Serves the task screen's two independent requests through ManagerHttp, the chart and the list.
 * Each parses its own entity and passes that entity's data to the matching show method. They can
 * be sent in any order, and a failed one leaves the other's result untouched.
 */
package com.dorderel.wuhaienterprise.view.presenter.manager.task;

import com.dorderel.wuhaienterprise.enity.TaskChartEnity;
import com.dorderel.wuhaienterprise.enity.TaskListEnity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.ManagerTaskActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;

import java.util.HashMap;

/**
 * The task screen's requests: the chart of a month or year, and the task list.
 */
public class TaskPresenter {

    private final ManagerTaskActivity activity;

    public TaskPresenter(ManagerTaskActivity activity) {
        this.activity = activity;
    }

    public void loadTaskChart(String url, HashMap<String, Object> params) {
        ManagerHttp.<TaskChartEnity>post(activity, url, params, TaskChartEnity.class,
                reply -> activity.showChartData(reply.getData()));
    }

    public void loadTaskList(String url, HashMap<String, Object> params) {
        ManagerHttp.<TaskListEnity>post(activity, url, params, TaskListEnity.class,
                reply -> activity.showTaskList(reply.getData()));
    }
}
