package com.dorderel.wuhaienterprise.view.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels the x axis with the given texts, one per whole value; "" outside them.
 */
public class ChartLabelFormatter implements IAxisValueFormatter {

    private final String[] labels;

    public ChartLabelFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
