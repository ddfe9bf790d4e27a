/*
 * Holds the parsed status and headers of one request together with its open connection, plus two
 * status checks for callers.
 */
package com.garvira.comm.net;

import java.net.HttpURLConnection;

public class SPHttpResponse {

    public int code = 0;

    public String url = "";

    public String charset = "";

    public long contentLength = 0;

    public long lastModified = 0;

    public String filename = null;

    public HttpURLConnection conn = null;

    public void close() {
        if (conn != null) {
            conn.disconnect();
        }
    }

    /**
     * A 304 means unchanged. Otherwise the resource counts as modified unless both times are known
     * and equal: 1000 and 1000 give false, while 0 and 1000 give true.
     */
    public boolean isModified(long ifModifiedSince) {
        if (code == 304) {
            return false;
        }
        if (lastModified == 0 || ifModifiedSince == 0 || lastModified != ifModifiedSince) {
            return true;
        }
        return false;
    }

    public boolean isOK() {
        return code == 200;
    }
}
