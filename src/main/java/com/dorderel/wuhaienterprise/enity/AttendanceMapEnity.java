/*
 * Gson target for the group's places: RESULT.list holds one entry per place, each with a "lng,lat"
 * string and a radius string.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The attendance places of the user's group (SID 11052): "lng,lat" and radius in metres.
 */
public class AttendanceMapEnity {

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
         * Null when the key is missing, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String lnglat;
            private String effectiveRange;

            public String getLnglat() { return lnglat; }
            public String getEffectiveRange() { return effectiveRange; }
            /**
             * The radius is a String that must be parsed to a number; the setter lets an empty
             * value be replaced before that.
             */
            public void setEffectiveRange(String effectiveRange) { this.effectiveRange = effectiveRange; }
        }
    }
}
