/*
 * Models a paged reply: data holds a page count and a list of notice records, each with an id, a
 * title, an isPraise flag and a release date. The record fields match ManagerEnity's
 * PublicityBean, but the two are separate classes with no shared type.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One page of notices.
 */
public class ManagerNoticeEnity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private int id;
            private String title;
            /**
             * An int flag rather than a boolean, and it reads 0 when the reply omits it.
             */
            private int isPraise;
            private String actualReleaseDate;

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
    }
}
