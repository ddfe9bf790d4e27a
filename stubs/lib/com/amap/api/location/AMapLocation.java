// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix: error code 0 with coordinates, or an error code (12 = no location service)
 * and its text. The AOI name, address and POI name are empty unless set.
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;
    private String aoiName = "";
    private String address = "";

    public AMapLocation(double latitude, double longitude) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setAccuracy(10);
        errorCode = 0;
        errorInfo = "success";
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getLocationDetail() { return errorInfo; }
    /** 1 = GPS fix. */
    public int getLocationType() { return errorCode == 0 ? 1 : 0; }
    public String getAoiName() { return aoiName; }
    public void setAoiName(String aoiName) { this.aoiName = aoiName; }
    public String getAddress() { return address; }
    public String getPoiName() { return ""; }
}
