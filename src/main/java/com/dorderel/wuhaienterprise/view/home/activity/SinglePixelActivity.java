/*
 * Opens a one-pixel window in the top-left corner and closes itself as soon as the screen turns on
 * or the user unlocks the device. onCreate sizes the window, records the activity in
 * AndroidApplication's destroy list and registers the receiver. onDestroy undoes the last two
 * steps.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.enity.DestoyMapEnity;

/**
 * Kept open while the screen is off so the app stays alive: a one-pixel window registered as
 * "singleActivity", closed when the user is back.
 */
public class SinglePixelActivity extends Activity {

    private DestoyMapEnity entry;
    private final BroadcastReceiver userBack = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With START|TOP gravity, x and y of 0 pin the window to the top-left corner, and a width
        // and height of 1 shrink it to a single pixel.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        entry = new DestoyMapEnity("singleActivity", this);
        AndroidApplication.addDestroyActivity(entry);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(userBack, filter);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered here because onCreate registered it. The entry is removed
        // as well, so the destroy list does not keep a finished activity.
        unregisterReceiver(userBack);
        AndroidApplication.getDestroyList().remove(entry);
        super.onDestroy();
    }
}
