/*
 * Models a paged reply: data holds a page count and a list of meeting records, each with an id and
 * its name, time, room and status name as strings.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One page of meetings.
 */
public class MeetListEnity {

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
            private String meetName;
            /**
             * A String, so ordering or comparing meetings by time needs the reader to parse it
             * first.
             */
            private String meetTime;
            private String roomName;
            /**
             * The status comes as display text, not as a code, so the reader gets no numeric
             * status to branch on.
             */
            private String statusName;

            public int getId() {
                return id;
            }

            public String getMeetName() {
                return meetName;
            }

            public String getMeetTime() {
                return meetTime;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getStatusName() {
                return statusName;
            }
        }
    }
}
