// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Where to move the camera: a position, or a box to show whole.
 */
public class CameraUpdate {

    final CameraPosition position;
    final LatLngBounds bounds;

    CameraUpdate(CameraPosition position, LatLngBounds bounds) {
        this.position = position;
        this.bounds = bounds;
    }
}
