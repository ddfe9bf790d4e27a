/*
 * Read-only holder for a per-person breakdown. The status fields wrap a RESULTBean whose data list
 * has one DataBean per team member, each with an id, a name and a time value stored as text.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The team members with one title (迟到, 缺卡 …) in a month, and their total of it.
 */
public class StaffDetailEnity {

    private int STATUS;
    private String EXCODE;
    private String MESSAGE;
    private RESULTBean RESULT;

    public int getSTATUS() { return STATUS; }
    public String getEXCODE() { return EXCODE; }
    public String getMESSAGE() { return MESSAGE; }
    public RESULTBean getRESULT() { return RESULT; }

    public static class RESULTBean {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String userId;
            private String userName;
            /**
             * Stored as a String and never parsed here, so callers deal with its format and with
             * null.
             */
            private String time;

            public String getUserId() { return userId; }
            public String getUserName() { return userName; }
            public String getTime() { return time; }
        }
    }
}
