// Replacement for the com.haibin:calendarview library (not served by any registry, and this app
// calls a variant of its API): only the members the app calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid: a header with the month and buttons to the previous and next month, then the
 * days Sunday to Saturday. Tapping a day selects it (onDateSelected, isClick true); turning the
 * month selects its first day (onMonthChange, onDateSelected with isClick false, and
 * onYearChange when the year changes). Marked days are drawn in their scheme colour.
 */
public class CalendarView extends LinearLayout {

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int day, int week);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final TextView title;
    private final LinearLayout grid;
    private Map<String, Calendar> scheme = new HashMap<>();
    private Calendar selected;
    private OnYearChangeListener yearListener;
    private OnDateSelectedListener dateListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.addView(cell("<", new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnMonth(-1);
            }
        }));
        title = cell("", null);
        header.addView(title);
        header.addView(cell(">", new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnMonth(1);
            }
        }));
        addView(header);
        LinearLayout weekDays = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            weekDays.addView(cell(name, null));
        }
        addView(weekDays);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        draw();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /**
     * The listener is dropped and onViewChange is never called, because this stub shows only the
     * month grid; the library's CalendarView reports its switches between month view and year view
     * to this listener.
     */
    public void setOnViewChangeListener(OnViewChangeListener listener) {
    }

    /** Shows the month of that day and selects it (as not clicked). */
    public void scrollToCalendar(int year, int month, int day) {
        select(Calendar.of(year, month, day), false);
    }

    public void setSchemeDate(Map<String, Calendar> scheme) {
        this.scheme = scheme;
        draw();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    private void turnMonth(int step) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(selected.getYear(), selected.getMonth() - 1 + step, 1);
        Calendar first = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
        boolean newYear = first.getYear() != selected.getYear();
        select(first, false);
        if (monthListener != null) {
            monthListener.onMonthChange(first.getYear(), first.getMonth(), first.getDay(), first.getWeek());
        }
        if (newYear && yearListener != null) {
            yearListener.onYearChange(first.getYear());
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        draw();
        if (dateListener != null) {
            dateListener.onDateSelected(day, isClick);
        }
    }

    private void draw() {
        title.setText(selected.getYear() + "年" + selected.getMonth() + "月");
        grid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(selected.getYear(), selected.getMonth() - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < lead + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            if (i < lead) {
                row.addView(cell("", null));
                continue;
            }
            final Calendar day = Calendar.of(selected.getYear(), selected.getMonth(), i - lead + 1);
            TextView text = cell(String.valueOf(day.getDay()), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(day, true);
                }
            });
            Calendar mark = scheme.get(day.toString());
            if (mark != null) {
                text.setBackgroundColor(mark.getSchemeColor());
            }
            if (day.toString().equals(selected.toString())) {
                text.setTextColor(Color.RED);
            }
            row.addView(text);
        }
        for (int i = (lead + days) % 7; i > 0 && i < 7; i++) {
            row.addView(cell("", null));
        }
    }

    private TextView cell(String text, OnClickListener click) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (click != null) {
            cell.setOnClickListener(click);
        }
        return cell;
    }
}
