/*
 * Models a paged order reply: RESULT holds a page count and rows of orders, and each order row
 * holds a list of meal details. The order and detail beans implement Serializable, so a single
 * order with its meals can be put in a Bundle, while the outer reply and RESULT cannot. Prices,
 * counts and statuses are all strings.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders of one month (SID 15003), each with its meals.
 */
public class MyBookOrderEnity {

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
        return "MyBookOrderEnity{STATUS=" + STATUS + ", EXCODE='" + EXCODE + "', MESSAGE='" + MESSAGE + "', RESULT=" + RESULT + '}';
    }

    public static class RESULTBean {

        /**
         * Primitive int, so it reads 0 when the reply omits it.
         */
        private int pageCount;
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

        /**
         * Serializing an order also serializes every field reached from it, including the
         * DetailsListBean list, which is why the detail bean implements Serializable too; adding a
         * field of a non-serializable type would make serializing an order throw.
         */
        public static class RowsBean implements Serializable {

            private String orderCode;
            private String createDate;
            private String orderStatus;
            /**
             * Each order has two status strings; toString prints orderStatus and leaves out this
             * text.
             */
            private String orderStatusText;
            /**
             * A String, so summing or comparing totals needs parsing first; for example "12.50"
             * must become a number.
             */
            private String totalPrice;
            private List<DetailsListBean> detailsList;

            public String getOrderCode() {
                return orderCode;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderStatusText() {
                return orderStatusText;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public List<DetailsListBean> getDetailsList() {
                return detailsList;
            }

            @Override
            public String toString() {
                // Prints only the code, status, total and details, leaving out createDate and
                // orderStatusText.
                return "RowsBean{orderCode='" + orderCode + "', orderStatus='" + orderStatus + "', totalPrice='" + totalPrice
                        + "', detailsList=" + detailsList + '}';
            }

            public static class DetailsListBean implements Serializable {

                private String imgUrl;
                private String mealName;
                private String remarks;
                private String mealPrice;
                /**
                 * The count as a String; multiplying it by mealPrice needs both parsed, so "2" and
                 * "6.00" give 12.00.
                 */
                private String mealNum;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getMealName() {
                    return mealName;
                }

                public String getRemarks() {
                    return remarks;
                }

                public String getMealPrice() {
                    return mealPrice;
                }

                public String getMealNum() {
                    return mealNum;
                }

                @Override
                public String toString() {
                    // Prints only the meal name and count; image URL, remarks and price are left
                    // out.
                    return "DetailsListBean{mealName='" + mealName + "', mealNum='" + mealNum + "'}";
                }
            }
        }
    }
}
