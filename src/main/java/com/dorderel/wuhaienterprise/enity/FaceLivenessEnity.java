package com.dorderel.wuhaienterprise.enity;

/**
 * Answer of the face server's liveness call on still frames: error_code 0 and a result read as
 * {@link FaceLivenessResultEnity}.
 */
public class FaceLivenessEnity {

    private int error_code;
    private String error_msg;
    private Object result;

    public int getError_code() { return error_code; }
    public String getError_msg() { return error_msg; }
    public Object getResult() { return result; }

    @Override
    public String toString() {
        return "FaceLivenessEnity{error_code=" + error_code + ", error_msg='" + error_msg + "'}";
    }
}
