/*
 * Keeps an Android service alive for the app. onCreate calls SPAppReceiver.startRecv and onDestroy
 * calls stopRecv, so the receiver is active for the service's lifetime. When the user removes the
 * app's task, the service shows the notification through SPNotifyManager. The static start and
 * stop methods use the application context, and any exception from starting or stopping is only
 * logged.
 */
package com.garvira.comm.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.garvira.PLog;
import com.garvira.sportal.sdk.app.SPNotifyManager;



public class SPMiscService extends Service {

    public static void start(Context context) {
        Context ctx = context.getApplicationContext();
        try {
            ctx.startService(new Intent(ctx, SPMiscService.class));
        } catch (Exception e) {
            PLog.v(e);
        }
    }

    public static void stop(Context context) {
        Context ctx = context.getApplicationContext();
        try {
            ctx.stopService(new Intent(ctx, SPMiscService.class));
        } catch (Exception e) {
            PLog.v(e);
        }
    }

    public class LocalBinder extends Binder {
        public SPMiscService getService() {
            return SPMiscService.this;
        }
    }

    private IBinder mBinder;

    @Override
    public IBinder onBind(Intent intent) {
        return this.mBinder;
    }

    @Override
    public void onCreate() {
        // The binder is created before anything else runs. onBind returns this field as it is, so
        // bound clients get a LocalBinder whose getService gives this instance.
        this.mBinder = new LocalBinder();
        SPAppReceiver.startRecv(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        SPAppReceiver.stopRecv(this);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        SPNotifyManager.showNotification(getApplicationContext(), false);
        super.onTaskRemoved(rootIntent);
    }
}
