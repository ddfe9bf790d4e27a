/*
 * Downloads one url to a file on its own thread and reports state changes to a listener. run
 * fetches the url with SPHttpClient.download. It then calls readBlock repeatedly until the known
 * length is reached or the stream ends, and finishes with STATE_OVER or STATE_ERROR. udpateState
 * filters out repeated states and drops everything after a cancel. cancel is called from another
 * thread, changes the shared atomic flags and closes the connection.
 */
package com.garvira.comm.net;

import android.text.TextUtils;

import com.garvira.PLog;
import com.garvira.comm.utils.SPFileUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SPHttpDownloadTask implements Runnable {

    /**
     * STATE_CANCEL is terminal: once it is set, udpateState ignores every later change.
     */
    public static final int STATE_CANCEL = 10;

    public static final int STATE_ERROR = 1;

    public static final int STATE_OVER = 2;

    public static final int STATE_PROGRESS = 0;

    public static SPHttpDownloadTask execute(String url, String filepath, OnStateListener listener) {
        SPHttpDownloadTask task = new SPHttpDownloadTask(url, filepath, listener);
        return task.start();
    }

    private OnStateListener listener;

    public String url;

    public String filepath;

    /**
     * Holds a percentage from 0 to 100. It is set to -1 just before the first progress update of a
     * successful response.
     */
    public int progress;

    public long recvBytes;

    public long totalBytes;

    private SPHttpResponse httpRsp;

    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Starts at 0, which equals STATE_PROGRESS. The first progress update therefore takes the
     * repeat path in udpateState.
     */
    private AtomicInteger state = new AtomicInteger(0);

    private SPHttpDownloadTask(String url, String filepath, OnStateListener listener) {
        this.url = url;
        this.filepath = filepath;
        this.listener = listener;
    }

    private void close() {
        if (httpRsp != null) {
            try {
                httpRsp.conn.getInputStream().close();
                httpRsp.conn.disconnect();
            } catch (Exception ex) {
            }
            httpRsp = null;
        }
    }

    /**
     * Reads once and writes the bytes at offset recvBytes, reopening the file in rwd mode for each
     * block so that each write reaches storage before the method returns. It returns false only
     * when the stream ends short of totalBytes. Progress is 100*recv/total, so 30000 of 120000
     * bytes gives 25.
     */
    private boolean readBlock(InputStream is, File file, byte[] buf) throws Exception {
        int len = is.read(buf);
        if (len > 0) {
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            try {
                raf.seek(recvBytes);
                raf.write(buf, 0, len);
            } finally {
                raf.close();
            }
        }
        if (len > 0) {
            recvBytes += len;
            if (totalBytes > 0 && recvBytes >= totalBytes) {
                udpateState(STATE_PROGRESS, 100);
                return true;
            }
            if (totalBytes > 0) {
                int cur = totalBytes > 0 ? (int) (0xFF & (100 * recvBytes / totalBytes)) : 0;
                udpateState(STATE_PROGRESS, cur);
            }
        } else if (len == -1) {
            // At end of stream, an unknown length (contentLength below 1) counts as complete.
            if (totalBytes < 1 || recvBytes >= totalBytes) {
                udpateState(STATE_PROGRESS, 100);
                return true;
            }
            return false;
        }
        return true;
    }

    private SPHttpDownloadTask start() {
        new Thread(this).start();
        return this;
    }

    /**
     * A new state notifies the listener but leaves progress unchanged. A repeated STATE_PROGRESS
     * stores the percentage and notifies only when it changed, so identical percentages from
     * successive blocks fire once.
     */
    private void udpateState(int newstate, int newProgress) {
        if (this.state.get() != STATE_CANCEL) {
            if (this.state.get() != newstate) {
                this.state.set(newstate);
                if (this.listener != null) {
                    this.listener.onTaskState(this, newstate);
                }
            } else if (newstate == STATE_PROGRESS) {
                if (this.progress != newProgress) {
                    this.progress = newProgress;
                    this.listener.onTaskState(this, STATE_PROGRESS);
                }
            }
        }
    }

    /**
     * Has an effect only while run is active and before progress reaches 100. Running and state
     * are marked before the connection closes, so the reading thread ends without reporting an
     * error.
     */
    public void cancel() {
        if (this.running.get()) {
            if (progress < 100) {
                this.running.set(false);
                this.state.set(STATE_CANCEL);
                close();
            }
        }
    }

    public int getState() {
        return this.state.get();
    }

    @Override
    public void run() {
        this.running.set(true);
        PLog.v("SPHttpDownload url=%s", url);
        // download never throws. A failed request comes back with code 0 and is handled by the
        // else branch.
        httpRsp = SPHttpClient.download(url, 0, 0, 0);
        if (httpRsp.isOK()) {
            if (TextUtils.isEmpty(filepath)) {
                // With no path given, the file name comes from the response's Content-Disposition
                // header.
                filepath = SPFileUtil.getSdCardPath() + "/secdownloads/" + httpRsp.filename;
            }
            totalBytes = httpRsp.contentLength;
            recvBytes = 0;
            progress = -1;
            udpateState(STATE_PROGRESS, 0);
            try {
                File oldPkg = new File(filepath);
                // Any existing file at the path is deleted and recreated empty, so writing always
                // starts at byte 0.
                oldPkg.delete();
                oldPkg.getParentFile().mkdirs();
                oldPkg.createNewFile();
                InputStream is = httpRsp.conn.getInputStream();
                byte[] buf = new byte[100 * 1024];
                while (running.get()) {
                    // progress stays at -1 if a cancel came before the first update, and the loop
                    // then ends at once.
                    if (progress < 0 || progress >= 100) {
                        break;
                    }
                    if (!readBlock(is, oldPkg, buf)) {
                        break;
                    }
                }
                if (progress == 100) {
                    udpateState(STATE_OVER, 100);
                } else if (this.running.get()) {
                    udpateState(STATE_ERROR, progress);
                }
            } catch (Exception ex) {
                PLog.i(ex);
                udpateState(STATE_ERROR, progress);
            }
        } else {
            udpateState(STATE_ERROR, progress);
        }
        // Also runs after errors. running is cleared last, so a cancel arriving before then still
        // closes the connection itself.
        close();
        this.running.set(false);
    }

    public interface OnStateListener {

        public void onTaskState(SPHttpDownloadTask task, int state);
    }
}
