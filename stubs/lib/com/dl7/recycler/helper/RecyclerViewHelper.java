// Replacement for the com.dl7.recycler library (not served by any registry): only the members
// this app calls, written from its callers.
package com.dl7.recycler.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up a vertical list.
 */
public class RecyclerViewHelper {

    public static void initRecyclerViewV(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        view.setAdapter(adapter);
    }

    /** The same, with a divider drawn from a colour or drawable resource between the rows. */
    public static void initRecyclerViewV(Context context, RecyclerView view, boolean isDivided, int dividerRes,
                                         RecyclerView.Adapter adapter) {
        initRecyclerViewV(context, view, adapter);
        if (isDivided) {
            DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(context, dividerRes);
            if (drawable != null && drawable.getIntrinsicHeight() > 0) {
                divider.setDrawable(drawable);
            }
            view.addItemDecoration(divider);
        }
    }
}
