/*
 * Gson target for the merchant-code check reply: MESSAGE, EXCODE and STATUS, plus RESULT with the
 * merchant's name and code, so the payee can be shown.
 */
package com.dorderel.wuhaienterprise.enity;

/**
 * A checked merchant code: whom the payment would go to.
 */
public class CheckMerchantCodeEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    /**
     * Stays null when the reply has no RESULT key, so check it before reading the name.
     */
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "CheckMerchantCodeEnity{" +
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
        private String merchantName;
        /**
         * Kept as the server sent it; nothing here compares it with the code that was entered.
         */
        private String merchantCode;

        @Override
        public String toString() {
            return "RESULTBean{" +
                "merchantName=" + merchantName +
                ", merchantCode=" + merchantCode +
                    "}";
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantCode() {
            return merchantCode;
        }
    }
}
