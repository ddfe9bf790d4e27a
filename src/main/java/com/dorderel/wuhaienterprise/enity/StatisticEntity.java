/*
 * Three-level, read-only model. The response wraps a RESULTBean that names the person and the
 * attendance rule. RESULTBean holds DataBeanX groups, one per title, and each group holds DataBean
 * days. Group and day both use the field names time and data, so RESULTBean.getData and
 * DataBeanX.getData return lists of different element types. Every value, counts and dates
 * included, is kept as a String.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One person's attendance of a month or week (SID 11006): one group per title (出勤天数, 迟到,
 * 缺卡 …) with its total and its days.
 */
public class StatisticEntity {

    private int STATUS;
    private String EXCODE;
    private String MESSAGE;
    private RESULTBean RESULT;

    public int getSTATUS() { return STATUS; }
    public String getEXCODE() { return EXCODE; }
    public String getMESSAGE() { return MESSAGE; }
    public RESULTBean getRESULT() { return RESULT; }

    public static class RESULTBean {
        private String attendanceName;
        private String userName;
        private String userId;
        private List<DataBeanX> data;

        public String getAttendanceName() { return attendanceName; }
        public String getUserName() { return userName; }
        public String getUserId() { return userId; }
        public List<DataBeanX> getData() { return data; }

        public static class DataBeanX {
            private String title;
            /**
             * The group's total, kept as text. It is not recomputed from the days in data, so the
             * two can differ.
             */
            private String time;
            private List<DataBean> data;

            public String getTitle() { return title; }
            public String getTime() { return time; }
            public List<DataBean> getData() { return data; }

            /** A day of the group; approval "0" = nothing applied for yet. */
            public static class DataBean {
                private String date;
                private String week;
                /**
                 * The time for that single day, separate from the group total in DataBeanX.time.
                 */
                private String time;
                /**
                 * Compared as text, so a caller must test against the string "0", not the number
                 * 0. A null approval matches neither.
                 */
                private String approval;
                private String remark;
                private String signId;
                private String signType;

                public String getDate() { return date; }
                public String getWeek() { return week; }
                public String getTime() { return time; }
                public String getApproval() { return approval; }
                public String getRemark() { return remark; }
                public String getSignId() { return signId; }
                public String getSignType() { return signType; }
            }
        }
    }
}
