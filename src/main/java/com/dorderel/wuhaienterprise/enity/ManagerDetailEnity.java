/*
 * Wraps an int code, a message string and one DataBean. DataBean carries a single record: ids,
 * names, departments and positions for a supervise person and a duty person, days, priority, type,
 * description, times, reminder type and statuses, plus lists of TeamListBean, AnnexListBean and an
 * untyped processList. None of these classes implement Serializable or Parcelable, and every
 * method only stores or returns a value. Callers reach nested data through getData and then the
 * list getters, any of which may return null if nothing was set.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

public class ManagerDetailEnity {

    /**
     * Defaults to 0; the class gives code no meaning of its own, so any success check is done by
     * callers.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so chaining getData().getName() on an unfilled wrapper throws
     * NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ManagerDetailEnity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer ManagerDetailEnity; it sits inside the
     * wrapper only to group the types.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * superviseId and dutyId are ints defaulting to 0, while their name, department and
         * position companions are Strings defaulting to null.
         */
        private int superviseId;
        private String superviseName;
        private String superviseDept;
        private String supervisePosition;
        private int days;
        private int joinId;
        private int dutyId;
        private String dutyName;
        private String dutyDept;
        private String dutyPosition;
        private int priority;
        private int type;
        private String description;
        /**
         * A primitive boolean read through isIsmy, following the is-prefixed getter pattern for
         * booleans; defaults to false.
         */
        private boolean ismy;
        private String startTime;
        private String endTime;
        private String remindType;
        /**
         * refuseStatus and status are separate ints, and statusName holds text next to status;
         * nothing here keeps status and statusName in step.
         */
        private int refuseStatus;
        private int status;
        private String statusName;
        private List<AnnexListBean> annexList;
        /**
         * The wildcard element type means items come out as Object and must be cast by whoever
         * reads them; setProcessList accepts a list of any element type.
         */
        private List<?> processList;

        /**
         * assignList and teamList share the TeamListBean type, so code written for one list's
         * entries works on the other's as well.
         */
        private List<TeamListBean> assignList;
        private List<TeamListBean> teamList;

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this
         * DataBean.
         */
        public List<TeamListBean> getAssignList() {
            return assignList;
        }

        public List<TeamListBean> getTeamList() {
            return teamList;
        }

        public void setAssignList(List<TeamListBean> assignList) {
            this.assignList = assignList;
        }

        public void setTeamList(List<TeamListBean> teamList) {
            this.teamList = teamList;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSuperviseId() {
            return superviseId;
        }

        public String getSuperviseName() {
            return superviseName;
        }

        public String getSuperviseDept() {
            return superviseDept;
        }

        public String getSupervisePosition() {
            return supervisePosition;
        }

        public int getDays() {
            return days;
        }

        public int getJoinId() {
            return joinId;
        }

        public int getDutyId() {
            return dutyId;
        }

        public String getDutyName() {
            return dutyName;
        }

        public String getDutyDept() {
            return dutyDept;
        }

        public String getDutyPosition() {
            return dutyPosition;
        }

        public int getPriority() {
            return priority;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public boolean isIsmy() {
            return ismy;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemindType() {
            return remindType;
        }

        public int getRefuseStatus() {
            return refuseStatus;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public List<AnnexListBean> getAnnexList() {
            return annexList;
        }

        public List<?> getProcessList() {
            return processList;
        }


        /**
         * Setters assign without any checks, so zero or negative ids and null strings are kept
         * exactly as given.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSuperviseId(int superviseId) {
            this.superviseId = superviseId;
        }

        public void setSuperviseName(String superviseName) {
            this.superviseName = superviseName;
        }

        public void setSuperviseDept(String superviseDept) {
            this.superviseDept = superviseDept;
        }

        public void setSupervisePosition(String supervisePosition) {
            this.supervisePosition = supervisePosition;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setJoinId(int joinId) {
            this.joinId = joinId;
        }

        public void setDutyId(int dutyId) {
            this.dutyId = dutyId;
        }

        public void setDutyName(String dutyName) {
            this.dutyName = dutyName;
        }

        public void setDutyDept(String dutyDept) {
            this.dutyDept = dutyDept;
        }

        public void setDutyPosition(String dutyPosition) {
            this.dutyPosition = dutyPosition;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIsmy(boolean ismy) {
            this.ismy = ismy;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRemindType(String remindType) {
            this.remindType = remindType;
        }

        public void setRefuseStatus(int refuseStatus) {
            this.refuseStatus = refuseStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        /**
         * Stores the caller's list reference directly; clearing that list later empties annexList
         * here too.
         */
        public void setAnnexList(List<AnnexListBean> annexList) {
            this.annexList = annexList;
        }

        public void setProcessList(List<?> processList) {
            this.processList = processList;
        }

        /**
         * Prints teamList and assignList before annexList and processList, out of declaration
         * order. TeamListBean and AnnexListBean define no toString, so their entries appear in
         * Object's default class@hash form.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", superviseId=" + superviseId +
                    ", superviseName='" + superviseName + '\'' +
                    ", superviseDept='" + superviseDept + '\'' +
                    ", supervisePosition='" + supervisePosition + '\'' +
                    ", days=" + days +
                    ", joinId=" + joinId +
                    ", dutyId=" + dutyId +
                    ", dutyName='" + dutyName + '\'' +
                    ", dutyDept='" + dutyDept + '\'' +
                    ", dutyPosition='" + dutyPosition + '\'' +
                    ", priority=" + priority +
                    ", type=" + type +
                    ", description='" + description + '\'' +
                    ", ismy=" + ismy +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", remindType='" + remindType + '\'' +
                    ", refuseStatus=" + refuseStatus +
                    ", status=" + status +
                    ", statusName='" + statusName + '\'' +
                    ", teamList=" + teamList +
                    ", assignList=" + assignList +
                    ", annexList=" + annexList +
                    ", processList=" + processList +
                    '}';
        }

        /**
         * Holds one entry with text fields for position name, department, code, name, refuse
         * message and status name, and ints for type, position, id, next, checked, taskId and
         * status. It is static nested, so instances can be built alone, for example by code that
         * fills assignList or teamList.
         */
        public static class TeamListBean {
            private String positionName;
            private String deptName;
            private String code;
            private String name;
            private int type;
            private String refuseMsg;
            /**
             * position is an int while positionName is text; they are independent fields and
             * setting one leaves the other unchanged.
             */
            private int position;
            private int id;
            private int next;
            /**
             * checked is an int here, unlike the boolean checked flags elsewhere in this package,
             * so code must compare it as a number rather than test it as a boolean.
             */
            private int checked;
            private int taskId;
            private int status;
            private String statusName;

            public String getPositionName() {
                return positionName;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getRefuseMsg() {
                return refuseMsg;
            }

            public int getPosition() {
                return position;
            }

            public int getId() {
                return id;
            }

            public int getNext() {
                return next;
            }

            public int getChecked() {
                return checked;
            }

            public int getTaskId() {
                return taskId;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setRefuseMsg(String refuseMsg) {
                this.refuseMsg = refuseMsg;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNext(int next) {
                this.next = next;
            }

            public void setChecked(int checked) {
                this.checked = checked;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }
        }

        /**
         * Holds an int id, a name, a path string and an int taskId for one entry of annexList; it
         * is static nested and carries no behaviour beyond its accessors.
         */
        public static class AnnexListBean {

            private int id;
            private String name;
            /**
             * A plain String; nothing in the class checks its format or resolves it.
             */
            private String path;
            private int taskId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }

            public int getTaskId() {
                return taskId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }
        }
    }
}
