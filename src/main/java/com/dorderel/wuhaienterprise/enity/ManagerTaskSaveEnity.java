/*
 * Collects the fields of one task in a mutable bean. These include a name, a priority, responsible
 * and supervising people as id/name pairs, times, a description, lists of ManagerUnitBean people
 * and attachment maps. A single static slot, reached through getEnity and setEnity, lets one
 * instance be shared: whichever code calls setEnity last decides what every later getEnity
 * returns, and getEnity returns null until the first set. The accessors neither copy nor validate,
 * so a caller that fetches a list and changes it changes the shared instance too.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerTaskSaveEnity {
    /**
     * Returns whatever was last passed to setEnity, or null if setEnity was never called. No
     * locking is done, so calls from different threads are not ordered by this class.
     */
    public static  ManagerTaskSaveEnity getEnity() {
        return enity;
    }

    public static void setEnity(ManagerTaskSaveEnity enity) {
        ManagerTaskSaveEnity.enity = enity;
    }

    /**
     * Package-private as well as static, so classes in this package can read or replace it
     * directly without going through setEnity.
     */
    static ManagerTaskSaveEnity enity;

    private String name;
    private int priority;
    /**
     * Each person is stored twice, as an int id and a separate name string (dutyId/dutyName,
     * superviseId/superviseName). Setting one does not update its partner.
     */
    private int dutyId;
    private String dutyName;
    private int superviseId;
    private String superviseName;
    private String remindType;
    private String startTime;
    private String endTime;
    private String description;
    /**
     * id, operType, pid, joinId and type are ints that read as 0 when never set, so a zero cannot
     * be told apart from an explicit 0.
     */
    private int id;
    private int operType;
    private String tag;
    private int pid;
    private int joinId;
    private  List<ManagerUnitBean> assignedList;
    private  List<ManagerUnitBean> teamList;
    /**
     * Each attachment is an untyped map from string keys to objects. No key set is enforced here,
     * so readers must know the keys and cast the values themselves.
     */
    private  ArrayList<HashMap<String,Object>> annexList;
    /**
     * Ids are held apart from the ManagerUnitBean objects in assignedList, and nothing here keeps
     * the two in step.
     */
    private  ArrayList<Integer> assignIds;

    public ArrayList<HashMap<String, Object>> getAnnexList() {
        return annexList;
    }

    private int type;

    public ArrayList<Integer> getAssignIds() {
        return assignIds;
    }

    public List<ManagerUnitBean> getAssignedList() {
        return assignedList;
    }

    public String getDescription() {
        return description;
    }

    public int getDutyId() {
        return dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getJoinId() {
        return joinId;
    }

    public String getName() {
        return name;
    }

    public int getOperType() {
        return operType;
    }

    public int getPid() {
        return pid;
    }

    public int getPriority() {
        return priority;
    }

    public String getRemindType() {
        return remindType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSuperviseId() {
        return superviseId;
    }

    public String getSuperviseName() {
        return superviseName;
    }

    public String getTag() {
        return tag;
    }

    public List<ManagerUnitBean> getTeamList() {
        return teamList;
    }

    public int getType() {
        return type;
    }

    public void setAnnexList(ArrayList<HashMap<String,Object>> annexList) {
        this.annexList = annexList;
    }

    public void setAssignIds(ArrayList<Integer> assignIds) {
        this.assignIds = assignIds;
    }

    public void setAssignedList(List<ManagerUnitBean> assignedList) {
        this.assignedList = assignedList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDutyId(int dutyId) {
        this.dutyId = dutyId;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinId(int joinId) {
        this.joinId = joinId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuperviseId(int superviseId) {
        this.superviseId = superviseId;
    }

    public void setSuperviseName(String superviseName) {
        this.superviseName = superviseName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTeamList(List<ManagerUnitBean> teamList) {
        this.teamList = teamList;
    }

    public void setType(int type) {
        this.type = type;
    }

}
