/*
 * Models a reply whose RESULT carries a person's name, employee code, department name and phone.
 * The outer fields share the layout of the other upper-case replies here; the class has only
 * getters, and toString prints every field.
 */
package com.dorderel.wuhaienterprise.enity;

/**
 * The signed-in person's record.
 */
public class PersonMsgEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    /**
     * Null when the reply omits RESULT, so getRESULT() needs a check before its getters are
     * called.
     */
    private RESULTBean RESULT;

    @Override
    public String toString() {
        return "PersonMsgEnity{" +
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
        private String userName;
        /**
         * Same field name as LoginEnity's empCode, but the two beans are separate types, so one
         * cannot be passed where the other is expected.
         */
        private String empCode;
        private String departmentName;
        private String phone;

        @Override
        public String toString() {
            // Prints every field, so logging this bean writes the phone number too, unlike
            // LoginEnity's toString, which leaves the token out.
            return "RESULTBean{" +
                "userName=" + userName +
                ", empCode=" + empCode +
                ", departmentName=" + departmentName +
                ", phone=" + phone +
                    "}";
        }

        public String getUserName() {
            return userName;
        }

        public String getEmpCode() {
            return empCode;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
