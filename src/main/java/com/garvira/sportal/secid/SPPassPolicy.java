package com.garvira.sportal.secid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's password rule handed to the app after a login step.
 */
public class SPPassPolicy {
    public int min_length;

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        try {
            o.put("min_length", min_length);
        } catch (JSONException e) {
        }
        return o;
    }
}
