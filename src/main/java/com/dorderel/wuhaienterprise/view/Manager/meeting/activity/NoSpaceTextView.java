package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text without the font's extra space above and below, for the small room tiles.
 */
public class NoSpaceTextView extends AppCompatTextView {

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
