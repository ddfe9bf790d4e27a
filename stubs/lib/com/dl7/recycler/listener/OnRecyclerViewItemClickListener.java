// Replacement for the com.dl7.recycler library (not served by any registry).
package com.dl7.recycler.listener;

import android.view.View;

/** A row was tapped. */
public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
