package com.dorderel.wuhaienterprise.view.AllFunction.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that takes the height of all its rows, for lists inside a scrolling page (RecyclerView's
 * auto-measure does the measuring for a wrap_content height).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
