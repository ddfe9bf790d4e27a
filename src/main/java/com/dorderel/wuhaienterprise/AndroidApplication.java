package com.dorderel.wuhaienterprise;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorderel.wuhaienterprise.enity.DestoyMapEnity;
import com.dorderel.wuhaienterprise.injector.components.ApplicationComponent;
import com.dorderel.wuhaienterprise.injector.components.DaggerApplicationComponent;
import com.dorderel.wuhaienterprise.injector.module.ApplicationModule;
import com.dorderel.wuhaienterprise.service.ScreenOffReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The app singleton: the DI root, a guard against double taps, and a registry of activities kept
 * under a tag so that a group of screens can be closed together.
 */
public class AndroidApplication extends Application {

    private static AndroidApplication instance;
    private static final List<DestoyMapEnity> destroyList = new ArrayList<>();
    private static long lastClickTime;

    /** Read by the socket client's logs only. */
    public boolean isNetConnection = true;

    private ApplicationComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // SCREEN_OFF reaches only receivers registered at run time
        registerReceiver(new ScreenOffReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public static AndroidApplication getInstance() {
        return instance;
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }

    /** True when the previous click came less than half a second ago. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static void addDestroyActivity(DestoyMapEnity enity) {
        destroyList.add(enity);
    }

    public static List<DestoyMapEnity> getDestroyList() {
        return destroyList;
    }

    /** Finishes every activity registered under tag and forgets them. */
    public static void finishActivityGroup(String tag) {
        for (DestoyMapEnity enity : new ArrayList<>(destroyList)) {
            if (tag.equals(enity.getTag())) {
                enity.getActivity().finish();
                destroyList.remove(enity);
            }
        }
    }
}
