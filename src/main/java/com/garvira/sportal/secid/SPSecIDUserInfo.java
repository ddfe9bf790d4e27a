package com.garvira.sportal.secid;

import java.util.List;

/**
 * What a login step or token refresh answers: the next step (req_code, 0 = done), the session
 * token, the server and user, OTP settings, the user's apps and bound devices (JSON array text).
 */
public class SPSecIDUserInfo {
    public int req_code;
    public String access_token;
    public String host;
    public int port;
    public String username;
    public boolean otp_offline;
    public long otp_offset;
    public List<SPSecIDExtAppInfo> apps;
    public String bind_dev_list;
    public SPPassPolicy pass_policy;
}
