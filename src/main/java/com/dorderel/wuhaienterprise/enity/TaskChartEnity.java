/*
 * Holds an int code, a message and a list of DataBean rows, where each row gives four integer
 * counts under a days label. The outer object only stores the list reference it is given and
 * returns that same reference. toString prints the code, the message and every row in list order.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

public class TaskChartEnity {

    private int code;
    private String msg;
    /**
     * Null until setData is called, in which case toString prints data=null. An empty list prints
     * as data=[].
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "TaskChartEnity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * The four counts are independent ints, and none is computed from the others. A row with
     * createNum 5, beingNum 2, unstartNum 1 and finishNum 3 is stored exactly as given, whatever
     * the totals.
     */
    public static class DataBean {

        private int createNum;
        private int beingNum;
        /**
         * days is a String, so rows are neither parsed nor sorted by it here. The list keeps the
         * order it was given in.
         */
        private String days;
        private int unstartNum;
        private int finishNum;

        public int getBeingNum() {
            return beingNum;
        }

        public int getCreateNum() {
            return createNum;
        }

        public String getDays() {
            return days;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public int getUnstartNum() {
            return unstartNum;
        }

        public void setBeingNum(int beingNum) {
            this.beingNum = beingNum;
        }

        public void setCreateNum(int createNum) {
            this.createNum = createNum;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public void setUnstartNum(int unstartNum) {
            this.unstartNum = unstartNum;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "createNum=" + createNum +
                    ", beingNum=" + beingNum +
                    ", days='" + days + '\'' +
                    ", unstartNum=" + unstartNum +
                    ", finishNum=" + finishNum +
                    '}';
        }
    }
}
