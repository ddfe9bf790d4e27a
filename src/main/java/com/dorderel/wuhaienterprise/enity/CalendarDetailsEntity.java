/*
 * Holds the fields of one calendar entry: ids, date, start and end times, title, address,
 * importance, reminder and repeat settings, participant id and name strings, plus a list of
 * OtherInfoBean. Every scalar field is a String, so values such as isOpen or isagreeOrder arrive
 * as text and any parsing is left to the caller. Getters return the stored references and setters
 * assign them directly, so the list from getOtherInfo is the same object passed to setOtherInfo.
 * Both this class and the nested bean implement Serializable, so the whole graph serialises
 * together provided the list implementation is serialisable too.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;
import java.util.List;

public class CalendarDetailsEntity implements Serializable {

    private String addId;
    private String address;
    private String appointmentUserId;
    private String appointmentUserName;
    private String date;
    private String endTime;
    private String id;
    private String importance;
    private String info;
    /**
     * isOpen and isagreeOrder are Strings, not booleans, so checks on them must use string
     * comparison and must handle null, which is the default.
     */
    private String isOpen;
    private String isagreeOrder;
    private String remind;
    private String remindType;
    private String repeat;
    private String scheId;
    private String srcId;
    private String startTime;
    private String title;
    private String type;
    /**
     * userIdList and userNameList are single Strings, not lists; any splitting into individual
     * users happens outside this class.
     */
    private String userIdList;
    private String userNameList;
    /**
     * Stays null until setOtherInfo is called, so code that iterates it must check for null first.
     */
    private List<OtherInfoBean> otherInfo;

    public String getAddId() {
        return addId;
    }

    public String getAddress() {
        return address;
    }

    public String getAppointmentUserId() {
        return appointmentUserId;
    }

    public String getAppointmentUserName() {
        return appointmentUserName;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getImportance() {
        return importance;
    }

    public String getInfo() {
        return info;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getIsagreeOrder() {
        return isagreeOrder;
    }

    public String getRemind() {
        return remind;
    }

    public String getRemindType() {
        return remindType;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getScheId() {
        return scheId;
    }

    public String getSrcId() {
        return srcId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserIdList() {
        return userIdList;
    }

    public String getUserNameList() {
        return userNameList;
    }

    public List<OtherInfoBean> getOtherInfo() {
        return otherInfo;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppointmentUserId(String appointmentUserId) {
        this.appointmentUserId = appointmentUserId;
    }

    public void setAppointmentUserName(String appointmentUserName) {
        this.appointmentUserName = appointmentUserName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsagreeOrder(String isagreeOrder) {
        this.isagreeOrder = isagreeOrder;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setScheId(String scheId) {
        this.scheId = scheId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserIdList(String userIdList) {
        this.userIdList = userIdList;
    }

    public void setUserNameList(String userNameList) {
        this.userNameList = userNameList;
    }

    /**
     * Keeps the caller's list without copying, so later additions or removals on that list show up
     * here.
     */
    public void setOtherInfo(List<OtherInfoBean> otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Labels the title field as title_main in the output and prints fields in an order that
     * differs from their declaration. otherInfo prints through the list's own toString; each
     * OtherInfoBean then prints with Object's default form because the nested class defines no
     * toString.
     */
    @Override
    public String toString() {
        return "CalendarDetailsEntity{" +
                "startTime='" + startTime + '\'' +
                ", id='" + id + '\'' +
                ", title_main='" + title + '\'' +
                ", importance='" + importance + '\'' +
                ", address='" + address + '\'' +
                ", userNameList='" + userNameList + '\'' +
                ", repeat='" + repeat + '\'' +
                ", addId='" + addId + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", endTime='" + endTime + '\'' +
                ", userIdList='" + userIdList + '\'' +
                ", remind='" + remind + '\'' +
                ", isOpen='" + isOpen + '\'' +
                ", info='" + info + '\'' +
                ", appointmentUserName='" + appointmentUserName + '\'' +
                ", appointmentUserId='" + appointmentUserId + '\'' +
                ", isagreeOrder='" + isagreeOrder + '\'' +
                ", remindType='" + remindType + '\'' +
                ", scheId='" + scheId + '\'' +
                ", otherInfo=" + otherInfo +
                ", srcId='" + srcId + '\'' +
                '}';
    }

    /**
     * Static nested bean holding an other-user id, a name and an isOk string. It implements
     * Serializable itself so that the otherInfo list of the enclosing entry can serialise with it.
     */
    public static class OtherInfoBean implements Serializable{

        /**
         * A String rather than a boolean; it defaults to null, so comparisons must allow for a
         * missing value.
         */
        private String isOk;
        private String otherUserId;
        private String otherUserName;

        public String getIsOk() {
            return isOk;
        }

        public String getOtherUserId() {
            return otherUserId;
        }

        public String getOtherUserName() {
            return otherUserName;
        }

        public void setIsOk(String isOk) {
            this.isOk = isOk;
        }

        public void setOtherUserId(String otherUserId) {
            this.otherUserId = otherUserId;
        }

        public void setOtherUserName(String otherUserName) {
            this.otherUserName = otherUserName;
        }
    }
}
