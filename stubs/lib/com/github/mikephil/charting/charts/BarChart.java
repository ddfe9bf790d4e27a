// Replacement for MPAndroidChart (not served by any registry): only the members this app calls,
// written from its callers; a plain stand-in that keeps the data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A bar chart: keeps its data, axes and settings, and draws each bar as a plain rectangle over
 * the x range of the axis, scaled to the largest value.
 */
public class BarChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private float fromX;
    private float groupSpace;
    private float barSpace;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub handles no touches, so the listener is stored but never called; MPAndroidChart
     * calls it when a bar is selected.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These switches, down to setDrawValueAboveBar, have empty bodies here; in MPAndroidChart they
     * turn pinch zoom, bar shadows, the grid background, touch, drag, scaling, double-tap zoom and
     * tap highlighting on or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Places the series side by side in groups, one group per x value, from fromX on. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.fromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSetCount() == 0 || getWidth() == 0) {
            return;
        }
        float max = 0;
        int groups = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (BarEntry entry : data.getDataSetByIndex(i).getValues()) {
                max = Math.max(max, entry.getY());
            }
            groups = Math.max(groups, data.getDataSetByIndex(i).getValues().size());
        }
        float range = Float.isNaN(xAxis.getAxisMaximum()) ? groups : xAxis.getAxisMaximum() - fromX;
        float unit = getWidth() / Math.max(range, 1f);
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int g = 0; g < set.getValues().size(); g++) {
                BarEntry entry = set.getValues().get(g);
                float left = (fromX + g * groupWidth + groupSpace / 2 + i * (data.getBarWidth() + barSpace)) * unit;
                float top = max == 0 ? getHeight() : getHeight() * (1 - entry.getY() / max);
                paint.setColor(set.getColor(0));
                canvas.drawRect(left, top, left + data.getBarWidth() * unit, getHeight(), paint);
            }
        }
    }
}
