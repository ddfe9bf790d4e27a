package com.garvira.comm.view;

import android.content.DialogInterface;

/**
 * Told which button closed an SPPopupMsgBox; by default it just closes the dialog.
 */
public class SPPopupClosedListener {

    public void onDismissNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

    public void onDismissPositive(DialogInterface dialog) {
        dialog.dismiss();
    }
}
