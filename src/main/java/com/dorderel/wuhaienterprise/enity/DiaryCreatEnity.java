/*
 * Groups a log name, remarks, a leader id, an int id and a list of ManagerDiaryDataEnity details.
 * Unlike several classes in this package it implements neither Serializable nor Parcelable, so it
 * cannot travel through those channels as it is.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

public class DiaryCreatEnity {

    private String logName;
    private String remarks;
    private String leaderId;
    private int id;
    /**
     * Null until setDetails is called; the getter hands back this same reference, so changes a
     * caller makes to it change this object.
     */
    private List<ManagerDiaryDataEnity> details;

    public String getLogName() {
        return logName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public int getId() {
        return id;
    }

    public List<ManagerDiaryDataEnity> getDetails() {
        return details;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDetails(List<ManagerDiaryDataEnity> details) {
        this.details = details;
    }

    /**
     * details prints through the list's toString, which in turn calls each element's toString.
     */
    @Override
    public String toString() {
        return "DiaryCreatEnity{" +
                "logName='" + logName + '\'' +
                ", remarks='" + remarks + '\'' +
                ", leaderId='" + leaderId + '\'' +
                ", id=" + id +
                ", details=" + details +
                '}';
    }

}
