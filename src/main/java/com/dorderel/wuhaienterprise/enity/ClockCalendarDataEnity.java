/*
 * Gson target for one day of the attendance calendar. RESULT holds the person and group
 * (information), the punch slots (data), the normal flag, the requests covering the day (time) and
 * a nowadays object with a single number. Apart from STATUS, every value is a String, so codes are
 * compared as text. Any part the reply leaves out stays null.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One day of the attendance calendar (SID 11013): the person, the day's punch slots, and the
 * requests (leave, make-up …) covering it; normal "0" = a day without anomaly.
 */
public class ClockCalendarDataEnity {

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
         * information and nowadays are single objects that are null when missing, so check them
         * before calling their getters.
         */
        private InformationBean information;
        private List<DataBean> data;
        /**
         * Compare with "0".equals(normal); a missing key leaves null, which then reads as a day
         * with an anomaly.
         */
        private String normal;
        private List<TimeBean> time;
        private NowadaysBean nowadays;

        public InformationBean getInformation() { return information; }
        public List<DataBean> getData() { return data; }
        public String getNormal() { return normal; }
        public List<TimeBean> getTime() { return time; }
        public NowadaysBean getNowadays() { return nowadays; }

        public static class InformationBean {
            private String name;
            private String attendance;

            public String getName() { return name; }
            public String getAttendance() { return attendance; }
        }

        public static class NowadaysBean {
            private String number;

            public String getNumber() { return number; }
        }

        /** A slot: type "0" normal, "2" late, "3" early, "4" absent, "6" missing. */
        public static class DataBean {
            /**
             * type is a string code, so "0".equals(type) tests for a normal slot; a code outside
             * the listed set matches none of them.
             */
            private String type;
            private String workTime;
            private String signId;
            private String signType;
            private String qdType;
            private String checkTime;
            /**
             * ifLeave, approval and remType are flags kept as strings, like the rest of the slot.
             */
            private String ifLeave;
            private String approval;
            private String remType;
            private String outType;
            private String puchType;
            private String wifiOrLocation;
            private String lnglat;
            private String remarks;

            public String getType() { return type; }
            public String getWorkTime() { return workTime; }
            public String getSignId() { return signId; }
            public String getSignType() { return signType; }
            public String getQdType() { return qdType; }
            public String getCheckTime() { return checkTime; }
            public String getIfLeave() { return ifLeave; }
            public String getApproval() { return approval; }
            public String getRemType() { return remType; }
            public String getOutType() { return outType; }
            public String getPuchType() { return puchType; }
            public String getWifiOrLocation() { return wifiOrLocation; }
            public String getLnglat() { return lnglat; }
            public String getRemarks() { return remarks; }
        }

        /** A request: type 请假/补卡/出差/外出. */
        public static class TimeBean {
            /**
             * type holds the request's kind as text, so test it with equals against the exact
             * strings.
             */
            private String type;
            private String id;
            private String startDate;
            private String endDate;
            /**
             * total, startDate and endDate stay as sent and are not parsed here.
             */
            private String total;

            public String getType() { return type; }
            public String getId() { return id; }
            public String getStartDate() { return startDate; }
            public String getEndDate() { return endDate; }
            public String getTotal() { return total; }
        }
    }
}
