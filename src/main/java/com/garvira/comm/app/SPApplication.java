/*
 * Application subclass that keeps process-wide settings in static fields: the application context,
 * an OEM name, a device-ID suffix and a display locale. At startup it runs DexInstaller on the
 * base context and then registers the lifecycle handler. Static setters let code outside this
 * Application set the same values.
 */
package com.garvira.comm.app;

import android.app.Application;
import android.content.Context;

import dex.support.DexInstaller;

import com.garvira.sportal.jni.SPLibBridge;

import java.util.Locale;

public class SPApplication extends Application {

	private static Context appContext = null;
	private static String oemName = "";
	private static String sdkDevIDSuffix = "";
	private static Locale appLocale = null;

	public static Context appContext() {
		return appContext;
	}

	public static String getPkgName(Context ctx) {
		return (ctx != null ? ctx.getPackageName() : "");
	}

	/**
	 * 返回sdk的devid后缀。
	 */
	public static String getSdkDevIDSuffix() {
		return sdkDevIDSuffix;
	}
	
	/**
	 * 是否非中文区
	 */
	public static boolean isLocale_En() {
		// A null locale counts as Chinese. Any other language returns true: Locale.US has language
		// "en" and gives true, while Locale.CHINA has "zh" and gives false.
		if(appLocale == null) return false;
		if ((appLocale.toString().length() >= 2) && !appLocale.getLanguage().equalsIgnoreCase(Locale.CHINESE.getLanguage()))
			return true;
		else return false;
	}

	public static String oemName() {
		return oemName;
	}

	public static void setAppContext(Context ctx) {
		// The first non-null context wins and later calls are ignored, unlike spInitApp, which
		// always overwrites it.
		if (ctx == null || appContext != null) {
			return;
		}

		appContext = ctx.getApplicationContext();
	}

	/**
	 * 更改程序国际化显示的语言
	 * 
	 * @param locale
	 *            语言
	 */
	public static void setLocale(Locale locale) {
		appLocale = locale;
	}

	/**
	 * 单独设置oemname（外部适用）
	 */
	public static void setOEMName(String oemname) {
		// Null becomes an empty string, and surrounding whitespace is trimmed.
		oemName = ((oemname != null) ? oemname.trim() : "");
	}

	/**
	 * 设置sdk的devid后缀，目前是"_sdk"
	 */
	public static void setSdkDevIDSuffix() {
		sdkDevIDSuffix = "_sdk";
	}

	/**
	 * 设置oemname并重新初始化library（可适用外部）
	 */
	public static void setSdkOem(String oemname, Context context) {
		oemName = ((oemname != null) ? oemname.trim() : "");
		// Unlike setOEMName, this also asks SPLibBridge to reinitialize the library with the given
		// context.
		SPLibBridge.reInitLibrary(context, "");
	}

	public static void spInitApp(Application app) {
		if (app != null) {
			appContext = app.getApplicationContext();
			SPAppLifecycleHandler.registerToApplication(app);
		}
	}

	@Override
	protected void attachBaseContext(final Context base) {
		super.attachBaseContext(base);
		try {
			// Runs before onCreate; any Throwable from the installer is caught and ignored, so
			// startup goes on.
			DexInstaller.install(this);
		} catch (Throwable e) {
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		spInitApp(this);		
	}

}
