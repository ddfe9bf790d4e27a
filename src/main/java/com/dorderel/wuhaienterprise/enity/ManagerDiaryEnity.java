/*
 * Models a paged reply: data holds the page count and a list of diary records, each with an id, a
 * name, a creation date and a list of ManagerDiaryDataEnity details. Unlike the upper-case replies
 * here, the top level has only a data field and no status.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One page of work diaries.
 */
public class ManagerDiaryEnity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Primitive int, so it reads 0 when the reply omits it.
         */
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /** A diary with its first entries. */
        public static class RecordsBean {

            private int id;
            private String logName;
            private String createDate;
            /**
             * Null when a diary comes without details; the list's elements are
             * ManagerDiaryDataEnity.
             */
            private List<ManagerDiaryDataEnity> details;

            public int getId() {
                return id;
            }

            public String getLogName() {
                return logName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public List<ManagerDiaryDataEnity> getDetails() {
                return details;
            }
        }
    }
}
