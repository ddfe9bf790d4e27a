/*
 * Blocking HTTP helpers that route requests to a local proxy whose port comes from SPLibBridge.
 * pretreatmentConn chooses the route, opens the connection and sets timeouts and TLS checks.
 * download and post add their method-specific settings and connect. parseResponseHeader copies the
 * status, length, charset, last-modified time and any Content-Disposition file name into an
 * SPHttpResponse. That response keeps the connection open for the caller to read and close.
 * getPage builds on download to return a whole body as a string.
 */
package com.garvira.comm.net;

import android.annotation.SuppressLint;
import android.os.Build;

import com.garvira.PLog;
import com.garvira.comm.app.SPOEM;
import com.garvira.comm.utils.SPJSONUtil;
import com.garvira.comm.utils.SPStringUtil;
import com.garvira.sportal.jni.SPLibBridge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class SPHttpClient {

    /**
     * Both timeouts are in milliseconds, 8 seconds each. pretreatmentConn applies them to every
     * connection it opens.
     */
    public static final int TIMEOUT_CONN = 8 * 1000;

    public static final int TIMEOUT_READ = 8 * 1000;

    /**
     * Maps cookie names to values and is shared across threads. buildCookie still locks the map
     * while iterating, because a synchronizedMap only guards single calls, not iteration over its
     * views.
     */
    private static Map<String, String> cookies = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Joins the entries into one Cookie header as name=value pairs, each followed by "; ", and
     * writes a bare name when the value is empty. For example, entries a=1 and b="" give "a=1; b;
     * ", which is trimmed to "a=1; b;". No header is set when the map is empty.
     */
    private static void buildCookie(HttpURLConnection conn) {
        if (conn == null) {
            return;
        }
        StringBuilder sbuf = new StringBuilder();
        synchronized (cookies) {
            for (Map.Entry<String, String> a : cookies.entrySet()) {
                sbuf.append(a.getKey());
                if (a.getValue().length() > 0) {
                    sbuf.append("=").append(a.getValue());
                }
                sbuf.append("; ");
            }
        }
        String cookie = sbuf.toString().trim();
        if (cookie.length() > 0) {
            conn.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Returns the response with its connection still open for reading. A pos above 0 adds a Range
     * header: pos 100 and len 499 send "bytes=100-499". An ifModifiedSince above 0 makes the
     * request conditional. Any exception is swallowed, so a failure shows only as code left at 0,
     * and conn may be null.
     */
    public static SPHttpResponse download(String url, long ifModifiedSince, long pos, long len) {
        SPHttpResponse out = new SPHttpResponse();
        out.url = url;
        try {
            pretreatmentConn(out, url);
            if (pos > 0) {
                out.conn.setRequestProperty("Range", "bytes=" + pos + "-" + len);
            }
            if (ifModifiedSince > 0) {
                out.conn.setIfModifiedSince(ifModifiedSince);
            }
            out.conn.connect();
            return parseResponseHeader(out, out.conn);
        } catch (Exception ex) {
        }
        return out;
    }

    /**
     * Reads the body only on status 200 and decodes it with the platform default charset. A failed
     * request returns the empty string, and a read error returns whatever bytes were gathered
     * before it.
     */
    public static String getPage(String url) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        SPHttpResponse rsp = download(url, 0, 0, 0);
        if (rsp.isOK()) {
            try {
                long pos = 0;
                byte[] buf = new byte[100 * 1024];
                InputStream is = rsp.conn.getInputStream();
                // The loop stops once contentLength bytes have arrived. When the length is unknown
                // (-1) or 0, it stops only at end of stream. For example, a length of 250000 with
                // the 100 KB buffer needs at least three reads.
                while (pos < rsp.contentLength || rsp.contentLength < 1) {
                    int len = is.read(buf);
                    if (len <= 0) {
                        break;
                    }
                    pos += len;
                    os.write(buf, 0, len);
                }
                rsp.conn.getInputStream().close();
                rsp.conn.disconnect();
            } catch (Exception ex) {
            }
        }
        // Disconnects a second time so that a non-200 response, whose body was never read, still
        // releases its connection.
        if (rsp.conn != null) {
            rsp.conn.disconnect();
        }
        return os.toString();
    }

    /**
     * Wraps the target in a JSON object under "url" and encodes its bytes with
     * SPStringUtil.byte2Hex. The result is appended to /_proxy/ on the local proxy port, which is
     * the same form pretreatmentConn builds for the OEM cases.
     */
    public static String getProxyUrl(String url) {
        int port = SPLibBridge.getProxyPort();
        JSONObject o = new JSONObject();
        SPJSONUtil.put(o, "url", url);
        url = "http://127.0.0.1:" + port + "/_proxy/" + SPStringUtil.byte2Hex(o.toString().getBytes());
        return url;
    }

    /**
     * Scans the Content-Disposition parts split on ';', and the first filename parameter found
     * ends the scan. For filename=, quotes are stripped and the chars are reread as ISO-8859-1
     * bytes, then decoded as UTF-8 or GBK according to SPStringUtil.isUTF8. Values of three
     * characters or fewer, quotes included, are ignored. For filename*=, the text after the first
     * '' is URL-decoded as UTF-8, so UTF-8''a%20b.txt gives "a b.txt".
     */
    private static void parseFilename(SPHttpResponse out, String header) {
        System.out.println("SPHttpClient parseFilename " + header);
        String[] ss = header.split(";");
        for (String a : ss) {
            a = a.trim();
            if (a.startsWith("filename=")) {
                a = a.substring(9);
                if (a.length() > 3) {
                    a = a.replaceAll("\"", "");
                    out.filename = a;
                    try {
                        byte[] a1 = out.filename.getBytes("ISO-8859-1");
                        out.filename = new String(a1, SPStringUtil.isUTF8(a1) ? "UTF-8" : "GBK");
                        // Runs only when the decoded name contains '?'. For example, a query of
                        // id=7&f=a.pdf yields a.pdf, because values are checked from the last one
                        // and need a dot past their first character. If the url has no query,
                        // split throws into the outer catch and the decoded name is kept.
                        if (out.url != null && out.filename.indexOf("?") >= 0) {
                            // take the last query value that looks like a file name
                            URL aa = new URL(out.url);
                            String query = aa.getQuery();
                            String[] sub = query.split("&");
                            for (int i = sub.length - 1; i >= 0; i--) {
                                try {
                                    int n = sub[i].indexOf("=");
                                    if (n >= 0) {
                                        String aaa = URLDecoder.decode(sub[i].substring(n + 1), "GBK");
                                        if (aaa.indexOf(".") > 0) {
                                            out.filename = aaa;
                                            break;
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    } catch (Exception ex) {
                        PLog.v(ex);
                    }
                }
                break;
            } else if (a.startsWith("filename*=")) {
                out.filename = a.substring(a.indexOf("''", 10) + 2);
                try {
                    out.filename = URLDecoder.decode(out.filename, "UTF-8");
                } catch (Exception ex) {
                }
                break;
            }
        }
    }

    /**
     * getResponseCode sends the request if it is still pending and waits for the status. If it
     * throws, code stays 0 so isOK is false, but the header reads below still run. Header keys
     * start at index 1 because index 0 is the status line, and the loop ends at the first null
     * key.
     */
    private static SPHttpResponse parseResponseHeader(SPHttpResponse out, HttpURLConnection conn) {
        if (out == null) {
            out = new SPHttpResponse();
        }
        out.conn = conn;
        try {
            out.code = conn.getResponseCode();
        } catch (Exception ex) {
            PLog.i(ex);
        }
        out.lastModified = conn.getLastModified();
        out.contentLength = conn.getContentLength();
        // charset is set only when Content-Type contains utf-8, matched without regard to case.
        // Otherwise it keeps its empty default.
        if (conn.getContentType() != null && conn.getContentType().toLowerCase(Locale.ENGLISH).indexOf("utf-8") >= 0) {
            out.charset = "UTF-8";
        }
        for (int i = 1; true; i++) {
            String key = conn.getHeaderFieldKey(i);
            if (key == null) {
                break;
            }
            String value = conn.getHeaderField(i);
            if (key.equalsIgnoreCase("Content-Disposition")) {
                parseFilename(out, value);
            }
        }
        return out;
    }

    /**
     * Sends data as a POST body encoded with the platform default charset, then reads the status
     * and discards it. Errors are only printed, so the caller never learns the outcome.
     */
    public static void post(String url, String data) {
        SPHttpResponse rsp = new SPHttpResponse();
        rsp.url = url;
        try {
            pretreatmentConn(rsp, url);
            rsp.conn.setRequestMethod("POST");
            rsp.conn.setDoOutput(true);
            rsp.conn.connect();
            rsp.conn.getOutputStream().write(data.getBytes());
            rsp.conn.getOutputStream().flush();
            rsp.conn.getOutputStream().close();
            parseResponseHeader(rsp, rsp.conn);
            rsp.conn.disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("TrulyRandom")
    private static void pretreatmentConn(SPHttpResponse out, String url) throws Exception {
        int port = SPLibBridge.getProxyPort();
        String oemName = SPOEM.oemName();
        // route the request through the local proxy, either as HTTP proxy or via its /_proxy/ url
        if (oemName.equals("main_cntls") || SPOEM.isOEM_MPolicyZJ() || SPLibBridge.isNetHooking() || url.indexOf("127.0.0.1") > 0) {
            if (SPOEM.isOEM_MPolicyZJ() || oemName.equals("main_cntls")) {
                JSONObject o = new JSONObject();
                SPJSONUtil.put(o, "url", url);
                url = "http://127.0.0.1:" + port + "/_proxy/" + SPStringUtil.byte2Hex(o.toString().getBytes());
            }
            out.conn = (HttpURLConnection) new URL(url).openConnection();
        } else {
            InetSocketAddress sa = new InetSocketAddress("127.0.0.1", port);
            Proxy proxy = new Proxy(Proxy.Type.HTTP, sa);
            out.conn = (HttpURLConnection) new URL(url).openConnection(proxy);
        }
        out.conn.setConnectTimeout(TIMEOUT_CONN);
        out.conn.setReadTimeout(TIMEOUT_READ);
        out.conn.setRequestProperty("Connection", "Keep-Alive");
        // This tests the url after any rewrite. An https target rewritten to the /_proxy/ form is
        // plain http here, so it skips this block.
        if (url.startsWith("https")) {
            HttpsURLConnection sconn = (HttpsURLConnection) out.conn;
            TrustManager[] tm = {new SPX509TrustManager()};
            SSLContext sslContext;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                sslContext = SSLContext.getInstance("TLS");
            } else {
                sslContext = SSLContext.getInstance("SSL");
            }
            // A new SSLContext and trust manager are built for each connection; nothing is reused
            // between requests.
            sslContext.init(null, tm, new SecureRandom());
            SSLSocketFactory ssf = sslContext.getSocketFactory();
            sconn.setSSLSocketFactory(ssf);
            sconn.setHostnameVerifier(new SPHostnameVerifier());
        }
    }

    /**
     * Delegates each check to whatever HttpsURLConnection.getDefaultHostnameVerifier returns at
     * the moment of verification.
     */
    public static class SPHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static class SPX509TrustManager implements X509TrustManager {

        /**
         * Runs on every check. It builds a TrustManagerFactory on the default algorithm with a
         * null KeyStore, which selects the platform's system trust store, and returns its first
         * X509TrustManager. Security errors are rethrown as CertificateException, so callers see a
         * single exception type.
         */
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager t : tmf.getTrustManagers()) {
                    if (t instanceof X509TrustManager) {
                        return (X509TrustManager) t;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("no X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        /**
         * getAcceptedIssuers cannot throw a checked exception, so a lookup failure becomes an
         * empty issuer list.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }
}
