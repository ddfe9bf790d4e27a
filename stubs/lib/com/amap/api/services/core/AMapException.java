// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.services.core;

/** The result codes of the search services. */
public class AMapException {

    /** The code a search answers with when it succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
