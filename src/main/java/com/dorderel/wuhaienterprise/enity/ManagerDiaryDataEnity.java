/*
 * Holds one entry of a record as a plain mutable bean. Ids link the entry to a log and a task, and
 * free-text fields hold the work, its start and end, and a question with its solution. Workers
 * appear in three forms: a raw string, a second string and a list of nested name/id pairs. Values
 * go in only through the setters and come out through the getters, and no setter validates or
 * transforms its argument, so nulls and empty strings are stored as given. toString renders every
 * field and recurses into the worker list through each element's own toString.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

public class ManagerDiaryDataEnity {

    /**
     * id, logId and taskId are ints, so they read as 0 when never set, and a caller cannot tell an
     * unset id from a real 0.
     */
    private int id;
    private int logId;
    private int taskId;
    private String taskName;
    private String type;
    private String workDetails;
    /**
     * The workers are stored three ways: this string, workEmpStr and the workEmpName list. No code
     * here keeps them in step, so setting one leaves the other two unchanged.
     */
    private String workEmp;
    /**
     * Times are kept as strings with no parsing, so their format is not checked here, and neither
     * is whether the start comes before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * finishType and finishSpeed are raw ints with no range check; any meaning of their values
     * lies outside this class.
     */
    private int finishType;
    private int finishSpeed;
    private String question;
    private String solution;
    private String workEmpStr;
    private List<WorkEmpNameBean> workEmpName;

    public String getEndTime() {
        return endTime;
    }

    public int getFinishSpeed() {
        return finishSpeed;
    }

    public int getFinishType() {
        return finishType;
    }

    public int getId() {
        return id;
    }

    public int getLogId() {
        return logId;
    }

    public String getQuestion() {
        return question;
    }

    public String getSolution() {
        return solution;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getType() {
        return type;
    }

    public String getWorkDetails() {
        return workDetails;
    }

    public String getWorkEmp() {
        return workEmp;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show up in this object and in its toString.
     */
    public List<WorkEmpNameBean> getWorkEmpName() {
        return workEmpName;
    }

    public String getWorkEmpStr() {
        return workEmpStr;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinishSpeed(int finishSpeed) {
        this.finishSpeed = finishSpeed;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkDetails(String workDetails) {
        this.workDetails = workDetails;
    }

    public void setWorkEmp(String workEmp) {
        this.workEmp = workEmp;
    }

    public void setWorkEmpName(List<WorkEmpNameBean> workEmpName) {
        this.workEmpName = workEmpName;
    }

    public void setWorkEmpStr(String workEmpStr) {
        this.workEmpStr = workEmpStr;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so an unset taskName
        // prints as taskName='null' and an unset id as id=0. The list prints through its own
        // toString, which calls WorkEmpNameBean.toString for each element.
        return "ManagerDiaryDataEnity{" +
                "id=" + id +
                ", logId=" + logId +
                ", taskId=" + taskId +
                ", taskName='" + taskName + '\'' +
                ", type='" + type + '\'' +
                ", workDetails='" + workDetails + '\'' +
                ", workEmp='" + workEmp + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", finishType=" + finishType +
                ", finishSpeed=" + finishSpeed +
                ", question='" + question + '\'' +
                ", solution='" + solution + '\'' +
                ", workEmpStr='" + workEmpStr + '\'' +
                ", workEmpName=" + workEmpName +
                '}';
    }

    /**
     * Name-and-id pair for one worker. The id here is a String while the outer ids are ints, so
     * comparing it with them needs a conversion first.
     */
    public static class WorkEmpNameBean {

        private String name;
        private String id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "WorkEmpNameBean{" +
                    "name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
