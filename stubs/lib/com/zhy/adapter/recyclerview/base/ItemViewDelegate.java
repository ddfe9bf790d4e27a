// Replacement for the com.zhy base-rvadapter library (not served by any registry): only the
// members this app calls, written from its callers.
package com.zhy.adapter.recyclerview.base;

/**
 * One kind of row of a MultiItemTypeAdapter: its layout, which items it shows, and how.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
