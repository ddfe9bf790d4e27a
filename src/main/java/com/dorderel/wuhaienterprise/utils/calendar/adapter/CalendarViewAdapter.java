/*
 * Contract for turning a layout view and a DateBean into the TextViews that show that date.
 */
package com.dorderel.wuhaienterprise.utils.calendar.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.utils.calendar.bean.DateBean;

/**
 * 日期适配器接口
 */
public interface CalendarViewAdapter {

    public TextView[] convertView(View view, DateBean date);

}
