/*
 * Models a paged reply: RESULT holds a total and a list of merchant rows, each with a name, an
 * address and an image. The class has only getters, and toString prints RESULT's total and rows,
 * but each row prints only its name.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One page of the merchants that take the staff card.
 */
public class PuHuiSJEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "PuHuiSJEnity{" +
                "MESSAGE=" + MESSAGE +
                ", EXCODE=" + EXCODE +
                ", STATUS=" + STATUS +
                ", RESULT=" + RESULT +
                "}";
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getEXCODE() {
        return EXCODE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public RESULTBean getRESULT() {
        return RESULT;
    }

    public static class RESULTBean {
        /**
         * Named total, unlike the pageCount and pages fields of the other paged replies here; it
         * reads 0 when the reply omits it.
         */
        private int total;
        private List<RowsBean> rows;

        @Override
        public String toString() {
            return "RESULTBean{total=" + total + ", rows=" + rows + "}";
        }

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String merchantName;
            private String merchantAddress;
            /**
             * Kept as a String, and the class does not check its form, so a reader loading it must
             * handle a blank or missing value.
             */
            private String merchantImage;

            @Override
            public String toString() {
                // Prints only merchantName, so address and image stay out of logged output.
                return "RowsBean{merchantName=" + merchantName + "}";
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getMerchantAddress() {
                return merchantAddress;
            }

            public String getMerchantImage() {
                return merchantImage;
            }
        }
    }
}
