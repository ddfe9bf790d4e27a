// Replacement for the com.dl7.recycler library (not served by any registry).
package com.dl7.recycler.listener;

/** Asked for the next page when the list reaches its end. */
public interface OnRequestDataListener {
    void onLoadMore();
}
