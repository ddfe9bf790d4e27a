/*
 * Read-only holder of a settings response whose RESULT carries a single flag, ifCancel. With no
 * setters, each field keeps its Java default (null, 0 or false) until something fills it.
 */
package com.dorderel.wuhaienterprise.enity;

/**
 * App settings sent by the server.
 */
public class SomeParamsEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    private RESULTBean RESULT;

    @Override
    public String toString() {
        // MESSAGE and EXCODE are printed without quotes, so a null and the text null look alike in
        // logs.
        return "SomeParamsEnity{" +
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
        private boolean ifCancel;

        @Override
        public String toString() {
            return "RESULTBean{" +
                "ifCancel=" + ifCancel +
                    "}";
        }

        /**
         * Returns false when the flag was never filled, because false is the boolean default.
         */
        public boolean isIfCancel() {
            return ifCancel;
        }
    }
}
