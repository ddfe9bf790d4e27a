package com.dorderel.wuhaienterprise.widget.TimeChoose;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date/time picker of wheels (year, month, day, hour, minute as its timeMode asks) with cancel
 * and confirm. Each stop of a wheel reports the value ("yyyy年", "yyyy年MM月", "yyyy年MM月dd日" or
 * "yyyy年MM月dd日HH时mm分"); confirm reports the value shown, then onFinish; cancel reports onCancel.
 */
public class TimeSelectorView extends LinearLayout {

    /** The picker's callbacks; each screen overrides the names it uses. */
    public interface TimeSelectListener {
        default void onTimeChanged(String time) {
        }

        default void onTimeSelected(String time) {
        }

        default void onTimeSelect(String time) {
        }

        default void scrollFinish(String time) {
        }

        default void onFinish() {
        }

        default void onCancel() {
        }
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final NumberPicker[] wheels = new NumberPicker[5];
    private final int fields;
    private TimeSelectListener listener;

    public TimeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectorView);
        fields = a.getInt(R.styleable.TimeSelectorView_timeMode, 4) + 1;
        a.recycle();

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }));
        buttons.addView(button(R.string.confirm, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    report();
                    listener.onFinish();
                }
            }
        }));
        addView(buttons);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        int[][] ranges = {{now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR) + 10}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
        for (int i = 0; i < fields; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(values[i]);
            wheel.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        report();
                    }
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
        }
        addView(row);
    }

    private TextView button(int text, OnClickListener click) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(24, 24, 24, 24);
        button.setTextColor(getResources().getColor(R.color.colorPrimary));
        button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(click);
        return button;
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /** Sets the wheels to a time, its fields in the wheels' order. */
    public void setTime(String time) {
        String[] parts = time.split("\\D+");
        for (int i = 0; i < fields && i < parts.length; i++) {
            wheels[i].setValue(Integer.parseInt(parts[i]));
        }
    }

    public String getTime() {
        if (fields > DAY) {
            Calendar c = Calendar.getInstance();
            c.set(wheels[YEAR].getValue(), wheels[MONTH].getValue() - 1, 1);
            int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (wheels[DAY].getValue() > last) {
                wheels[DAY].setValue(last);
            }
        }
        StringBuilder time = new StringBuilder();
        String[] units = {"年", "月", "日", "时", "分"};
        for (int i = YEAR; i < fields; i++) {
            time.append(String.format(Locale.CHINA, i == YEAR ? "%d" : "%02d", wheels[i].getValue())).append(units[i]);
        }
        return time.toString();
    }

    private void report() {
        if (listener != null) {
            String time = getTime();
            listener.onTimeChanged(time);
            listener.onTimeSelected(time);
            listener.onTimeSelect(time);
            listener.scrollFinish(time);
        }
    }
}
