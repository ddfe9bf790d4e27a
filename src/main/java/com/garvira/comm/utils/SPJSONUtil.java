/*
 * Wraps org.json so that parsing falls back to empty containers and puts swallow errors. put
 * unwraps boxed numbers and booleans and stores null as an empty string. mapToObject,
 * propertiesToObject and putProperties all write through put, so they share its conversions.
 */
package com.garvira.comm.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SPJSONUtil {
    public static JSONObject mapToObject(Map<String, String> data) {
        JSONObject rData = new JSONObject();
        for (String ky : data.keySet()) {
            put(rData, ky, data.get(ky));
        }
        return rData;
    }

    /**
     * Clamping is skipped when the value equals def, so a default outside [min, max] comes back as
     * is. With def 10, min 1 and max 5: a missing key gives 10, 100 gives 5 and 0 gives 1.
     */
    public static int optInt(JSONObject reqBody, String key, int def, int min, int max) {
        int len = reqBody.optInt(key, def);
        if (len != def) {
            len = Math.max(min, Math.min(len, max));
        }
        return len;
    }

    public static JSONArray parseArray(String jsonDatas) {
        JSONArray rData = null;
        if (!TextUtils.isEmpty(jsonDatas)) {
            try {
                rData = new JSONArray(jsonDatas);
            } catch (Exception e) {
            }
        }
        // Never null: empty, null or malformed text gives an empty array.
        return rData != null ? rData : new JSONArray();
    }

    public static JSONObject parseObject(String jsonDatas) {
        JSONObject rData = null;
        if (!TextUtils.isEmpty(jsonDatas)) {
            try {
                rData = new JSONObject(jsonDatas);
            } catch (Exception e) {
            }
        }
        return rData != null ? rData : new JSONObject();
    }

    public static JSONObject propertiesToObject(Properties data) {
        JSONObject rData = new JSONObject();
        if (data != null) {
            for (Object ky : data.keySet()) {
                try {
                    // An entry whose value can't be converted is skipped, and the loop continues.
                    put(rData, ky.toString(), data.get(ky).toString());
                } catch (Exception e) {
                }
            }
        }
        return rData;
    }

    public static void put(JSONObject data, String name, Object value) {
        try {
            if (value != null) {
                if (value instanceof Integer) {
                    data.put(name, ((Integer) value).intValue());
                } else if (value instanceof Long) {
                    data.put(name, ((Long) value).longValue());
                } else if (value instanceof Double || value instanceof Float) {
                    data.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    data.put(name, ((Number) value).intValue());
                } else if (value instanceof Boolean) {
                    data.put(name, ((Boolean) value).booleanValue());
                } else {
                    data.put(name, value);
                }
            } else {
                // Storing an empty string keeps the key present.
                data.put(name, "");
            }
        } catch (Exception e) {
        }
    }

    public static void putProperties(JSONObject data, Properties properties) {
        if (properties != null) {
            for (Object ky : properties.keySet()) {
                // getProperty returns null for non-String values, which put stores as an empty
                // string.
                put(data, ky.toString(), properties.getProperty(ky.toString()));

            }
        }
    }

    public static void putStr(JSONObject data, String name, int value) {
        try {
            data.put(name, String.valueOf(value));
        } catch (Exception e) {
        }
    }

    public static String toString(JSONObject data) {
        String rData = null;
        try {
            // Indents by 4 spaces, falling back to the compact form.
            rData = data.toString(4);
        } catch (Exception e) {
            rData = data.toString();
        }
        return rData;
    }

    /**
     * For an int argument Java picks this overload over the Object one, which avoids boxing.
     */
    public static void put(JSONObject data, String name, int value) {
        try {
            data.put(name, value);
        } catch (Exception e) {
        }
    }

    public static String toString(JSONArray data) {
        String rData = null;
        try {
            rData = data.toString(4);
        } catch (Exception e) {
            rData = data.toString();
        }
        return rData;
    }
}
