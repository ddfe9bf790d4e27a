/*
 * Groups a header (an int id, logName and remarks) with the ManagerDiaryDataEnity entries under it
 * and a list of ManagerUnitBean people, all set and read through plain accessors with no checks.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.ArrayList;
import java.util.List;

public class ManagerDiaryDetailDataEnity {

    private int id;
    private String logName;
    private String remarks;
    /**
     * Declared as ArrayList rather than List, so setDetails accepts only an ArrayList. A null here
     * means no entries were ever set.
     */
    private ArrayList<ManagerDiaryDataEnity> details;
    private List<ManagerUnitBean> leader;
    public ArrayList<ManagerDiaryDataEnity> getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public List<ManagerUnitBean> getLeader() {
        return leader;
    }

    public String getLogName() {
        return logName;
    }

    public String getRemarks() {
        return remarks;
    }



    public void setDetails(ArrayList<ManagerDiaryDataEnity> details) {
        this.details = details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeader(List<ManagerUnitBean> leader) {
        this.leader = leader;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
