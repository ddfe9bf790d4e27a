/*
 * Tracks whether the app has any created or started activities by counting Android activity
 * lifecycle callbacks on one shared handler, and tells registered listeners when the app moves
 * between foreground and background. registerToApplication first resets and unregisters the
 * handler, then stores the application context and registers it for activity and component
 * callbacks. Started and stopped callbacks drive the foreground state, created and destroyed
 * callbacks drive the alive state, and resumes update the static top activity and notify resume
 * listeners. Listener lists, counters and flags all live on the one lazily created instance.
 */
package com.garvira.comm.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SPAppLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static SPAppLifecycleHandler _instance = null;
    private Context mContext = null;
    /**
     * Set on every resume and on each switch to foreground; cleared once no created activity
     * remains.
     */
    public static Activity topActivity = null;
    /**
     * When set, it runs on a new thread after each foreground or background switch, once all
     * activate listeners have been called.
     */
    public static Runnable activedHook = null;

    /**
     * Activities created but not yet destroyed; mActives counts those started but not yet stopped.
     * Both are clamped at zero when decremented.
     */
    private int mAlives = 0;
    private int mActives = 0;
    private boolean mFirstTime = true;
    private boolean mIsAlive = false;
    private boolean mIsActivated = false;
    private List<OnAppActivateListener> mActivateListeners = new ArrayList<OnAppActivateListener>();
    private List<OnActivityResumeListener> mResumeListeners = new ArrayList<OnActivityResumeListener>();

    private SPAppLifecycleHandler() {
    }

    /**
     * An equal listener already in the list is not added again, so it still gets one callback per
     * switch.
     */
    public static void addActivateListener(OnAppActivateListener l) {
        SPAppLifecycleHandler si = instance();
        if (!si.mActivateListeners.contains(l)) {
            si.mActivateListeners.add(l);
        }
    }

    public static void addResumeListener(OnActivityResumeListener l) {
        SPAppLifecycleHandler si = instance();
        if (!si.mResumeListeners.contains(l)) {
            si.mResumeListeners.add(l);
        }
    }

    /**
     * Synchronized lazy creation, so every static method works on the same handler.
     */
    private synchronized static SPAppLifecycleHandler instance() {
        if (_instance == null) {
            _instance = new SPAppLifecycleHandler();
        }
        return _instance;
    }

    public static boolean isActivated() {
        return instance().mIsActivated;
    }

    public static void registerToApplication(Application app) {
        // Unregistering first keeps a second call from registering the handler twice, and zeroes
        // the counters so counting starts over.
        unregisterToApplication(app);

        SPAppLifecycleHandler si = instance();
        si.mContext = app.getApplicationContext();
        app.registerActivityLifecycleCallbacks(si);
        app.registerComponentCallbacks(si);
    }

    public static void removeActivateListener(OnAppActivateListener e) {
        instance().mActivateListeners.remove(e);
    }

    public static void removeResumeListener(OnActivityResumeListener l) {
        instance().mResumeListeners.remove(l);
    }

    public static void unregisterToApplication(Application app) {
        SPAppLifecycleHandler si = instance();
        si.mActives = 0;
        si.mAlives = 0;
        si.mIsAlive = false;
        si.mIsActivated = false;
        app.unregisterActivityLifecycleCallbacks(si);
        app.unregisterComponentCallbacks(si);
    }

    /**
     * Acts only when the state actually changes: a second activity starting moves the count from 1
     * to 2, keeps activated true, and notifies no one.
     */
    private void updateActivationState(boolean activated, Activity act) {
        if (mIsActivated != activated) {
            mIsActivated = activated;
            for (OnAppActivateListener e : mActivateListeners) {
                if (mIsActivated) {
                    topActivity = act;
                    e.onAppEnterForeround(act);
                } else {
                    // Background callbacks get the application context stored by
                    // registerToApplication rather than an activity.
                    e.onAppEnterBackground(mContext);
                }
            }
            if (activedHook != null) {
                new Thread(activedHook).start();
            }
        }
    }

    private void updateAliveState(boolean alive, Activity act) {
        if (mIsAlive != alive) {
            mIsAlive = alive;
        }
    }

    @Override
    public void onActivityCreated(Activity act, Bundle bundle) {
        mAlives++;
        updateAliveState((mAlives > 0), act);
    }

    @Override
    public void onActivityDestroyed(Activity act) {
        mAlives--;
        // Clamping stops a destroy with no matching create, such as one for an activity created
        // before registration, from making the count negative.
        mAlives = Math.max(0, mAlives);
        updateAliveState((mAlives > 0), act);

        // make sure top activity is null once no activity is alive
        if (mAlives <= 0) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity act) {
    }

    @Override
    public void onActivityResumed(Activity act) {
        topActivity = act;

        if (mFirstTime) {
            mFirstTime = false;
        }

        for (OnActivityResumeListener l : mResumeListeners) {
            l.onActivityResume(act);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity act) {
        // Moving from 0 to 1 started activities switches the app to foreground, and
        // onActivityStopped bringing the count back to 0 switches it to background.
        mActives++;
        updateActivationState((mActives > 0), act);
    }

    @Override
    public void onActivityStopped(Activity act) {
        mActives--;
        mActives = Math.max(0, mActives);
        updateActivationState((mActives > 0), act);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    public void onPowerOff(Context activity) {
    }

    public static interface OnActivityResumeListener {
        public void onActivityResume(Activity a);
    }

    public static interface OnAppActivateListener {
        public void onAppEnterBackground(Context context);

        public void onAppEnterForeround(Activity activity);
    }
}
