/*
 * Gson target for the bonus reply: MESSAGE, EXCODE and STATUS, plus RESULT.list of name and value
 * pairs. Values stay strings, and the toString methods print the list compactly for logging.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The bonuses paid, each a name and value.
 */
public class BonusEnity {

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
        return "BonusEnity{STATUS=" + STATUS + ", EXCODE='" + EXCODE + "', MESSAGE='" + MESSAGE + "', RESULT=" + RESULT + '}';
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

            private String salaryName;
            /**
             * A String that is never parsed here, so totals need it converted, with null or blank
             * values handled.
             */
            private String salaryValue;

            public String getSalaryName() {
                return salaryName;
            }

            public String getSalaryValue() {
                return salaryValue;
            }

            @Override
            public String toString() {
                // Prints name=value, e.g. "A=100", so the whole list logs as [A=100, B=50].
                return salaryName + "=" + salaryValue;
            }
        }
    }
}
