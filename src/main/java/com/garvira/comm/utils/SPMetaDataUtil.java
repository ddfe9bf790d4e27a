/*
 * Reads string values from manifest <meta-data> for an activity, the application, a broadcast
 * receiver or a service. Each reader looks up the component with GET_META_DATA and returns
 * default_value when the key is absent or when any exception occurs, such as a component not found
 * or metaData being null because no meta-data is declared.
 */
package com.garvira.comm.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.garvira.comm.app.SPApplication;

public class SPMetaDataUtil {
	/**
	 * Looks up the meta-data of the activity's own component.
	 */
	public static String readActivityValue(Activity activity, String key, String default_value) {
		try {
			ActivityInfo ai = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
			String value = ai.metaData.getString(key, default_value);
            return value;
		} catch (Exception e) {
		}
		return default_value;
    }

    public static String readApplicationValue(Context context, String key, String default_value) {
		try {
			// Uses the package name from SPApplication.getPkgName rather than the context's.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(SPApplication.getPkgName(context), PackageManager.GET_META_DATA);
			String value = ai.metaData.getString(key, default_value);
            return value;
		} catch (Exception e) {
		}
		return default_value;
    }

    public static String readBroadCastValue(Context context, Class<?> clazz, String key, String default_value) {
		try {
			ComponentName cn = new ComponentName(context, clazz);
            // clazz must be a receiver declared in the manifest, or the lookup throws and the
            // default is returned.
            ActivityInfo ai = context.getPackageManager().getReceiverInfo(cn, PackageManager.GET_META_DATA);
			String value = ai.metaData.getString(key, default_value);
            return value;
		} catch (Exception e) {
		}
		return default_value;
    }

    public static String readServiceValue(Context context, Class<?> clazz, String key, String default_value) {
		try {
			ComponentName cn = new ComponentName(context, clazz);
            // clazz must be a declared service; otherwise the default is returned.
            ServiceInfo ai = context.getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
			String value = ai.metaData.getString(key, default_value);
            return value;
		} catch (Exception e) {
		}
		return default_value;
	}
}
