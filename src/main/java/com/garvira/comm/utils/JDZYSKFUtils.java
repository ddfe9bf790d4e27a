/*
 * Looks up a device identifier. genDev loads a properties file from a folder on external storage
 * into the shared env table and returns its dev entry when one is present; otherwise it derives an
 * id from the IMEI or ANDROID_ID. The file and folder are created empty when absent, so a first
 * run falls through to genDeviceId.
 */
package com.garvira.comm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class JDZYSKFUtils {
	private static String TAG = "JDZYSKFUtils";

	public static final String baseDir = "jit";

	public static final String KEY = "dev";

	public static File file = null;

	/**
	 * Shared across calls; each load adds the file's entries and replaces any keys already
	 * present.
	 */
	public static Properties env = new Properties();

	/**
	 * dev.properties dev=
	 */
	public static void initFileDev() {
		// Every failure, including a missing storage permission, is swallowed, which leaves env as
		// it was.
		try {
			String path = getFilePath() + File.separator + "dev.properties";
			file = new File(path);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			InputStream is = new BufferedInputStream(new FileInputStream(path));
			env.load(is);
			is.close();
		} catch (Throwable e) {
		}
	}

	public static String genDev(Context context) {
		String dev = "";
		initFileDev();

		dev = getDevID();
		
		if (TextUtils.isEmpty(dev)) {
			dev = JDZYSKFUtils.genDeviceId(context);
		}
		return dev;
	}

	@SuppressLint("MissingPermission")
	public static final String genDeviceId(Context cxt) {
		String androidId;
		// From API 26 the IMEI is tried, and ANDROID_ID if the IMEI is refused. Below that,
		// ANDROID_ID comes first, then the IMEI.
		// "androidpad" is the last fallback.
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				androidId = getImei(cxt);
			} catch (SecurityException e) {
				androidId = getAndroid(cxt);
			}
		} else {
			androidId = getAndroid(cxt);
			if (TextUtils.isEmpty(androidId)) {
				androidId = getImei(cxt);
			}
		}
		if (TextUtils.isEmpty(androidId)) {
			androidId = "androidpad";
		}
		return androidId;
	}

	@SuppressLint("MissingPermission")
	public static final String getImei(Context cxt) {
		TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
		// A SecurityException from the telephony service is not caught here and reaches the
		// caller.
		String imei = tm.getDeviceId();
		return imei;
	}

	public static final String getAndroid(Context cxt) {
		String andi = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Null or empty becomes the empty string, so callers never get null from this method.
		if (TextUtils.isEmpty(andi)) {
			andi = "";
		}

		return andi;
	}

	public static String getProperty(String key) {
		return env.getProperty(key);
	}

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory() + File.separator;
	}

	/**
	 * Creates only the last folder level; the parent must already exist.
	 */
	public static final String getFilePath() {
		File f = new File(getSDCardPath() + baseDir);
		if (!f.exists()) {
			f.mkdir();
		}
		return f.getAbsolutePath();
	}

	public static final String getDevID() {

		// Null until initFileDev has loaded a file that has a dev key.
		return getProperty(KEY);
	}
}
