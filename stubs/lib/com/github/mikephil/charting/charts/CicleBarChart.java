// Replacement for MPAndroidChart (not served by any registry): only the members this app calls,
// written from its callers; a plain stand-in that keeps the data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** The app's bar chart (rounded bars in the original); drawn as the plain bar chart here. */
public class CicleBarChart extends BarChart {

    public CicleBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
