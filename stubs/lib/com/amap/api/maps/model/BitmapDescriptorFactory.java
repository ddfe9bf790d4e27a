// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
