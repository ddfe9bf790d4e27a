/*
 * Holds a response made of an integer code, a message and one nested task record, with the
 * record's attachment entries and a list of integer ids nested below it. The three classes only
 * store values. Every field is private and is read and written through a plain getter and setter,
 * with no checks, defaults or conversions beyond Java's own. Data goes in through the setters and
 * comes out through the getters or the toString methods, which chain from the outer class down to
 * each attachment.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * A fresh instance has code 0 and a null msg and data until the setters run, so a caller cannot
 * tell an unset code from a real 0.
 */
public class TaskCreateEnity {

    /**
     * No range is enforced, and getCode returns whatever int was last set.
     */
    private int code;
    private String msg;
    /**
     * May be null, and getData passes that straight back, so callers must check it before reading
     * any task field.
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
        // Concatenation prints null fields as the text null, so code 0 with no msg or data gives
        // TaskCreateEnity{code=0, msg='null', data=null}. A non-null data is printed through
        // DataBean.toString.
        return "TaskCreateEnity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One task record. Its int fields start at 0 and its String, Object and List fields start at
     * null, so every getter returns those values for anything never set.
     */
    public static class DataBean {

        private int id;
        private int taskId;
        private String name;
        private int superviseId;
        private int dutyId;
        private int priority;
        private int type;
        private int pid;
        private int joinId;
        private String description;
        private String startTime;
        private String endTime;
        private String remindType;
        private int isReader;
        private String readerDate;
        private int refuseStatus;
        /**
         * refuseDate, releaseDate and finishTime are typed Object, unlike the String date fields,
         * so callers get back whatever object was stored and must check its type before using it.
         */
        private Object refuseDate;
        private String refuseMsg;
        private int status;
        private String createDate;
        private int creater;
        private Object releaseDate;
        private int flag;
        private int operType;
        private Object finishTime;
        /**
         * Attachment entries, held by reference. The list may be null or empty.
         */
        private List<AnnexListBean> annexList;
        /**
         * The list holds boxed Integers, so unlike the int fields it can contain null elements.
         */
        private List<Integer> assignIds;

        public int getId() {
            return id;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getName() {
            return name;
        }

        public int getSuperviseId() {
            return superviseId;
        }

        public int getDutyId() {
            return dutyId;
        }

        public int getPriority() {
            return priority;
        }

        public int getType() {
            return type;
        }

        public int getPid() {
            return pid;
        }

        public int getJoinId() {
            return joinId;
        }

        public String getDescription() {
            return description;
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

        public int getIsReader() {
            return isReader;
        }

        public String getReaderDate() {
            return readerDate;
        }

        public int getRefuseStatus() {
            return refuseStatus;
        }

        public Object getRefuseDate() {
            return refuseDate;
        }

        public String getRefuseMsg() {
            return refuseMsg;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getCreater() {
            return creater;
        }

        public Object getReleaseDate() {
            return releaseDate;
        }

        public int getFlag() {
            return flag;
        }

        public int getOperType() {
            return operType;
        }

        public Object getFinishTime() {
            return finishTime;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through the
         * result changes this record.
         */
        public List<AnnexListBean> getAnnexList() {
            return annexList;
        }

        public List<Integer> getAssignIds() {
            return assignIds;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSuperviseId(int superviseId) {
            this.superviseId = superviseId;
        }

        public void setDutyId(int dutyId) {
            this.dutyId = dutyId;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setJoinId(int joinId) {
            this.joinId = joinId;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public void setIsReader(int isReader) {
            this.isReader = isReader;
        }

        public void setReaderDate(String readerDate) {
            this.readerDate = readerDate;
        }

        public void setRefuseStatus(int refuseStatus) {
            this.refuseStatus = refuseStatus;
        }

        public void setRefuseDate(Object refuseDate) {
            this.refuseDate = refuseDate;
        }

        public void setRefuseMsg(String refuseMsg) {
            this.refuseMsg = refuseMsg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }

        public void setReleaseDate(Object releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setOperType(int operType) {
            this.operType = operType;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getAnnexList and toString.
         */
        public void setAnnexList(List<AnnexListBean> annexList) {
            this.annexList = annexList;
        }

        public void setAssignIds(List<Integer> assignIds) {
            this.assignIds = assignIds;
        }

        @Override
        public String toString() {
            // Lists print through their own toString, which calls AnnexListBean.toString for each
            // entry. An empty list prints as annexList=[] and a null one as annexList=null.
            return "DataBean{" +
                    "id=" + id +
                    ", taskId=" + taskId +
                    ", name='" + name + '\'' +
                    ", superviseId=" + superviseId +
                    ", dutyId=" + dutyId +
                    ", priority=" + priority +
                    ", type=" + type +
                    ", pid=" + pid +
                    ", joinId=" + joinId +
                    ", description='" + description + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", remindType='" + remindType + '\'' +
                    ", isReader=" + isReader +
                    ", readerDate='" + readerDate + '\'' +
                    ", refuseStatus=" + refuseStatus +
                    ", refuseDate=" + refuseDate +
                    ", refuseMsg='" + refuseMsg + '\'' +
                    ", status=" + status +
                    ", createDate='" + createDate + '\'' +
                    ", creater=" + creater +
                    ", releaseDate=" + releaseDate +
                    ", flag=" + flag +
                    ", operType=" + operType +
                    ", finishTime=" + finishTime +
                    ", annexList=" + annexList +
                    ", assignIds=" + assignIds +
                    '}';
        }

        /**
         * An attachment entry with an int id and taskId plus path and name strings, all stored
         * without checks. Nothing here compares its taskId with the enclosing record's taskId.
         */
        public static class AnnexListBean {

            private int id;
            private int taskId;
            private String path;
            private String name;

            public int getId() {
                return id;
            }

            public int getTaskId() {
                return taskId;
            }

            public String getPath() {
                return path;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                // Path and name are printed in quotes, so a missing path shows as path='null'.
                return "AnnexListBean{" +
                        "id=" + id +
                        ", taskId=" + taskId +
                        ", path='" + path + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }
}
