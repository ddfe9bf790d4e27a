/*
 * Holds at most one app-wide ProgressDialog in a static field; showing a new one first dismisses
 * the old.
 */
package com.dorderel.wuhaienterprise.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog of the app, behind the screens' showDialog/hideDialog.
 */
public class SuccinctProgress {

    private static ProgressDialog dialog;

    public static void showSuccinctProgress(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Not cancelable, so the back key does not close it; only dismiss() does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when it was not showing, so isShowing() reports false and the next show
            // starts fresh.
            dialog = null;
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
