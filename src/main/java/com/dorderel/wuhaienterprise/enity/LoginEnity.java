/*
 * Models a login reply: STATUS, EXCODE and MESSAGE describe the outcome, and RESULT carries the
 * token plus the employee's code, name and department. The class has only getters, and toString
 * quotes each string field.
 */
package com.dorderel.wuhaienterprise.enity;

/**
 * Reply to a login: the session the app keeps.
 */
public class LoginEnity {

    private String MESSAGE;
    /**
     * Null when RESULT is absent, so getRESULT() needs a check before any of its getters are
     * called.
     */
    private RESULTBean RESULT;
    private String EXCODE;
    /**
     * Primitive int, so a reply without STATUS reads as 0.
     */
    private int STATUS;

    @Override
    public String toString() {
        return "LoginEnity{" +
                "MESSAGE='" + MESSAGE + '\'' +
                ", RESULT=" + RESULT +
                ", EXCODE='" + EXCODE + '\'' +
                ", STATUS=" + STATUS +
                '}';
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public RESULTBean getRESULT() {
        return RESULT;
    }

    public String getEXCODE() {
        return EXCODE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public static class RESULTBean {
        private String token;
        private String empCode;
        private String userName;
        private String departmentId;
        private String departmentName;

        @Override
        public String toString() {
            // Leaves the token out of the printed form, so logging this bean prints the employee
            // and department fields but never the token.
            return "RESULTBean{" +
                    "empCode='" + empCode + '\'' +
                    ", userName='" + userName + '\'' +
                    ", departmentId='" + departmentId + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    '}';
        }

        public String getToken() {
            return token;
        }

        public String getEmpCode() {
            return empCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
