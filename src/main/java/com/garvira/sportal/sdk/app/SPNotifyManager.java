/*
 * Posts one status notification under the fixed ID, so each call replaces the earlier one instead
 * of adding another. On Android O and later it first registers a low-importance channel named
 * after the app, because builders there must name a channel.
 */
package com.garvira.sportal.sdk.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.os.Build;

/**
 * The SDK's notification: tells the user the app still runs and reopens it when tapped.
 */
public class SPNotifyManager {

    private static final String CHANNEL = "sportal";
    private static final int ID = 0x5350;

    /** Shows (or updates) the notification; ongoing ones cannot be swiped away. */
    public static void showNotification(Context context, boolean ongoing) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so running
            // this on every show is fine.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, label, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the app has no launcher activity; the
        // notification then has no tap action.
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(label)
                .setContentText("正在后台运行")
                .setOngoing(ongoing);
        nm.notify(ID, builder.build());
    }
}
