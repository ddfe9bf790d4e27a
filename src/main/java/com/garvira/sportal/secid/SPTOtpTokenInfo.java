package com.garvira.sportal.secid;

/**
 * A one-time password and the seconds it stays valid.
 */
public class SPTOtpTokenInfo {
    public int errcode;
    public String token = "";
    public int left;
}
