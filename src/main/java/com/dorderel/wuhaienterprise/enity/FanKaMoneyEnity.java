/*
 * Wraps a list of card records, each a card number and a balance kept as strings. toString prints
 * the whole list through each record's own toString.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The canteen-card server's answer: the card records of the person asked for.
 */
public class FanKaMoneyEnity {
    private List<RequestDataBean> request_data;

    @Override
    public String toString() {
        return "FanKaMoneyEnity{" +
                "request_data=" + request_data +
                "}";
    }

    public List<RequestDataBean> getRequest_data() {
        return request_data;
    }

    public static class RequestDataBean {
        private String cardNo;
        /**
         * A String, not a number, so arithmetic or formatting needs the reader to parse it first
         * and handle a malformed value.
         */
        private String balance;

        @Override
        public String toString() {
            return "RequestDataBean{" +
                    "cardNo=" + cardNo +
                    ", balance=" + balance +
                    "}";
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBalance() {
            return balance;
        }
    }
}
