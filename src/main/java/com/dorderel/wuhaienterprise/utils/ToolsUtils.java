package com.dorderel.wuhaienterprise.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers the screens share.
 */
public class ToolsUtils {

    /**
     * The form of a request from its {"PARAMS":{…}, "SID":n}: one field per member, PARAMS as
     * JSON text.
     */
    public static HashMap<String, String> putParamMap(JsonObject root) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
