/*
 * Shows a modal progress dialog for one SPHttpDownloadTask and follows the task's state callbacks.
 * The task thread calls onTaskState, which posts a message to a main-looper handler, so the dialog
 * is only touched on the UI thread. A progress message updates the bar and the text. Completion
 * either dismisses the dialog and opens the file or leaves it open for the user. An error switches
 * the dialog to failure text. Dismissing the dialog cancels the task and runs the failure callback
 * if the task ended in error.
 */
package com.garvira.comm.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garvira.comm.utils.SPIntentUtil;

public class SPHttpDownloadPopup implements DialogInterface.OnDismissListener, SPHttpDownloadTask.OnStateListener {

    /**
     * When open is true, the finished file is opened and the dialog is closed. When it is false,
     * the dialog stays until the user dismisses it. failure runs only on a dismiss after an error.
     */
    public static void download(Context ctx, String url, String pathname, boolean open, Runnable failure) {
        SPHttpDownloadPopup p = new SPHttpDownloadPopup(ctx);
        p.autoOpen = open;
        p.failure = failure;
        p.dialog.show();
        p.task = SPHttpDownloadTask.execute(url, pathname, p);
    }

    private Context context;

    private boolean autoOpen;

    private Runnable failure;

    private Handler handler;

    private SPHttpDownloadTask task;

    private ProgressDialog dialog;

    private SPHttpDownloadPopup(Context ctx) {
        // Keeps the application context for opening the file later, while the dialog is built on
        // the caller's ctx, which must be able to show windows.
        this.context = ctx.getApplicationContext();
        this.dialog = new ProgressDialog(ctx);
        this.dialog.setTitle("请稍候");
        this.dialog.setMessage("下载文件中...");
        this.dialog.setIndeterminate(false);
        this.dialog.setCancelable(false);
        // The button only dismisses the dialog; cancelling and the failure callback happen in
        // onDismiss.
        this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        this.dialog.setOnDismissListener(this);

        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message m) {
                switch (m.what) {
                    case SPHttpDownloadTask.STATE_PROGRESS:
                        // onTaskState always sends 100 as arg2, so the bar's maximum is 100 and
                        // arg1 is a percentage.
                        if (m.arg2 > 0) {
                            dialog.setMax(m.arg2);
                        }
                        dialog.setProgress(m.arg1);
                        dialog.setMessage("正在下载 " + m.arg1 + "%");
                        break;

                    case SPHttpDownloadTask.STATE_OVER:
                        if (autoOpen) {
                            dialog.dismiss();
                            SPIntentUtil.openFile(context, task.filepath);
                        } else {
                            dialog.setMessage("下载完成");
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("确定");
                        }
                        break;

                    case SPHttpDownloadTask.STATE_ERROR:
                        dialog.setProgress(100);
                        dialog.setTitle("错误");
                        dialog.setMessage("下载失败");
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.task != null) {
            this.task.cancel();
            // cancel does nothing once the task's run has finished, so after a completed or failed
            // download only the error check here has an effect.
            if (this.task.getState() == SPHttpDownloadTask.STATE_ERROR && this.failure != null) {
                this.failure.run();
            }
        }
    }

    @Override
    public void onTaskState(SPHttpDownloadTask task, int what) {
        // Every state carries task.progress as arg1 and 100 as arg2. The value is captured now, so
        // the dialog shows the progress current when the callback fired.
        Message m = this.handler.obtainMessage(what, task.progress, 100);
        this.handler.sendMessageDelayed(m, 0);
    }
}
