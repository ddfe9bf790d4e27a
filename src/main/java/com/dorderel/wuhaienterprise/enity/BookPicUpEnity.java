/*
 * Gson target for today's meals to pick up: MESSAGE, EXCODE and STATUS, plus RESULT.list with each
 * meal's state, name, remarks and count. Every value is a String, so states and counts need equals
 * or parsing before use.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * Today's booked meals to pick up (SID 15004); orderStatus "1" waiting, "2" taken.
 */
public class BookPicUpEnity {

    private int STATUS;
    private String EXCODE;
    private String MESSAGE;
    private RESULTBean RESULT;

    public int getSTATUS() {
        return STATUS;
    }

    public String getEXCODE() {
        return EXCODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public RESULTBean getRESULT() {
        return RESULT;
    }

    @Override
    public String toString() {
        return "BookPicUpEnity{STATUS=" + STATUS + ", EXCODE='" + EXCODE + "', MESSAGE='" + MESSAGE + "', RESULT=" + RESULT + '}';
    }

    public static class RESULTBean {

        /**
         * Null when the key is missing, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        @Override
        public String toString() {
            return "RESULTBean{list=" + list + '}';
        }

        public static class ListBean {

            /**
             * A String, so test it with "1".equals(orderStatus) rather than ==; this class
             * describes no values other than "1" and "2".
             */
            private String orderStatus;
            private String mealName;
            private String remarks;
            /**
             * The count as a string, e.g. "2" for two portions; parse it before any arithmetic.
             */
            private String mealNum;

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getMealName() {
                return mealName;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getMealNum() {
                return mealNum;
            }

            @Override
            public String toString() {
                // Leaves out remarks.
                return "ListBean{orderStatus='" + orderStatus + "', mealName='" + mealName + "', mealNum='" + mealNum + "'}";
            }
        }
    }
}
