/*
 * Builds and saves a device identifier, and gathers device facts such as model, IMEI, Bluetooth
 * name and address, and signs of root, emulator or missing storage permission. The two getDevID
 * methods first ask devidLoad for a saved ID. devidLoad reads a file under external storage, then
 * a Base64 JSON record in the private preferences "sportal_devinfo". If no saved ID of exactly 32
 * characters comes back, they hash hardware and settings values with SPStringUtil.md5 and pass the
 * result to devidStore, which writes it to both places for later loads. When
 * SPApplication.getSdkDevIDSuffix() is non-empty, the preferences record is neither read nor
 * written, and only the external file counts.
 */
package com.dorderel.wuhaienterprise.utils;

import android.Manifest;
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
import com.garvira.comm.utils.SPFileUtil;
import com.garvira.comm.utils.SPJSONUtil;
import com.garvira.comm.utils.SPNetUtil;
import com.garvira.comm.utils.SPStringUtil;
import com.garvira.comm.utils.SPSystemUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Release builds carry "release-keys" in Build.TAGS, so a "test-keys" tag marks a build signed
     * with the platform test keys.
     */
    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Looks for a Superuser APK installed in the system app directory.
     */
    private static boolean checkRootMethod2() {
        File file = new File("/system/app/Superuser.apk");
        return file.exists();
    }

    /**
     * Returns true at the first of these su binary locations that exists, and false if none does.
     */
    private static boolean checkRootMethod3() {
        String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : paths) {
            File file = new File(path);
            if (file.exists())
                return true;
        }

        return false;
    }

    /**
     * Runs "which su" and counts any output line as a hit. A failure to start or read the process
     * counts as not rooted, and the finally block destroys the process on every path.
     */
    private static boolean checkRootMethod4() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    /**
     * Directory under the SD card path that holds the device ID file; isExternalStorageReady also
     * hashes this name, with the SDK suffix, into the file name.
     */
    public static final String exteranlStorageDirName = "secqax";

    /**
     * Returns a saved device ID or "". A non-empty external file wins, and with an SDK suffix set
     * nothing else is tried. Otherwise a JSON preferences record is accepted only if its model
     * matches Build.MODEL, ignoring case, and its CRC32 matches. Accepted values go back through
     * devidStore so both stores hold them.
     */
    private static String devidLoad(
            Context context) {
        String deviceId = getDevidEStorage(context);

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        if (!TextUtils.isEmpty(SPApplication.getSdkDevIDSuffix())) {
            return "";
        }

        final String sportal_devinfo = "sportal_devinfo";

        final String deviceID = "devid";

        final SharedPreferences sp = context.getSharedPreferences(sportal_devinfo, Context.MODE_PRIVATE);
        // With no record the decoded text is empty, so the else branch below stores and returns an
        // empty ID; the callers then see a length other than 32 and build a new one.
        final String enDeviceInfo = sp.getString(deviceID, "");
        deviceId = new String(Base64.decode(enDeviceInfo, Base64.NO_WRAP));
        // devidStore always writes a JSON object, so a leading '{' selects the checked path.
        if ((deviceId.length() > 1) && (deviceId.charAt(0) == '{')) {
            JSONObject devJS = SPJSONUtil.parseObject(deviceId);
            boolean matched = devJS.optString("model").equalsIgnoreCase(Build.MODEL);

            if (matched) {
                deviceId = devJS.optString("did");
                // devidStore adds did and crc32 only for IDs longer than 8 characters, so a
                // shorter did fails here and the method returns "".
                if (deviceId.length() > 8) {
                    CRC32 crc32 = new CRC32();
                    // The checksum covers only the characters from index 8 on; for a 32-character
                    // ID that is its last 24 characters.
                    crc32.update(deviceId.substring(8).getBytes());
                    matched = (crc32.getValue() == SPStringUtil.parseLong(devJS.optString("crc32")));

                    if (matched) {
                        devidStore(context, deviceId);
                        return deviceId;
                    }

                }
            }
            deviceId = "";
        } else {
            // Text that is not JSON is taken as a plain ID and rewritten in the JSON form.
            devidStore(context, deviceId);
        }

        return deviceId;
    }

    /**
     * Writes the ID to the external file only if that file already exists and permission is
     * granted. Then, unless an SDK suffix is set, it saves a Base64 JSON record of model, Wi-Fi
     * MAC, ID and CRC32 under the key "devid".
     */
    private static void devidStore(Context context, String deviceId) {
        saveDevidEStorage(context, deviceId);
        if (!TextUtils.isEmpty(SPApplication.getSdkDevIDSuffix())) {
            return;
        }

        JSONObject devJS = new JSONObject();
        SPJSONUtil.put(devJS, "model", Build.MODEL);
        SPJSONUtil.put(devJS, "wifi", SPNetUtil.getWifiMac(context));
        // The did and crc32 fields are added only for IDs longer than 8 characters, so this rule
        // must match the one in devidLoad or saved IDs will fail the check.
        deviceId = SPStringUtil.opt(deviceId);
        if (deviceId.length() > 8) {
            SPJSONUtil.put(devJS, "did", deviceId);
            CRC32 crc32 = new CRC32();
            crc32.update(deviceId.substring(8).getBytes());
            SPJSONUtil.put(devJS, "crc32", String.valueOf(crc32.getValue()));
        }

        final String sportal_devinfo = "sportal_devinfo";
        final String deviceID = "devid";
        final SharedPreferences sp = context.getSharedPreferences(sportal_devinfo, Context.MODE_PRIVATE);
        final String enDeviceInfo = Base64.encodeToString(devJS.toString().getBytes(), Base64.NO_WRAP);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(deviceID, enDeviceInfo);
        // commit blocks until the record is written to disk.
        editor.commit();
    }

    /**
     * Tries three sources in order and keeps the first non-empty one. First is the getAddress
     * method of BluetoothAdapter's private mService field, reached by reflection; any error there
     * is swallowed so the next source runs. Next are the system property
     * persist.service.bdroid.bdaddr and the Secure setting bluetooth_address, the latter read only
     * with a non-null context. Returns "" when all fail.
     */
    public static String getBluetoothAddress(Context context) {
        String bluetoothAddress = "";
        BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
        try {
            Class<?> classs = BluetoothAdapter.class;
            Field field = classs.getDeclaredField("mService");
            field.setAccessible(true);

            Object mService = field.get(bta);
            if (null != mService) {
                Method getAddr = mService.getClass().getDeclaredMethod("getAddress");
                Object addr = getAddr.invoke(mService);
                if ((null != addr) && (addr instanceof String)) {
                    bluetoothAddress = SPStringUtil.opt((String) addr);
                }
            }
        } catch (Throwable e) {
        }
        if (bluetoothAddress.isEmpty()) {
            bluetoothAddress = SPStringUtil.opt(SPSystemUtil.getProperty("persist.service.bdroid.bdaddr"));
        }

        if (bluetoothAddress.isEmpty() && (null != context)) {
            String addr = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
            bluetoothAddress = SPStringUtil.opt(addr);
        }

        return bluetoothAddress;
    }

    /**
     * @param context
     * @return deviceId or ""
     */
    public static String getDevID_Enhanced(
            Context context) {
        // A saved value is reused only when it has exactly 32 characters; anything else, including
        // "", is replaced by a fresh ID.
        String ret = devidLoad(context);

        if ((!TextUtils.isEmpty(ret))
                && (ret.length() == 32)) {
            return ret;
        }

        // Each part present is followed by "-", and the Android ID always comes last; with only a
        // MAC and the Android ID the source reads "mac-androidId".
        StringBuffer devidStrBuf = new StringBuffer();

        final String wifiMacStr = SPNetUtil.getWifiMac(context);

        final String imei = getIMEI(context);

        final String buildSerial = Build.SERIAL;

        if (!SPNetUtil.isEmptyWifiMAC(wifiMacStr)) {
            devidStrBuf.append(wifiMacStr);
            devidStrBuf.append("-");
        }

        if (!TextUtils.isEmpty(imei)) {
            devidStrBuf.append(imei);
            devidStrBuf.append("-");
        }

        if (!TextUtils.isEmpty(buildSerial)) {
            devidStrBuf.append(buildSerial);
            devidStrBuf.append("-");
        }

        String androidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        devidStrBuf.append(androidID);

        String devidSrc = devidStrBuf.toString();

        // A fixed suffix is appended and the text is hashed twice before being stored in both
        // places.
        ret = SPStringUtil.md5(SPStringUtil.md5(devidSrc + "_secureportal"));

        devidStore(context, ret);

        return ret;
    }

    /**
     * @param context
     * @return deviceId or ""
     */
    public static String getDevID_Lagged(
            Context context) {
        // Same reuse rule as getDevID_Enhanced: only a saved value of exactly 32 characters comes
        // back unchanged.
        String ret = devidLoad(context);

        if ((!TextUtils.isEmpty(ret))
                && (ret.length() == 32)) {
            return ret;
        }

        final String wifiMacStr = SPNetUtil.getWifiMac(context);

        final String imei = getIMEI(context);

        StringBuffer devidStrBuf = new StringBuffer();
        // The Android ID is used only when both IMEI and Wi-Fi MAC are missing. Otherwise MAC,
        // IMEI and SDK suffix are joined with no separators, and the source gets a single MD5 with
        // no fixed suffix.
        if ((TextUtils.isEmpty(imei))
                && SPNetUtil.isEmptyWifiMAC(wifiMacStr)) {
            String androidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            devidStrBuf.append(androidID);
        } else {
            devidStrBuf.append(wifiMacStr);
            devidStrBuf.append(imei);
            devidStrBuf.append(SPApplication.getSdkDevIDSuffix());
        }

        String devidSrc = devidStrBuf.toString();

        ret = SPStringUtil.md5(devidSrc);

        devidStore(context, ret);

        return ret;
    }

    /**
     * Fills a flat string map for reporting; a null context falls back to
     * SPApplication.appContext(). An exception stops the filling and is logged, so the map keeps
     * only the keys set before it. The call also runs getDevID_Lagged, which may store a new ID,
     * and the root checks, which may start a process.
     */
    public static Map<String, String> getDeviceInfo(
            Context context) {

        Map<String, String> deviceinfos = new HashMap<String, String>();
        try {
            Context dctx = (null != context) ? context : SPApplication.appContext();
            deviceinfos.put("os", "Android");
            deviceinfos.put("os_version", Build.VERSION.RELEASE);
            deviceinfos.put("model", Build.MODEL);
            deviceinfos.put("product", Build.PRODUCT);
            deviceinfos.put("name", getDeviceName(dctx));
            deviceinfos.put("wifi_address", SPNetUtil.getWifiMac(dctx));
            deviceinfos.put("imei", getIMEI(dctx));
            deviceinfos.put("serial", Build.SERIAL);
            deviceinfos.put("manufacturer", Build.MANUFACTURER);
            deviceinfos.put("devid", DeviceUtil.getDevID_Lagged(dctx));
            deviceinfos.put("antivirus", "1");
            deviceinfos.put("rooted", (DeviceUtil.isRooted()) ? "1" : "0");
            deviceinfos.put("package_name", SPApplication.getPkgName(dctx));
        } catch (Exception e) {
            PLog.v(e);
        }

        return deviceinfos;
    }

    /**
     * Prefers the Bluetooth adapter name, then the System setting device_name, then "BRAND MODEL".
     * An error in either of the first two, such as having no Bluetooth adapter, falls through to
     * the next source.
     */
    public static String getDeviceName(Context context) {
        String deviceName = "";

        try {
            String bluetoothName = BluetoothAdapter.getDefaultAdapter().getName();
            deviceName = SPStringUtil.opt(bluetoothName);
        } catch (Throwable e) {
            // nothing to do
        }

        if (SPStringUtil.opt(deviceName).length() < 1) {
            try {
                String bluetoothName = Settings.System.getString(context.getContentResolver(), "device_name");
                deviceName = SPStringUtil.opt(bluetoothName);
            } catch (Throwable e) {
                // nothing to do
            }
        }

        deviceName = SPStringUtil.opt(deviceName);

        if (deviceName.length() <= 0) {
            deviceName = Build.BRAND + " " + Build.MODEL;
        }

        return deviceName;
    }

    /**
     * @param context
     * @return deviceId or ""
     */
    private static String getDevidEStorage(Context context) {
        String extenalStoragefilePath = "";

        // An empty path means no readable ID file, so the read is skipped; the file bytes are
        // decoded with the platform default charset.
        extenalStoragefilePath = isExternalStorageReady(context);
        if (TextUtils.isEmpty(extenalStoragefilePath)) {
            return "";
        }
        String deviceId = new String(SPFileUtil.readFile(extenalStoragefilePath));

        return deviceId;
    }

    /**
     * Falls back to the ro.gsm.imei system property when TelephonyManager gives nothing or fifteen
     * zeros. A SecurityException or any other error is logged, and the value held before it,
     * normally "", is returned.
     */
    public static String getIMEI(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = SPStringUtil.opt(telephonyManager.getDeviceId());

            if ((deviceId.length() < 1) || ("000000000000000".equals(deviceId))) {
                deviceId = SPStringUtil.opt(SPSystemUtil.getProperty("ro.gsm.imei"));
            }
        } catch (SecurityException e) {
            PLog.e("getIMEI SecurityException %s", e.getMessage());
        } catch (Exception e) {
            PLog.e("getIMEI Exception %s", e.getMessage());
        }
        return deviceId;
    }


    /**
     * Returns getSubscriberId as given, without SPStringUtil.opt, so a null from the manager is
     * passed on; an error leaves "".
     */
    public static String getIMSI(Context context) {
        String neiwangid = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            neiwangid = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        return neiwangid;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * On 6.0 and later both read and write permissions must be granted. A NoSuchMethodError, as
     * with an older support library, counts as granted, and any other Throwable counts as denied.
     */
    public static boolean hasStoragePermission(
            Context context) {
        // 从6.0 起，需要动态获取权限。
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                int permisionR = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permisionW = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                return (permisionR == PackageManager.PERMISSION_GRANTED) && (permisionW == PackageManager.PERMISSION_GRANTED);

            } catch (NoSuchMethodError e) {
                return true;
            } catch (Throwable e) {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Matches a product name that is exactly "sdk" or contains "_sdk" or "sdk_", for example
     * "google_sdk" or "sdk_gphone_x86".
     */
    public static boolean isEmulator() {
        String product = Build.PRODUCT;

        boolean isemu = (null != product) && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_"));

        return isemu;
    }

    /**
     * @param context
     * @return 存储可用时 返回路径
     */
    private static String isExternalStorageReady(Context context) {
        // Returns a path only when permission is granted, the SD card path is known, the directory
        // "<sdcard>/secqax" exists and a file named by the MD5 of "secqax" plus the SDK suffix
        // exists in it. Any failed step returns "". Nothing is created here, so saveDevidEStorage
        // can only overwrite a file that is already present.
        if (!hasStoragePermission(context))
            return "";

        String extenalStoragefileDir = "";

        String sdCardPath = SPFileUtil.getSdCardPath();
        if (TextUtils.isEmpty(sdCardPath)) {
            return "";
        }

        extenalStoragefileDir = String.format(Locale.getDefault(), "%s/%s", sdCardPath, exteranlStorageDirName);
        if (!SPFileUtil.checkDirExist(extenalStoragefileDir)) {
            return "";
        }

        String extenalStoragefilePath = String.format(Locale.getDefault(), "%s/%s",
                extenalStoragefileDir,
                SPStringUtil.md5(exteranlStorageDirName + SPApplication.getSdkDevIDSuffix()));
        if (!SPFileUtil.checkFileExist(extenalStoragefilePath)) {
            return "";
        }
        return extenalStoragefilePath;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Checks in order and stops at the first hit: Superuser APK, then known su paths, then the
     * "which su" process, which starts only when both file checks find nothing.
     */
    public static boolean isRooted() {
        return checkRootMethod2() || checkRootMethod3()
                || checkRootMethod4();
    }

    /**
     * Screen size classes are ordered, so both LARGE and XLARGE count as a tablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns false without writing when no ID file path is ready; the ID is written with the
     * platform default charset, which getDevidEStorage also uses to read it.
     */
    private static boolean saveDevidEStorage(Context context, String deviceId) {
        String extenalStoragefilePath = "";
        extenalStoragefilePath = isExternalStorageReady(context);
        if (TextUtils.isEmpty(extenalStoragefilePath)) {
            return false;
        }

        SPFileUtil.writeFile(extenalStoragefilePath, deviceId.getBytes());

        return true;
    }
}
