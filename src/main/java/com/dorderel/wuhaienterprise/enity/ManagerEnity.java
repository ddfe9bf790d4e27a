/*
 * Models the hub reply as one data object with three lists: ManageLookEnity chart entries,
 * PublicityBean notices and TaskListBean tasks. The notice and task beans also have one-argument
 * constructors that set only the title or the name.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The office hub's reply: the boards shown, the latest notices and the user's current tasks.
 */
public class ManagerEnity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ManageLookEnity> chartData;
        private List<PublicityBean> publicity;
        private List<TaskListBean> taskList;

        public List<ManageLookEnity> getChartData() {
            return chartData;
        }

        public List<PublicityBean> getPublicity() {
            return publicity;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /** A notice: isPraise 1 is good news, 0 bad news. */
        public static class PublicityBean {

            private int id;
            private String title;
            private int isPraise;
            private String actualReleaseDate;

            /**
             * Builds a notice with only a title; id and isPraise stay 0, so by the class note it
             * reads as bad news, and the release date is null.
             */
            public PublicityBean(String title) {
                this.title = title;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public String getActualReleaseDate() {
                return actualReleaseDate;
            }
        }

        /** A task: days left (0 = due tomorrow, below 0 = overdue); type 3 is a supervised task. */
        public static class TaskListBean {

            private int id;
            private String name;
            private int days;
            private int type;

            /**
             * Builds a task with only a name; days and type stay 0, so by the class note it reads
             * as due tomorrow and not as a supervised task.
             */
            public TaskListBean(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getDays() {
                return days;
            }

            public int getType() {
                return type;
            }
        }
    }
}
