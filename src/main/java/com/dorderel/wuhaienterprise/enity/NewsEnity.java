/*
 * Models a reply whose RESULT wraps a list of news items, each a title and a time string. Getters
 * hand out the stored references, and toString chains through the three levels, so one call prints
 * the whole reply.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The home news titles.
 */
public class NewsEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    /**
     * Null when RESULT is absent; getRESULT().getList() would then throw, so check it first.
     */
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "NewsEnity{" +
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
         * Null when the reply has no list, which the reader must tell apart from an empty list.
         */
        private List<ListBean> list;

        @Override
        public String toString() {
            return "RESULTBean{" +
                "list=" + list +
                    "}";
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * Stored as sent; sorting news by time needs parsing first, because text order only
             * matches time order when every value has the same format.
             */
            private String time;

            @Override
            public String toString() {
                return "ListBean{" +
                    "title=" + title +
                    ", time=" + time +
                        "}";
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
