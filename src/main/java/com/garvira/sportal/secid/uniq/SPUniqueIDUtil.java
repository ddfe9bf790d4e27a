package com.garvira.sportal.secid.uniq;

import android.content.Context;

import com.garvira.comm.utils.SPDeviceUtil;
import com.garvira.comm.utils.SPJSONUtil;

import org.json.JSONObject;

public class SPUniqueIDUtil {

    /** The device's fingerprint: SPDeviceUtil's device facts as JSON. */
    public static JSONObject getDeviceFP(Context context) {
        return SPJSONUtil.mapToObject(SPDeviceUtil.getDeviceInfo(context));
    }
}
