/*
 * Gathers device facts on Android and keeps a stable device id. The getDevID methods first call
 * devidLoad, which reads an id file on external storage and then a Base64 JSON record in
 * SharedPreferences that is checked against the model and a CRC32. If no 32-character id comes
 * back, they hash hardware identifiers into a new one, and devidStore writes it to both places.
 * When SPApplication reports a devid suffix, only the external file is used. getDeviceInfo
 * collects these values, with root, name and IMEI lookups, into one map.
 */
package com.garvira.comm.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.garvira.PLog;
import com.garvira.comm.app.SPApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class SPDeviceUtil {

    private SPDeviceUtil() {
    }

    public static final String exteranlStorageDirName = "secqax";

    private static boolean checkRootMethod1() {
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        return false;
    }

    private static boolean checkRootMethod2() {
        File file = new File("/system/app/Superuser.apk");
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * True if an su binary exists at any of these fixed locations.
     */
    private static boolean checkRootMethod3() {
        String[] dirs = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : dirs) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkRootMethod4() {
        Process process = null;
        try {
            // Runs which su; any printed line counts as finding su, and the process is destroyed
            // in finally whatever happens.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable e) {
                }
            }
        }
    }

    private static String devidLoad(Context context) {
        String devid = "";
        // The external file wins whenever it is readable, and its content is returned without
        // checks.
        devid = getDevidEStorage(context);
        if (!TextUtils.isEmpty(devid)) {
            return devid;
        }

        // With a suffix set, the preferences record is neither read here nor written by
        // devidStore.
        if (!TextUtils.isEmpty(SPApplication.getSdkDevIDSuffix())) {
            return "";
        }

        SharedPreferences prefs = context.getSharedPreferences("sportal_devinfo", Context.MODE_PRIVATE);
        String b64 = prefs.getString("devid", "");
        devid = new String(Base64.decode(b64, Base64.NO_WRAP));
        // A JSON record counts only if its model matches this device and the CRC32 of the id from
        // index 8 onward equals the stored value; for a 32-character id that covers its last 24
        // characters. A match is stored again, which also refreshes the external file.
        if (devid.length() > 1 && devid.charAt(0) == '{') {
            JSONObject js = SPJSONUtil.parseObject(devid);
            if (js.optString("model").equalsIgnoreCase(android.os.Build.MODEL)) {
                devid = js.optString("did");
                if (devid.length() > 8) {
                    CRC32 crc32 = new CRC32();
                    crc32.update(devid.substring(8).getBytes());
                    if (crc32.getValue() == SPStringUtil.parseLong(js.optString("crc32"))) {
                        devidStore(context, devid);
                        return devid;
                    }
                }
            }
            // Any failed check discards the record's id.
            devid = "";
        } else {
            // A decoded value that is not JSON is written back through devidStore and returned as
            // it is.
            devidStore(context, devid);
        }
        return devid;
    }

    private static void devidStore(Context context, String devid) {
        // Written first, so the external file is updated even when the suffix skips the
        // preferences.
        saveDevidEStorage(context, devid);

        if (!TextUtils.isEmpty(SPApplication.getSdkDevIDSuffix())) {
            return;
        }

        JSONObject root = new JSONObject();
        SPJSONUtil.put(root, "model", android.os.Build.MODEL);
        SPJSONUtil.put(root, "wifi", SPNetUtil.getWifiMac(context));
        devid = SPStringUtil.opt(devid);
        // Ids of 8 characters or fewer are stored without did or crc32, so devidLoad will later
        // reject the record.
        if (devid.length() > 8) {
            SPJSONUtil.put(root, "did", devid);
            CRC32 crc32 = new CRC32();
            crc32.update(devid.substring(8).getBytes());
            SPJSONUtil.put(root, "crc32", String.valueOf(crc32.getValue()));
        }
        String b64 = Base64.encodeToString(root.toString().getBytes(), Base64.NO_WRAP);

        SharedPreferences.Editor Ped = context.getSharedPreferences("sportal_devinfo", Context.MODE_PRIVATE).edit();
        Ped.putString("devid", b64);
        // commit writes synchronously, so the record is saved before this returns.
        Ped.commit();

    }

    /**
     * @param context
     * @return
     */
    public static String getBluetoothAddress(Context context) {
        String out = "";
        // Three sources are tried in turn, each only while the result is still empty: the
        // adapter's hidden service object through reflection, then a system property, then a
        // secure setting. Reflection failures are swallowed.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        try {
            Field mServiceField = BluetoothAdapter.class.getDeclaredField("mService");
            mServiceField.setAccessible(true);
            Object mService = mServiceField.get(adapter);
            if (mService != null) {
                Method getAddressMethod = mService.getClass().getDeclaredMethod("getAddress");
                Object data = getAddressMethod.invoke(mService);
                if (data != null && data instanceof String) {
                    out = SPStringUtil.opt((String) data);
                }
            }
        } catch (Throwable e) {

        }

        if (out.isEmpty()) {
            out = SPStringUtil.opt(SPSystemUtil.getProperty("persist.service.bdroid.bdaddr"));
        }

        if (out.isEmpty() && context != null) {
            out = SPStringUtil.opt(Settings.Secure.getString(
                    context.getContentResolver(), "bluetooth_address"));
        }

        return out;
    }

    /**
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public static String getDevID_Enhanced(Context context) {
        String devid = devidLoad(context);

        // Only a 32-character stored id is reused; anything else triggers regeneration and
        // storage.
        if (TextUtils.isEmpty(devid) || devid.length() != 32) {
            String mac = SPNetUtil.getWifiMac(context);
            String imei = getIMEI(context);
            String buildSerial = android.os.Build.SERIAL;
            StringBuffer bs = new StringBuffer();
            // The parts that are present are joined with dashes, and ANDROID_ID always comes last.
            // With only a MAC m and ANDROID_ID a, the input is m-a plus the fixed suffix, hashed
            // with MD5 twice.
            if (!SPNetUtil.isEmptyWifiMAC(mac)) {
                bs.append(mac).append("-");
            }
            if (!TextUtils.isEmpty(imei)) {
                bs.append(imei).append("-");
            }
            if (!TextUtils.isEmpty(buildSerial)) {
                bs.append(buildSerial).append("-");
            }

            bs.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

            devid = SPStringUtil.md5(SPStringUtil.md5(bs.toString() + "_secureportal"));
            devidStore(context, devid);
        }
        return devid;
    }

    /**
     * 优先读取已保存的设备ID，否则由 wifi mac + IMEI 或 ANDROID_ID 生成
     *
     * @param context
     * @return
     */
    public static String getDevID_Lagged(Context context) {
        String _devid = devidLoad(context);
        if (TextUtils.isEmpty(_devid) || _devid.length() != 32) {
            String mac = SPNetUtil.getWifiMac(context);
            String imei = SPDeviceUtil.getIMEI(context);
            // ANDROID_ID is used only when both the IMEI and the MAC are missing. Otherwise the
            // MAC, the IMEI and the SDK suffix are concatenated without separators, even if one of
            // the first two is empty, and hashed once.
            if ((TextUtils.isEmpty(imei) && SPNetUtil.isEmptyWifiMAC(mac))) {
                _devid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                _devid = mac + imei + SPApplication.getSdkDevIDSuffix();
            }
            _devid = SPStringUtil.md5(_devid);
            devidStore(context, _devid);
        }
        return _devid;
    }

    /**
     * 返回设备相关信息 Map<String, String>
     *
     * @param context
     * @return
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> infos = new HashMap<String, String>();
        // An exception stops the filling early, but the entries already put are still returned.
        try {
            if (context == null) {
                context = SPApplication.appContext();
            }

            infos.put("os", "Android");
            // 操作系统版本号
            infos.put("os_version", android.os.Build.VERSION.RELEASE);
            // 设备型号
            infos.put("model", android.os.Build.MODEL);
            // 产品，如 "sdk"等
            infos.put("product", android.os.Build.PRODUCT);
            // 设备名称
            infos.put("name", getDeviceName(context));
            // wifi地址
            infos.put("wifi_address", SPNetUtil.getWifiMac(context));
            // IMEI
            infos.put("imei", SPDeviceUtil.getIMEI(context));
            // serial
            infos.put("serial", android.os.Build.SERIAL);
            // 制造商
            infos.put("manufacturer", android.os.Build.MANUFACTURER);
            // This call may generate and store a new device id as a side effect.
            infos.put("devid", SPDeviceUtil.getDevID_Lagged(context));
            infos.put("antivirus", "1");
            infos.put("rooted", isRooted() ? "1" : "0");
            infos.put("package_name", SPApplication.getPkgName(context));
        } catch (Exception e) {
            PLog.v(e);
        }
        return infos;
    }

    /**
     * 获取手机名字
     *
     * @param context
     * @return
     */
    public static String getDeviceName(Context context) {
        String device_name = "";
        // The name is taken from the Bluetooth adapter name, then from the system setting
        // device_name, then from brand and model joined by a space.
        try {
            BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
            String deviceName = bta.getName();
            device_name = SPStringUtil.opt(deviceName);
        } catch (Throwable e) {
        }
        if (SPStringUtil.opt(device_name).length() < 1) {
            try {
                device_name = SPStringUtil.opt(Settings.System.getString(context
                        .getContentResolver(), "device_name"));
            } catch (Throwable e) {
            }
        }

        device_name = SPStringUtil.opt(device_name);
        int length = device_name.length();
        if (length <= 0) {
            device_name = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        }

        return device_name;
    }

    private static String getDevidEStorage(Context context) {
        String devid = "";
        String path = isExternalStorageReady(context);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The whole file content is the id.
        devid = new String(SPFileUtil.readFile(path));
        return devid;
    }

    /**
     * 获取IMEI
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            imei = SPStringUtil.opt(((TelephonyManager) context
                    .getSystemService(Service.TELEPHONY_SERVICE)).getDeviceId());
            // An empty result or this fixed placeholder makes it try the ro.gsm.imei system
            // property instead.
            if (imei.length() < 1 || "000000000000000".equals(imei)) {
                imei = SPStringUtil.opt(SPSystemUtil.getProperty("ro.gsm.imei"));
            }
        } catch (SecurityException e) {
            PLog.e("getIMEI SecurityException %s", e.getMessage());
        } catch (Exception e) {
            PLog.e("getIMEI Exception %s", e.getMessage());
        }
        return imei;
    }

    public static String getIMSI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static boolean hasStoragePermission(Context context) {
        // Runtime permissions only exist from Android M, so earlier versions count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            int check = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int c2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both read and write permission are required.
            if (check == PackageManager.PERMISSION_GRANTED && c2 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (NoSuchMethodError ne) {
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isEmulator() {
        String product = android.os.Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            // Matches a product of exactly sdk, or one containing _sdk or sdk_.
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        return isEmulator;
    }

    /**
     * 返回外置存储的绝对路径 sd/secqax/hash(secqax + sdk_devid_suffix)
     *
     * @param context
     * @return
     */
    private static String isExternalStorageReady(Context context) {
        // Returns a path or the empty string, never null. Neither the folder nor the file is
        // created here, so external storage is used only if both already exist.
        if (!hasStoragePermission(context)) {
            return "";
        }
        String sdCard = SPFileUtil.getSdCardPath();
        if (TextUtils.isEmpty(sdCard)) {
            return "";
        }
        String path = sdCard + "/" + exteranlStorageDirName;
        boolean exist = SPFileUtil.checkDirExist(path);
        if (!exist) {
            return "";
        }
        // The file name depends on the suffix, so each suffix gets its own id file.
        path += "/" + SPStringUtil.md5(exteranlStorageDirName + SPApplication.getSdkDevIDSuffix());
        exist = SPFileUtil.checkFileExist(path);
        if (!exist) {
            return "";
        }
        return path;
    }

    public static boolean isLandscape(Context context) {
        Configuration cfg = context.getResources().getConfiguration();
        return cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 检查设备是否 root
     *
     * @return
     */
    public static boolean isRooted() {
        // The checks short-circuit, so the which process only starts when both file checks fail.
        if (checkRootMethod2() || checkRootMethod3() || checkRootMethod4()) {
            return true;
        }
        return false;
    }

    public static boolean isTablet(Context cxt) {
        // LARGE and XLARGE layouts both count as tablets.
        if ((cxt.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    private static boolean saveDevidEStorage(Context context, String devid) {
        // Returns false without writing when the id file is not already present.
        String path = isExternalStorageReady(context);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String msg = "save DeviceID to ExternalStorage " + devid;
        SPFileUtil.writeFile(path, devid.getBytes());
        return true;
    }

}
