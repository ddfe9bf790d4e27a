/*
 * Gson target for one page of applications. RESULT holds the rows and the page total. Each row
 * carries the kind of application, its ids, whether it waits for this user, its state, and the
 * applicant and time fields. The classes only hold parsed values; they decide nothing.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One page of the approvals (SID 11040) or copies (SID 11079) of a month.
 */
public class ApproveEnity {

    private int STATUS;
    private String EXCODE;
    private String MESSAGE;
    private RESULTBean RESULT;

    public int getSTATUS() { return STATUS; }
    public String getEXCODE() { return EXCODE; }
    public String getMESSAGE() { return MESSAGE; }
    public RESULTBean getRESULT() { return RESULT; }

    public static class RESULTBean {
        private List<ListBean> data;
        /**
         * A count of pages, not of rows; being an int, it reads 0 when the reply leaves it out.
         */
        private int pageTotal;

        public List<ListBean> getData() { return data; }
        public int getPageTotal() { return pageTotal; }

        /**
         * An application: type 1 leave … 7 cancel leave; wei 1 = it waits for this user; status
         * 0 pending, 1 approved, 2 rejected, 3 in progress.
         */
        public static class ListBean {
            /**
             * type, wei and status are ints, so a missing key reads 0; for status that is the same
             * as pending, and for type it matches none of the kinds 1 to 7.
             */
            private int type;
            private String id;
            private String taskId;
            private int wei;
            private int status;
            private String newData;
            private String applyTime;
            private String userName;
            /**
             * These times stay exactly as the server sent them, and any that were not sent stay
             * null, so check them before formatting.
             */
            private String qjType;
            private String startTime;
            private String endTime;
            private String bkTime;
            private String ccTime;

            public int getType() { return type; }
            public String getId() { return id; }
            public String getTaskId() { return taskId; }
            public int getWei() { return wei; }
            public int getStatus() { return status; }
            public String getNewData() { return newData; }
            public String getApplyTime() { return applyTime; }
            public String getUserName() { return userName; }
            public String getQjType() { return qjType; }
            public String getStartTime() { return startTime; }
            public String getEndTime() { return endTime; }
            public String getBkTime() { return bkTime; }
            public String getCcTime() { return ccTime; }
        }
    }
}
