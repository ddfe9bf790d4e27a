/*
 * Holds the MESSAGE, EXCODE, STATUS and RESULT reply fields, where RESULT carries a single boolean
 * flag. The class has only getters, and toString nests RESULT's own toString.
 */
package com.dorderel.wuhaienterprise.enity;

/**
 * Whether the signed-in person may use attendance.
 */
public class IfAuthority {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    /**
     * Null when the reply leaves it out, so getRESULT() needs a check before isIsShow() is called.
     */
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "IfAuthority{" +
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
         * A primitive boolean, so it reads false when the reply omits it; its getter is named
         * isIsShow after the field.
         */
        private boolean isShow;

        @Override
        public String toString() {
            return "RESULTBean{" +
                "isShow=" + isShow +
                    "}";
        }

        public boolean isIsShow() {
            return isShow;
        }
    }
}
