package com.garvira.comm.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * A waiting dialog with a changing message.
 */
public class SPPopupWaiting {

    private final ProgressDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SPPopupWaiting(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog; when listener is given, cancelling it (back key) is passed on as negative. */
    public static SPPopupWaiting popup(Context context, String title, String message, final SPPopupClosedListener listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(listener != null);
        if (listener != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    listener.onDismissNegative(d);
                }
            });
        }
        dialog.show();
        return new SPPopupWaiting(dialog);
    }

    /** May be called from any thread. */
    public void setMessage(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(message);
            }
        });
    }

    /** Closes the dialog after delayMillis. */
    public void close(int delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, Math.max(0, delayMillis));
    }
}
