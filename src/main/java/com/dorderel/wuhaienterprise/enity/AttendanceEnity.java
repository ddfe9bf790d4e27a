/*
 * Gson target for today's attendance reply of the signed-in user. RESULT holds the server time in
 * several forms, the group and the shift in use, and four lists: punch slots, places, Wi-Fi points
 * and shifts. Punch slots implement Serializable, so one can be written out whole with Java
 * serialization, for example as an Intent extra. A few setters let code update a slot or a place
 * after parsing, and OffWifiBean can be built by hand, so networks from a scan take the same shape
 * as the group's.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;
import java.util.List;

/**
 * Today's punch slots of the signed-in user (SID 11001), with the server time, the attendance
 * group, its places and Wi-Fi points and, for shift work, the shifts to choose from.
 */
public class AttendanceEnity {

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
         * signInId and attendanceType are ints, so they read 0 when the reply leaves them out;
         * every other scalar here is a String and stays null.
         */
        private int signInId;
        /**
         * The server's times are kept as strings and not parsed here, so their formats are
         * whatever the reply carries.
         */
        private String nowTime2;
        private String nowDate;
        private String nowTime;
        private String nowWeek;
        private String attendanceName;
        private int attendanceType;
        private String shiftName;
        private String signId;
        private String shiftId;
        private String signWeek;
        /**
         * Each list is null when its key is missing. The order of the entries is the reply's
         * order.
         */
        private List<AttendanceBean> attendance;
        private List<LocationBean> location;
        private List<OffWifiBean> offWifi;
        private List<ScheduleBean> schedule;

        public int getSignInId() { return signInId; }
        public String getNowTime2() { return nowTime2; }
        public String getNowDate() { return nowDate; }
        public String getNowTime() { return nowTime; }
        public String getNowWeek() { return nowWeek; }
        public String getAttendanceName() { return attendanceName; }
        public int getAttendanceType() { return attendanceType; }
        public String getShiftName() { return shiftName; }
        public String getSignId() { return signId; }
        public String getShiftId() { return shiftId; }
        public String getSignWeek() { return signWeek; }
        public List<AttendanceBean> getAttendance() { return attendance; }
        public List<LocationBean> getLocation() { return location; }
        public List<OffWifiBean> getOffWifi() { return offWifi; }
        public List<ScheduleBean> getSchedule() { return schedule; }

        /** One punch slot: type "1" on duty, "2" off duty; checkStatus "0" not punched yet. */
        public static class AttendanceBean implements Serializable {
            private String type;
            private String date;
            private String checkTime;
            private String upperStartTime;
            private String upperEndTime;
            private String cardingTime;
            private String isLateMinute;
            private String lateMinute;
            private String checkStatus;
            private String punchTime;
            private String punchType;
            private String punchWifi;
            private String punchLocation;
            private String lnglat;
            private String remarks;
            private String signOut;
            /**
             * fieldCard and videoOpen are ints and read 0 when missing; the other flags are
             * strings, so compare them with equals, not ==.
             */
            private int fieldCard;
            private String approval;
            private String remType;
            private int videoOpen;
            private String qdType;
            private String isLateAbsenteeism;
            private String lateAbsenteeism;
            private String signId;
            private String signType;

            public String getType() { return type; }
            /**
             * The only setters are for type, checkTime, checkStatus, punchTime and qdType, so
             * these are the fields code can change after parsing. For example, a slot can be
             * marked as punched by moving checkStatus away from "0" and setting punchTime.
             */
            public void setType(String type) { this.type = type; }
            public String getDate() { return date; }
            public String getCheckTime() { return checkTime; }
            public void setCheckTime(String checkTime) { this.checkTime = checkTime; }
            public String getUpperStartTime() { return upperStartTime; }
            public String getUpperEndTime() { return upperEndTime; }
            public String getCardingTime() { return cardingTime; }
            public String getIsLateMinute() { return isLateMinute; }
            public String getLateMinute() { return lateMinute; }
            public String getCheckStatus() { return checkStatus; }
            public void setCheckStatus(String checkStatus) { this.checkStatus = checkStatus; }
            public String getPunchTime() { return punchTime; }
            public void setPunchTime(String punchTime) { this.punchTime = punchTime; }
            public String getPunchType() { return punchType; }
            public String getPunchWifi() { return punchWifi; }
            public String getPunchLocation() { return punchLocation; }
            public String getLnglat() { return lnglat; }
            public String getRemarks() { return remarks; }
            public String getSignOut() { return signOut; }
            public int getFieldCard() { return fieldCard; }
            public String getApproval() { return approval; }
            public String getRemType() { return remType; }
            public int getVideoOpen() { return videoOpen; }
            public String getQdType() { return qdType; }
            public void setQdType(String qdType) { this.qdType = qdType; }
            public String getIsLateAbsenteeism() { return isLateAbsenteeism; }
            public String getLateAbsenteeism() { return lateAbsenteeism; }
            public String getSignId() { return signId; }
            public String getSignType() { return signType; }
        }

        /** An attendance place: "lng,lat" and its radius in metres ("" = 50). */
        public static class LocationBean {
            /**
             * lnglat is one string, longitude first, so "114.3,30.5" splits at the comma into lng
             * 114.3 and lat 30.5.
             */
            private String lnglat;
            private String effectiveRange;
            private String addressAlias;
            private String name;

            public String getLnglat() { return lnglat; }
            public String getEffectiveRange() { return effectiveRange; }
            /**
             * effectiveRange is a String, and the setter lets an empty value be replaced, e.g. ""
             * by "50", before it is parsed as metres.
             */
            public void setEffectiveRange(String effectiveRange) { this.effectiveRange = effectiveRange; }
            public String getAddressAlias() { return addressAlias; }
            public String getName() { return name; }
        }

        /** A Wi-Fi point of the group, or one the phone sees (SSID, BSSID). */
        public static class OffWifiBean {
            /**
             * There are no setters, so a point keeps the name and MAC it was built or parsed with.
             */
            private String offWifiName;
            private String offWifiMac;

            /**
             * Gson can still fill this class without a no-arg constructor, because it then
             * allocates instances without calling one; this constructor builds entries by hand.
             */
            public OffWifiBean(String offWifiName, String offWifiMac) {
                this.offWifiName = offWifiName;
                this.offWifiMac = offWifiMac;
            }

            public String getOffWifiName() { return offWifiName; }
            public String getOffWifiMac() { return offWifiMac; }
        }

        /**
         * A shift to choose from: its name, its working time as a single string, and its id.
         */
        public static class ScheduleBean {
            private String shiftName;
            private String workTime;
            private String shiftId;

            public String getShiftName() { return shiftName; }
            public String getWorkTime() { return workTime; }
            public String getShiftId() { return shiftId; }
        }
    }
}
