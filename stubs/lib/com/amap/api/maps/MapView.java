// Stand-in for the AMap (Gaode) SDK (not served by any registry; a device/renderer library):
// only the members this app calls, written from its callers.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * A plain view in place of the map: it draws the circles and markers around the camera centre
 * (1 pixel per metre), without map tiles.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        LatLng center = map.getCenter();
        if (center == null) {
            return;
        }
        for (Circle circle : map.getCircles()) {
            paint.setColor(Color.argb(0x60, 0xE0, 0xB2, 0x3A));
            canvas.drawCircle(x(circle.getCenter(), center), y(circle.getCenter(), center), (float) circle.getRadius(), paint);
        }
        paint.setColor(Color.RED);
        for (Marker marker : map.getMarkers()) {
            canvas.drawCircle(x(marker.getPosition(), center), y(marker.getPosition(), center), 12, paint);
        }
    }

    private float x(LatLng p, LatLng center) {
        return getWidth() / 2f + (float) ((p.longitude - center.longitude) * 111320 * Math.cos(Math.toRadians(center.latitude)));
    }

    private float y(LatLng p, LatLng center) {
        return getHeight() / 2f - (float) ((p.latitude - center.latitude) * 110540);
    }
}
