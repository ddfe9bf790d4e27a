/*
 * Builds and launches Android intents for file picking, app launch, APK install, uninstall, going
 * home and permission requests, and moves work between the main thread and other threads. One
 * lazily created main-looper Handler in mMainHandler is shared by runOnMainThread,
 * removeMainCallbacks and sendLocalBroadcast. Local broadcasts go through LocalBroadcastManager,
 * and a receiver must be unregistered with the same instance it was registered with. The
 * startActivity variants invoke same-named methods reflectively on any object and report only
 * whether the call succeeded.
 */
package com.garvira.comm.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garvira.PLog;
import com.garvira.comm.app.SPApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SPIntentUtil {
    /**
     * Set on the first runOnMainThread call; until then removeMainCallbacks has nothing to act on.
     */
    private static AtomicReference<Handler> mMainHandler = new AtomicReference<>(null);

    public static boolean chooseFile(Activity activity, int requestCode, String type) {
        Intent getContentIntent;
        if (TextUtils.isEmpty(type)) {
            getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            getContentIntent = new Intent(type);
        }
        getContentIntent.setType("*/*");
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intentchooser = Intent.createChooser(getContentIntent, "请选择上传文件");
        Intent myFilesIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        myFilesIntent.putExtra("CONTENT_TYPE", "*/*");
        myFilesIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // The extra picker action is offered in the chooser only when some activity resolves it.
        ResolveInfo fileManager = activity.getPackageManager().resolveActivity(myFilesIntent, 0);

        if (fileManager != null) {
            intentchooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{myFilesIntent});
        }

        try {
            // Returns false after a toast when no activity can handle the chooser.
            activity.startActivityForResult(intentchooser, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有合适的文件管理器", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static Intent createExplicitFromImplicitIntent(Context context,
                                                          Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        List<ResolveInfo> resInfo = context.getPackageManager()
                .queryIntentServices(implicitIntent, 0);

        // Make sure only one match was found
        if (resInfo == null || resInfo.size() != 1) {
            // Returns null both for zero matches and for several, so callers must check for null.
            return null;
        }

        ResolveInfo serviceInfo = resInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);

        // Set the component to be explicit
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    public static void gotoHome(Context context) {
        // An Activity keeps its task alive by moving it to the back. Other contexts start the home
        // screen, which needs FLAG_ACTIVITY_NEW_TASK outside an Activity.
        if (context instanceof Activity) {
            Activity mActivity = (Activity) context;
            mActivity.moveTaskToBack(true);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);

        }
    }

    public static boolean isInTianjiSpace(Context context,final String pkgName) {
        boolean rData = false;
        try {
            // An empty pkgName checks this app's own package. The result is true only if some main
            // activity declares that launcher category, and any error gives false.
            String _pkgName = TextUtils.isEmpty(pkgName) ? context.getPackageName() : pkgName;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("android.intent.category.360BYOD_LAUNCHER");
            intent.setPackage(_pkgName);
            List<ResolveInfo> apps = context.getApplicationContext().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (apps != null && apps.size() > 0) {
                rData = true;
            }
        } catch (Exception e) {
        }
        return rData;
    }

    public static void loadApp(final Context context, String pkgName, String className, Bundle bundle) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent;
            // With a class name, that exact component is started. Otherwise the package's launch
            // intent is used, which is null when there is none, and the resulting exception ends
            // in the failure toast.
            if (!TextUtils.isEmpty(className)) {
                intent = new Intent(Intent.ACTION_MAIN);
                ComponentName comp = new ComponentName(pkgName, className);
                intent.setComponent(comp);
            } else {
                intent = pm.getLaunchIntentForPackage(pkgName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "启动失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 用系统安装页面打开安装包文件
     */
    public static void openFile(Context context, String path) {
        try {
            // From API 24 a FileProvider content URI is needed. Its authority, the package name
            // plus ".fileProvider", must match the provider in the manifest, and the read grant
            // lets the installer open the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(path));
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(contentUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } else {
                // Older releases accept a plain file URI when it carries the APK MIME type.
                Uri uri = Uri.fromFile(new File(path));
                // 跳转到系统的应用安装页面
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The toast includes the exception message when there is one.
            String msg = e.getMessage();
            if(!TextUtils.isEmpty(msg)){
                Toast.makeText(context, "打开失败: " + msg, Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "打开失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void registLocalReceiver(Context context, String type, BroadcastReceiver receiver) {
        try {
            // The filter matches this single action only.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(type));
        } catch (Throwable e) {
            PLog.v(e);
        }
    }

    public static synchronized void removeMainCallbacks(final Runnable r) {
        // Removes only runnables posted through the shared handler.
        if (mMainHandler.get() != null && r != null) {
            mMainHandler.get().removeCallbacks(r);
        }
    }

    /**
     * 请求一组权限
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
//            第一步，检查第三方APP的targetSdkVersion
        int targetVersion = 0;
        try {
            // If the lookup fails, targetVersion stays 0 and no request is made.
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(SPApplication.getPkgName(activity), 0);
            if (info != null) {
                targetVersion = info.targetSdkVersion;//获得应用的targetSdkVersion
            }
        } catch (Exception e) {
        }

//            2. 如果targetVersion大于22，则使用requestPermissions(activity, new String[] {Manifest.permission.***}, requestCode)；
        if (targetVersion > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Requests run only when targetSdkVersion is above 22 and the device API is above 21.
            // The first permission not granted triggers one request for the whole array, already
            // granted entries included, and the method then returns.
            try {
                for (int i = 0; i < permissions.length; i++) {
                    try {
                        if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager
                                .PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                            return;
                        }
                    } catch (Throwable e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Negative delays are clamped to 0. The lock makes concurrent first calls share a single
     * handler.
     */
    public static synchronized void runOnMainThread(final Runnable r, long delayMillis) {
        if (r != null) {
            if (mMainHandler.get() == null) {
                mMainHandler.set(new Handler(Looper.getMainLooper()));
            }
            mMainHandler.get().postDelayed(r, delayMillis <= 0 ? 0 : delayMillis);
        }
    }

    public static void runOnNoneMainThread(Runnable r) {
        // On the main thread, r runs on a new thread; anywhere else it runs synchronously on the
        // caller's thread.
        if (SPSystemUtil.isRunInMainThread()) {
            Thread thd = new Thread(r);
            thd.start();
        } else {
            r.run();
        }
    }

    public static void sendLocalBroadcast(Context context, String action, Bundle bundle) {
        // The send is posted to the main handler, so it happens after this method returns, and
        // errors are only logged.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(action);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (Throwable e) {
                    PLog.v(e);
                }
            }
        }, 0);
    }

    public static boolean startActivity(Object act, Intent intent) {
        try {
            // getDeclaredMethod sees only methods declared by act's own class, not inherited ones.
            // An object that doesn't declare startActivity(Intent) therefore returns false, as
            // does a call that throws.
            Method aim = act.getClass().getDeclaredMethod("startActivity", new Class<?>[]{Intent.class});
            if (aim != null) {
                aim.invoke(act, new Object[]{intent});
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean startActivityForResult(Object act, Intent intent, int requestCode) {
        try {
            // Uses the same lookup as startActivity, matching the exact (Intent, int) signature.
            Method aim = act.getClass().getDeclaredMethod("startActivityForResult", new Class<?>[]{Intent.class, int.class});
            if (aim != null) {
                aim.invoke(act, new Object[]{intent, requestCode});
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void uninstall(Context context, String pkgName) {
        try {
            // The package: URI names the app to remove; any failure is silently ignored.
            Uri packageURI = Uri.fromParts("package", pkgName, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
        }
    }

    public static void unregistLocalReceiver(Context context, BroadcastReceiver receiver) {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } catch (Throwable e) {
            PLog.v(e);
        }
    }

    public static boolean startActivityForResult(Object act, Intent intent, int requestCode, Bundle options) {
        try {
            // Matches the exact (Intent, int, Bundle) signature and passes options through
            // unchanged.
            Method aim = act.getClass().getDeclaredMethod("startActivityForResult", new Class<?>[]{Intent.class, int.class, Bundle.class});
            if (aim != null) {
                aim.invoke(act, new Object[]{intent, requestCode, options});
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
