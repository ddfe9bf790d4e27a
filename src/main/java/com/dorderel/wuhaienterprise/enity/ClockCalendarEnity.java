/*
 * Holds a status reply whose RESULT wraps a list of date and type pairs, three nested levels deep.
 * The class has only getters, so nothing in it changes a value once the fields are filled.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The marked days of a month (SID 11004): type "1" = a day with punches.
 */
public class ClockCalendarEnity {

    private int STATUS;
    private String EXCODE;
    private String MESSAGE;
    private RESULTBean RESULT;

    public int getSTATUS() { return STATUS; }
    public String getEXCODE() { return EXCODE; }
    public String getMESSAGE() { return MESSAGE; }
    public RESULTBean getRESULT() { return RESULT; }

    public static class RESULTBean {
        /**
         * Left null when the reply has no data, since the field has no initializer; check it
         * before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String type;
            /**
             * Kept as text, so any date parsing or comparison is up to the reader.
             */
            private String date;

            public String getType() { return type; }
            public String getDate() { return date; }
        }
    }
}
