// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The device's position: it is read from the setting {@value #SETTING} ("lng,lat", a system
 * property); without it every fix is error 12 (location service off). Fixes arrive on the main
 * thread, once or every interval until stopLocation.
 */
public class AMapLocationClient {

    public static final String SETTING = "wuhai.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            listener.onLocationChanged(locate());
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation locate() {
        String value = System.getProperty(SETTING);
        if (value == null || !value.contains(",")) {
            return new AMapLocation(12, "缺少定位权限或定位服务未开启");
        }
        String[] lngLat = value.split(",");
        return new AMapLocation(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim()));
    }
}
