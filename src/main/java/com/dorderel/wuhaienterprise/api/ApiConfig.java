package com.dorderel.wuhaienterprise.api;

import okhttp3.HttpUrl;

/**
 * Where the backend is. The setting {@value #SERVER_SETTING} (a system property) points the app at
 * another server; when it is set, every request the app's clients send goes to that server.
 */
public class ApiConfig {

    public static final String SERVER_SETTING = "wuhai.server";

    public static final String BASE_URL = System.getProperty(SERVER_SETTING, "http://127.0.0.1:8080/");

    /**
     * A fixed URL written in the code (a picture host, an intranet server): when the setting is
     * set, the same path on the set server.
     */
    public static String url(String fixed) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null) {
            return fixed;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(fixed).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
