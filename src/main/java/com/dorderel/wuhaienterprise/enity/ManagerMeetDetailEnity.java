/*
 * Holds one meeting's details: six strings (title, unit, leader, time, claim, remark) and three
 * lists of other entity types, namely rooms, ManagerUnitBean attendees and BelongEnity items.
 * Every accessor stores or returns its value as is, without copying or checking it.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * No toString is defined here, so printing this object gives only the default class-name-and-hash
 * form.
 */
public class ManagerMeetDetailEnity {

    private String title;
    private String unit;
    private String leader;
    private String time;
    private String claim;
    private String remark;
    /**
     * address holds a list of RoomEnity rather than a string, so a meeting can carry several rooms
     * or none.
     */
    private List<RoomEnity> address;
    private List<ManagerUnitBean> attendee;
    private List<BelongEnity> belong;

    public List<RoomEnity> getAddress() {
        return address;
    }

    public List<ManagerUnitBean> getAttendee() {
        return attendee;
    }

    public List<BelongEnity> getBelong() {
        return belong;
    }

    public String getClaim() {
        return claim;
    }

    public String getLeader() {
        return leader;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddress(List<RoomEnity> address) {
        this.address = address;
    }

    public void setAttendee(List<ManagerUnitBean> attendee) {
        this.attendee = attendee;
    }

    public void setBelong(List<BelongEnity> belong) {
        this.belong = belong;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
