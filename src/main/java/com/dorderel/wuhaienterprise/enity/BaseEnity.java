/*
 * Maps a response envelope with the upper-case fields MESSAGE, RESULT, EXCODE and STATUS onto
 * plain getters and setters. RESULT is the nested RESULTBean, which declares no fields. Only
 * whether a result object is present is kept, not any content.
 */
package com.dorderel.wuhaienterprise.enity;

public class BaseEnity {

    private String MESSAGE;
    private RESULTBean RESULT;
    private String EXCODE;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int STATUS;

    @Override
    public String toString() {
        return "BaseEnity{" +
                "MESSAGE='" + MESSAGE + '\'' +
                ", RESULT=" + RESULT +
                ", EXCODE='" + EXCODE + '\'' +
                ", STATUS=" + STATUS +
                '}';
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public RESULTBean getRESULT() {
        return RESULT;
    }

    public void setRESULT(RESULTBean RESULT) {
        this.RESULT = RESULT;
    }

    public String getEXCODE() {
        return EXCODE;
    }

    public void setEXCODE(String EXCODE) {
        this.EXCODE = EXCODE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Has no fields, so its toString always prints RESULTBean{} whatever data it was built from.
     */
    public static class RESULTBean {

        @Override
        public String toString() {
            return "RESULTBean{}";
        }
    }
}
