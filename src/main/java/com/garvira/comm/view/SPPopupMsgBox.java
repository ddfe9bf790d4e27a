/*
 * Builds and shows platform AlertDialogs in one call each. popup renders an HTML message behind a
 * single OK button. msgbox offers two or three buttons and routes the negative and positive clicks
 * to an SPPopupClosedListener. Neither method keeps or returns the dialog, so callers can react
 * only through the listener.
 */
package com.garvira.comm.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

/**
 * A message box.
 */
public class SPPopupMsgBox {

    /** Shows an HTML message with an OK button. */
    public static void popup(Context context, String title, String htmlMsg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(htmlMsg))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Shows msg with a negative and a positive button (and a neutral one when its text is given). */
    public static void msgbox(Context context, String title, String msg, final SPPopupClosedListener listener,
                              String negText, String posText, String neutralText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(negText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself after any button click, so with a null
                        // listener the dialog still closes; a listener only adds its own handling
                        // on top.
                        if (listener != null) {
                            listener.onDismissNegative(dialog);
                        }
                    }
                })
                .setPositiveButton(posText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDismissPositive(dialog);
                        }
                    }
                });
        // The neutral button gets no click handler, so it just closes the dialog and the listener
        // hears nothing of it.
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, null);
        }
        builder.show();
    }
}
