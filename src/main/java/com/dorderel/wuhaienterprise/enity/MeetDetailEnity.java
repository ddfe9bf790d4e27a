/*
 * Wraps one meeting record in an outer object carrying an int code, a message string and a single
 * DataBean payload. Both levels implement Serializable, as do the ManagerUnitBean elements of
 * joinList, so the whole tree serializes as long as the BelongEnity elements do too. DataBean
 * stores each coded value beside a display string: auditStatus with auditStatusName, status with
 * statusName, dutyDept with deptName, dutyEmp with empName and roomId with roomName. Nothing here
 * derives one value of a pair from the other. All accessors store and return values as given, and
 * toString nests the payload's toString inside the outer one.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;
import java.util.List;

public class MeetDetailEnity implements Serializable {

    /**
     * Reads as 0 when never set; this class attaches no meaning to any code value.
     */
    private int code;
    private String msg;
    /**
     * A single payload object, unlike TaskChartEnity, which holds a list of rows. It stays null
     * until setData is called, and toString then prints data=null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MeetDetailEnity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so it can be created without an outer instance. It must itself be Serializable
     * because the outer Serializable class holds it in a field, and serializing the outer object
     * would otherwise fail.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String meetName;
        /**
         * Ids are ints that read as 0 when unset while their display names stay null, so an unset
         * pair prints as dutyDept=0, deptName='null'.
         */
        private int dutyDept;
        private String deptName;
        private int dutyEmp;
        private String empName;
        private String meetTime;
        private int roomId;
        private String roomName;
        private String requirement;
        private String remarks;
        private int auditStatus;
        /**
         * auditMsg sits beside auditStatus and auditStatusName with no link enforced between them.
         * Each of the three has its own setter, so changing one leaves the others as they were.
         */
        private String auditMsg;
        private int status;
        private String auditStatusName;
        private String statusName;
        /**
         * Holds BelongEnity items, the same element type that ManagerMeetDetailEnity uses for its
         * belong list.
         */
        private List<BelongEnity> taskList;
        /**
         * ManagerUnitBean equality includes its isCheck and checked values, so comparing this list
         * with another list of the same people fails if those flags differ.
         */
        private List<ManagerUnitBean> joinList;

        public String getAuditMsg() {
            return auditMsg;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getAuditStatusName() {
            return auditStatusName;
        }

        public String getDeptName() {
            return deptName;
        }

        public int getDutyDept() {
            return dutyDept;
        }

        public int getDutyEmp() {
            return dutyEmp;
        }

        public String getEmpName() {
            return empName;
        }

        public int getId() {
            return id;
        }

        public List<ManagerUnitBean> getJoinList() {
            return joinList;
        }

        public String getMeetName() {
            return meetName;
        }

        public String getMeetTime() {
            return meetTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRequirement() {
            return requirement;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public List<BelongEnity> getTaskList() {
            return taskList;
        }

        public void setAuditMsg(String auditMsg) {
            this.auditMsg = auditMsg;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setAuditStatusName(String auditStatusName) {
            this.auditStatusName = auditStatusName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDutyDept(int dutyDept) {
            this.dutyDept = dutyDept;
        }

        public void setDutyEmp(int dutyEmp) {
            this.dutyEmp = dutyEmp;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJoinList(List<ManagerUnitBean> joinList) {
            this.joinList = joinList;
        }

        public void setMeetName(String meetName) {
            this.meetName = meetName;
        }

        public void setMeetTime(String meetTime) {
            this.meetTime = meetTime;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTaskList(List<BelongEnity> taskList) {
            this.taskList = taskList;
        }

        @Override
        public String toString() {
            // Both lists print through their own toString, so each ManagerUnitBean in joinList
            // shows its full field dump, and a long join list makes this string long.
            return "DataBean{" +
                    "id=" + id +
                    ", meetName='" + meetName + '\'' +
                    ", dutyDept=" + dutyDept +
                    ", deptName='" + deptName + '\'' +
                    ", dutyEmp=" + dutyEmp +
                    ", empName='" + empName + '\'' +
                    ", meetTime='" + meetTime + '\'' +
                    ", roomId=" + roomId +
                    ", roomName='" + roomName + '\'' +
                    ", requirement='" + requirement + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", auditStatus=" + auditStatus +
                    ", auditMsg='" + auditMsg + '\'' +
                    ", status=" + status +
                    ", auditStatusName='" + auditStatusName + '\'' +
                    ", statusName='" + statusName + '\'' +
                    ", taskList=" + taskList +
                    ", joinList=" + joinList +
                    '}';
        }
    }
}
