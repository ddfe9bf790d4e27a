package com.garvira.sportal.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of the VPN tunnel; vpn_host is empty when no tunnel is up.
 */
public class SPTunStatus {
    public String vpn_host = "";

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        try {
            o.put("vpn_host", vpn_host);
        } catch (JSONException e) {
        }
        return o;
    }
}
