// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.maps.model;

/**
 * A marker picture: a drawable resource.
 */
public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
