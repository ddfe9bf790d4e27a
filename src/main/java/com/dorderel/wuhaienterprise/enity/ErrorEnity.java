/*
 * Same envelope shape as BaseEnity, but STATUS sits at the top while MESSAGE and EXCODE are nested
 * inside ERRORBean. ERROR stays null unless set, so reading its message needs a null check first.
 */
package com.dorderel.wuhaienterprise.enity;

public class ErrorEnity {

    private ERRORBean ERROR;
    /**
     * A primitive int that defaults to 0 when never set.
     */
    private int STATUS;

    public ERRORBean getERROR() {
        return ERROR;
    }

    public void setERROR(ERRORBean ERROR) {
        this.ERROR = ERROR;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public static class ERRORBean {

        private String MESSAGE;
        private String EXCODE;

        public String getMESSAGE() {
            return MESSAGE;
        }

        public void setMESSAGE(String MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        public String getEXCODE() {
            return EXCODE;
        }

        public void setEXCODE(String EXCODE) {
            this.EXCODE = EXCODE;
        }
    }
}
