/*
 * Gson target for the attendance-group reply; apart from the status fields, only the leader list
 * under RESULT carries data.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The user's attendance group (SID 11035): the first leader entry names it, "" when there is none.
 */
public class ApplyEnity {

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
         * Null when the key is missing and possibly empty, so check both before taking the first
         * entry.
         */
        private List<LeaderBean> leader;

        public List<LeaderBean> getLeader() { return leader; }

        public static class LeaderBean {
            private String attendanceName;

            public String getAttendanceName() { return attendanceName; }
        }
    }
}
