/*
 * Read-only model of a pay-slip response. STATUS, EXCODE and MESSAGE wrap a RESULTBean, and
 * RESULTBean holds three lists of slip lines. The three line types add nothing to Item, so each
 * entry carries the same name/value pair, and only the list it sits in tells sums, income and
 * deductions apart. There are no setters, and the getters return the stored lists themselves, so a
 * caller that edits a returned list changes this object. toString walks all three levels, so
 * printing the outer object prints every line.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * A pay slip: the sums (实发), the income items (应发) and the deductions (扣款), each a list of
 * name and value.
 */
public class SalaryEnity {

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
        // Through string concatenation, a null RESULT or a null list prints as the text null
        // instead of throwing.
        return "SalaryEnity{STATUS=" + STATUS + ", EXCODE='" + EXCODE + "', MESSAGE='" + MESSAGE + "', RESULT=" + RESULT + '}';
    }

    public static class RESULTBean {

        private List<SumInfoBean> sumInfo;
        private List<IncomeInfoBean> incomeInfo;
        private List<ChargebacksInfoBean> chargebacksInfo;

        public List<SumInfoBean> getSumInfo() {
            return sumInfo;
        }

        public List<IncomeInfoBean> getIncomeInfo() {
            return incomeInfo;
        }

        public List<ChargebacksInfoBean> getChargebacksInfo() {
            return chargebacksInfo;
        }

        @Override
        public String toString() {
            return "RESULTBean{sumInfo=" + sumInfo + ", incomeInfo=" + incomeInfo + ", chargebacksInfo=" + chargebacksInfo + '}';
        }

        public static class SumInfoBean extends Item {
        }

        public static class IncomeInfoBean extends Item {
        }

        public static class ChargebacksInfoBean extends Item {
        }

        /** One line of the slip. */
        public static class Item {

            private String salaryName;
            /**
             * The value is kept as text, so no arithmetic or number formatting happens here.
             * toString prints it as given, so name 基本工资 with value 5000 becomes 基本工资=5000.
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
                return salaryName + "=" + salaryValue;
            }
        }
    }
}
