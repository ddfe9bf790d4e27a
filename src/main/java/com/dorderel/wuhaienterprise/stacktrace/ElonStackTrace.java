package com.dorderel.wuhaienterprise.stacktrace;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A throwable's stack trace as text, for the socket client's logs.
 */
public class ElonStackTrace {

    public static String throwableToString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw, true));
        return sw.toString();
    }

    public static String exceptionToString(Exception e) {
        return throwableToString(e);
    }
}
