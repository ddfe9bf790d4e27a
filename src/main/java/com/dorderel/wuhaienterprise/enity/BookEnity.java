/*
 * Gson target for one page of meals: RESULT carries pageCount and the rows. Rows are Serializable,
 * so a chosen row can be passed on whole. number is the only field with a setter: it holds the
 * count picked on this device and is changed after parsing, while every other field keeps what the
 * server sent.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of meals to book or to order (lunch list SID 15000, deli rush list SID 15006): RESULT
 * holds the rows and the page count. A row's number is the count chosen on this device.
 */
public class BookEnity {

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
        return "BookEnity{STATUS=" + STATUS + ", EXCODE='" + EXCODE + "', MESSAGE='" + MESSAGE + "', RESULT=" + RESULT + '}';
    }

    public static class RESULTBean {

        /**
         * Reads 0 when missing, so a test such as page < pageCount is false from the very first
         * page.
         */
        private int pageCount;
        /**
         * Null when the key is missing.
         */
        private List<RowsBean> rows;

        public int getPageCount() {
            return pageCount;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        @Override
        public String toString() {
            return "RESULTBean{pageCount=" + pageCount + ", rows=" + rows + '}';
        }

        public static class RowsBean implements Serializable {

            private String id;
            private String mealName;
            private String remarks;
            /**
             * unitPrice and number are both strings, so a line total needs both parsed, e.g.
             * "12.5" and "2" give 25.0; a null or empty number must be handled before parsing.
             */
            private String unitPrice;
            private String imgUrl;
            private String number;

            public String getId() {
                return id;
            }

            public String getMealName() {
                return mealName;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getNumber() {
                return number;
            }

            /**
             * The only setter in the class; keep the value a parsable integer string so totals can
             * still be worked out.
             */
            public void setNumber(String number) {
                this.number = number;
            }

            @Override
            public String toString() {
                // Leaves out remarks and imgUrl.
                return "RowsBean{id='" + id + "', mealName='" + mealName + "', unitPrice='" + unitPrice + "', number='" + number + "'}";
            }
        }
    }
}
