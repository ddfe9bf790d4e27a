/*
 * Gson target for the banner reply: MESSAGE, EXCODE and STATUS, plus RESULT.list of pictures, each
 * with an image key and a URL. Each level has its own toString, so printing the top object logs
 * the whole tree.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The home banner pictures (image keys on the picture host).
 */
public class Banner {
    private String MESSAGE;
    private String EXCODE;
    /**
     * STATUS is an int and reads 0 when missing, while MESSAGE and EXCODE stay null.
     */
    private int STATUS;
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "Banner{" +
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
         * Null when the reply has no list key, so the banner count must handle that before
         * iterating.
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
            /**
             * imgKey is a key on the picture host, not an address; url is a separate field, and
             * either may be null.
             */
            private String imgKey;
            private String url;

            @Override
            public String toString() {
                return "ListBean{" +
                    "imgKey=" + imgKey +
                    ", url=" + url +
                        "}";
            }

            public String getImgKey() {
                return imgKey;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
