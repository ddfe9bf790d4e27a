/*
 * Models a reply whose RESULT wraps a list of group names, each in its own ListBean. Getters
 * return the stored references, and the three levels of toString nest, so one call prints the
 * whole reply on one line.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The groups the signed-in person belongs to.
 */
public class MainGroupEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    /**
     * Null when the reply omits RESULT; getRESULT().getList() would then throw, so check it first.
     */
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "MainGroupEnity{" +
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
            /**
             * The only value a group carries here; toString prints it unquoted, so a missing name
             * shows as groupName=null.
             */
            private String groupName;

            @Override
            public String toString() {
                return "ListBean{" +
                    "groupName=" + groupName +
                        "}";
            }

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
