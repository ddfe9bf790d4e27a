/*
 * Reacts to screen-off broadcasts by opening SinglePixelActivity, unless an entry tagged
 * "singleActivity" already appears in the application's destroy list. The private helpers find the
 * home-screen packages and test whether the front task belongs to one of them. The static
 * isServiceRunning separately checks running services by class-name substring.
 */
package com.dorderel.wuhaienterprise.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.enity.DestoyMapEnity;
import com.dorderel.wuhaienterprise.view.home.activity.SinglePixelActivity;

import java.util.ArrayList;
import java.util.List;

public class ScreenOffReceiver extends BroadcastReceiver {

    private String action = null;
    boolean isHome;
    /**
     * Other actions are only logged. The action is kept in a field between calls.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        action = intent.getAction();
        Log.e("screen_锁屏   ", action);
        //锁屏时打开一像素Activity
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            isHome= isHome(context);
            List<String> tagList = new ArrayList<>();
            // Collects the tag of every entry in AndroidApplication.getDestroyList, so the check
            // below is a plain string lookup.
            for (DestoyMapEnity enity : AndroidApplication.getDestroyList()) {
                //得到所有activity
                tagList.add(enity.getTag());
            }

            if (!tagList.contains("singleActivity")) {
                Intent intent2 = new Intent(context, SinglePixelActivity.class);
                // A receiver's Context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setPackage(context.getPackageName());
                context.startActivity(intent2);
            }
        }
    }
    /**
     * Returns the package of every activity that answers ACTION_MAIN with CATEGORY_HOME under
     * MATCH_DEFAULT_ONLY. A package with several such activities appears more than once.
     */
    private List<String> getHomes(Context context) {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    // 判断当前界面是否是桌面
    private boolean isHome(Context context) {
        // Looks only at the most recent running task. With no task it returns false; otherwise it
        // is true when that task's top activity package is among the home packages.
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        if (rti.isEmpty()) {
            return false;
        }
        return getHomes(context).contains(rti.get(0).topActivity.getPackageName());
    }


    /*** 检测服务是否在运行 ****/
    public static boolean isServiceRunning(Context mContext, String className) {

        // Scans at most 30 running services and logs each class name until one contains className.
        // Because it matches substrings, a short name such as "Push" also matches
        // "PushHelperService". An empty list returns false.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);

        if (serviceList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            Log.e("onReceiveaaaservic ",serviceList.get(i).service.getClassName());
            if (serviceList.get(i).service.getClassName().contains(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
