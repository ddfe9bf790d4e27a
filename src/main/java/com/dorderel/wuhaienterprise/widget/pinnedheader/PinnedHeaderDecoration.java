package com.dorderel.wuhaienterprise.widget.pinnedheader;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the top row's section over the list, pushed up by the next header as it
 * arrives.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    private PinnedHeaderAdapter.Holder header;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int top = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (top == RecyclerView.NO_POSITION) {
            return;
        }
        int position = adapter.headerPosition(top);
        if (header == null) {
            header = adapter.onCreateViewHolder(parent, PinnedHeaderAdapter.TYPE_HEADER);
        }
        adapter.onBindViewHolder(header, position);
        View view = header.itemView;
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int offset = 0;
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && adapter.isHeader(nextPosition)
                    && next.getTop() < view.getMeasuredHeight()) {
                offset = next.getTop() - view.getMeasuredHeight();
            }
        }
        c.save();
        c.translate(0, offset);
        view.draw(c);
        c.restore();
    }
}
