/*
 * Read-only list of task entries, each with id, name, status code, type and day count. Unlike the
 * other response models here, no STATUS, EXCODE or MESSAGE wrapper surrounds the list.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The user's tasks: status 0 being created, 1 not started, 2 in progress, 3 done.
 */
public class TaskListEnity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * Expected to be one of the class comment's codes, but any other int passes through
         * unchecked.
         */
        private int status;
        private int type;
        private int days;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getDays() {
            return days;
        }
    }
}
