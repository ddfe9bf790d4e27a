/*
 * Read-only holder for team-wide counts: RESULTBean.data holds one entry per title, each with its
 * count.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The team's attendance of a month: how often each title (迟到, 缺卡 …) occurred.
 */
public class StaffStatisticEnity {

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
            private String title;
            /**
             * The count is text, not an int. A value such as "3" must be parsed before summing or
             * comparing, and nothing here rejects null or non-numeric text.
             */
            private String number;

            public String getTitle() { return title; }
            public String getNumber() { return number; }
        }
    }
}
