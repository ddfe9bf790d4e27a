// Replacement for MPAndroidChart (not served by any registry): only the members this app calls,
// written from its callers; a plain stand-in that keeps the data it is given and draws it plainly.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A series of bars. */
public interface IBarDataSet {

    List<BarEntry> getValues();

    int getColor(int index);
}
