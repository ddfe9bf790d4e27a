/*
 * Gson target for the all-functions reply. Gson fills fields by their names, so each name must
 * match its reply key and is read only through getters. The top level carries MESSAGE, EXCODE,
 * STATUS and a RESULT whose list groups MoreBaseEnity tiles under each category.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * All functions by category: each category's key (VAL), name (TXT) and tiles (smallList).
 */
public class AllFunctionEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "AllFunctionEnity{" +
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

    /**
     * list stays null when the reply has no list key, so check it before iterating.
     */
    public static class RESULTBean {
        private List<ListBean> list;

        @Override
        public String toString() {
            return "RESULTBean{list=" + list + "}";
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String VAL;
            private String TXT;
            private List<MoreBaseEnity> smallList;

            @Override
            public String toString() {
                // Leaves smallList out, so a logged reply shows the categories without their
                // tiles.
                return "ListBean{VAL=" + VAL + ", TXT=" + TXT + "}";
            }

            public String getVAL() {
                return VAL;
            }

            public String getTXT() {
                return TXT;
            }

            public List<MoreBaseEnity> getSmallList() {
                return smallList;
            }
        }
    }
}
