package com.dorderel.wuhaienterprise.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with a rounded border; border and fill colours can be changed at run time.
 */
public class SimpleButton extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setStroke(2, getCurrentTextColor());
        setBackground(background);
    }

    public void setBorderColor(int color) {
        background.setStroke(2, color);
    }

    public void setBgColor(int color) {
        background.setColor(color);
    }
}
