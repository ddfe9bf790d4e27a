// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.maps.model;

import java.util.ArrayList;

/**
 * A marker to place: where, its title, and the pictures it cycles through every period frames.
 */
public class MarkerOptions {

    private String title;
    private LatLng position;
    private ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private int period = 20;

    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) { this.icons = icons; return this; }
    public MarkerOptions period(int period) { this.period = period; return this; }

    public String getTitle() { return title; }
    public LatLng getPosition() { return position; }
}
