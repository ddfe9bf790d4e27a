package com.dorderel.wuhaienterprise.view.presenter.manager.task;

import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerHttp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The reply types of the task forms' requests. */
final class Tasks {

    /** The responsible user(s) of a department; the first is the one chosen. */
    static final Type DEPT_USERS = new TypeToken<ManagerHttp.Reply<ArrayList<ManagerUnitBean>>>() {
    }.getType();
    /** An uploaded file's URL, a preview page's URL. */
    static final Type TEXT = new TypeToken<ManagerHttp.Reply<String>>() {
    }.getType();

    private Tasks() {
    }
}
