package com.dorderel.wuhaienterprise.enity;

/**
 * Answer of the face server's liveness call on a video: err_no 0 and a result read as
 * {@link OaSuccesssEnity}.
 */
public class OaBaseEnity {

    private int err_no;
    private String error_msg;
    private Object result;

    public int getErr_no() { return err_no; }
    public String getError_msg() { return error_msg; }
    public Object getResult() { return result; }

    @Override
    public String toString() {
        return "OaBaseEnity{err_no=" + err_no + ", error_msg='" + error_msg + "'}";
    }
}
