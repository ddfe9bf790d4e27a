/*
 * Holds a row's views for a RecyclerView. It finds each view by id on its first request and caches
 * it in a SparseArray keyed by id, and setText returns the holder so calls can be chained.
 */
package com.dorderel.wuhaienterprise.view.Attendance;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A punch row's views, looked up once by id.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public CommonViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // An id that is not in the row caches null, so it is looked up again on every call and
        // keeps returning null. The cast to T is unchecked, so asking for the wrong type fails
        // where the caller uses the result.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
