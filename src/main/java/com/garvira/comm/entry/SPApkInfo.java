package com.garvira.comm.entry;

import android.graphics.drawable.Drawable;

/**
 * What SPFileUtil.loadApkInfo reads from an APK file.
 */
public class SPApkInfo {
    public String apkpath;
    public String pkgname;
    public String appname;
    public Drawable icon;
    public CharSequence desc;
}
