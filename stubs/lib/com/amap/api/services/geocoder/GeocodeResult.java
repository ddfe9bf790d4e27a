// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.services.geocoder;

/**
 * The answer of an address-to-point search (this app asks none).
 */
public class GeocodeResult {
}
