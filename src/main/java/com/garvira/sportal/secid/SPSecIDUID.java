package com.garvira.sportal.secid;

/**
 * Who is signed in where, as the SDKs keep it between runs.
 */
public class SPSecIDUID {
    public String svr_host;
    public int svr_port;
    public String username;
    public boolean otp_offline;
    public long offset_time;
}
