package com.garvira.sportal.secid;

/**
 * An app the user may open through the portal, and its appid.
 */
public class SPSecIDExtAppInfo {
    public String pkgname;
    public String appid;
}
