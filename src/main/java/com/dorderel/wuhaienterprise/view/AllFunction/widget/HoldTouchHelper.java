/*
 * Feeds the touches it sees to a GestureDetector, which turns single taps and long presses into
 * OnItemTouchEvent calls carrying the row's ViewHolder and adapter position. A tap counts as a
 * badge tap when the row has a visible iv_flag and the touch point, moved into the row's
 * coordinates, lies inside that view; otherwise it is an item tap. The helper only watches: it
 * never claims the touch stream, so scrolling and the rows' own views behave as before.
 */
package com.dorderel.wuhaienterprise.view.AllFunction.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorderel.wuhaienterprise.R;

/**
 * Turns touches on a RecyclerView's rows into item events: a long press, a tap, or a tap on the
 * row's top-right badge (iv_flag).
 */
public class HoldTouchHelper implements RecyclerView.OnItemTouchListener {

    public interface OnItemTouchEvent {
        void onLongPress(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position);

        void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position);

        void onItemTopRightClick(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position);
    }

    private final GestureDetector detector;

    public HoldTouchHelper(final RecyclerView recyclerView, final OnItemTouchEvent event) {
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return false;
                }
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                int position = vh.getAdapterPosition();
                // A row being removed or not yet laid out has no adapter position, and its tap is
                // dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                View flag = child.findViewById(R.id.iv_flag);
                // Subtracting the row's left and top turns the event's RecyclerView coordinates
                // into the row's own coordinates, which is what isOn expects.
                if (flag != null && flag.getVisibility() == View.VISIBLE
                        && isOn(flag, child, e.getX() - child.getLeft(), e.getY() - child.getTop())) {
                    event.onItemTopRightClick(recyclerView, vh, position);
                } else {
                    event.onItemClick(recyclerView, vh, position);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                    // A long press follows the same rule: a row with no adapter position raises no
                    // event.
                    if (vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        event.onLongPress(recyclerView, vh, vh.getAdapterPosition());
                    }
                }
            }
        });
    }

    /** Whether the point (x, y) of root's coordinates lies on view, a descendant of root. */
    private static boolean isOn(View view, View root, float x, float y) {
        // Adds up getLeft and getTop from view through each parent below root. Example: a flag at
        // left 70 inside a frame at left 10 of the row gives left 80, and with width 20 a tap at x
        // 80 up to just under 100 hits it. If view is root itself, the loop never runs and both
        // offsets stay 0.
        float left = 0;
        float top = 0;
        for (View v = view; v != root; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false leaves the stream with the RecyclerView and its children; the detector
        // still sees each event passed through here.
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
