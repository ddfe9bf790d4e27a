/*
 * Models a reply whose RESULT holds a list of MoreBaseEnity tiles, with the outer STATUS, EXCODE
 * and MESSAGE fields laid out like the other replies here.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The home function tiles.
 */
public class MainEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "MainEnity{" +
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
         * Null when the reply has no list; each element carries its own parcel form and its
         * checked and title values.
         */
        private List<MoreBaseEnity> list;

        @Override
        public String toString() {
            // MoreBaseEnity does not override toString, so each tile in the list prints as its
            // class name and hash code.
            return "RESULTBean{" +
                "list=" + list +
                    "}";
        }

        public List<MoreBaseEnity> getList() {
            return list;
        }
    }
}
