package com.dorderel.wuhaienterprise.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading/error view of one part of a screen, with the same states as {@link ShowEmpty}.
 */
public class ShowSmallEmpty extends ShowEmpty {

    public ShowSmallEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
