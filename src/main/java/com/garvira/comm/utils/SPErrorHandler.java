/*
 * Acts as a process-wide uncaught exception handler that appends each crash's stack trace to a
 * text file under the SD card path and then passes the crash on. instance() creates the single
 * object lazily. The constructor records the default handler that exists at that moment as the one
 * to chain to, so the object must be obtained before it is installed.
 */
package com.garvira.comm.utils;

import android.content.Context;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SPErrorHandler implements Thread.UncaughtExceptionHandler {

    private static SPErrorHandler _instance = null;

    private static final String CRLF = "\n";
    /**
     * A shared formatter with minute resolution, so several crashes in one minute carry the same
     * stamp.
     */
    private static SimpleDateFormat FMT_DATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private Thread.UncaughtExceptionHandler mPrevExpHdr;

    private String mErrorFile;

    private SPErrorHandler() {
        // Captured at construction, which happens before this object can be installed, so the
        // chain never points back at this handler.
        mPrevExpHdr = Thread.getDefaultUncaughtExceptionHandler();
        mErrorFile = SPFileUtil.getSdCardPath() + "/sp_error.txt";
        System.out.println(mErrorFile);
    }

    public static void commitError(Context context, String action, String expinfo) {
        String extPath = SPFileUtil.getSdCardPath();
        extPath += "/sp_error.txt";
        File file = new File(extPath);
        if (!file.exists()) {
            return;
        }
    }

    public static SPErrorHandler instance() {
        SPErrorHandler out = _instance;
        if (out == null) {
            out = new SPErrorHandler();
            _instance = out;
        }
        return out;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File file = new File(mErrorFile);
            // A missing file, or one over 2 MiB (2,097,152 bytes), is replaced by a fresh file
            // headed with build details, which caps growth before the next entry is appended.
            if (!file.exists() || file.length() > (2 * 1024 * 1024)) {
                file.delete();
                file.getParentFile().mkdirs();
                file.createNewFile();
                String deviceInfo = ""
                        + "\nDISPLAY=" + android.os.Build.DISPLAY
                        + "\nPRODUCT=" + android.os.Build.PRODUCT
                        + "\nMODEL=" + android.os.Build.MODEL
                        + "\nDEVICE=" + android.os.Build.DEVICE
                        + "\nMANUFACTURER=" + android.os.Build.MANUFACTURER
                        + "\nVERSION=" + android.os.Build.VERSION.SDK_INT;
                FileWriter fos = new FileWriter(file);
                fos.write(deviceInfo);
                fos.close();
            }
            // Opened in append mode, so earlier crash entries stay.
            PrintWriter ps = new PrintWriter(new BufferedWriter(new FileWriter(mErrorFile, true)));
            ps.println(CRLF + CRLF + "  ----===================----- ");
            ps.println(FMT_DATETIME.format(new Date()));
            ex.printStackTrace(ps);
            // The cause is printed again on its own, after the full trace.
            if (ex.getCause() != null) {
                ex.getCause().printStackTrace(ps);
            }
            ps.close();
        } catch (Throwable e) {
        }
        // Passing the crash on means whatever handled crashes before this one still runs, even
        // when logging failed.
        if (mPrevExpHdr != null) {
            mPrevExpHdr.uncaughtException(thread, ex);
        }
    }
}
