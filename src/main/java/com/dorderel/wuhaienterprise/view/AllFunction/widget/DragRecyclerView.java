/*
 * Lets the user rearrange the rows of a RecyclerView through an ItemTouchHelper attached in the
 * constructor. Long-press drag is off, so a drag starts only when startDrag is called. While a row
 * is dragged, canDropOver asks the adapter set through setDragAdapter whether a target may take
 * it, and onMove tells the adapter to move its data. With no adapter set, canDropOver refuses
 * every target, so nothing moves. bindEvent adds tap and long-press routing through
 * HoldTouchHelper.
 */
package com.dorderel.wuhaienterprise.view.AllFunction.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose items can be dragged to a new place once startDrag picks one up; its adapter (an
 * OnItemChangeListener) moves the data. Taps and long presses reach the events given to bindEvent.
 */
public class DragRecyclerView extends RecyclerView {

    private OnItemChangeListener dragAdapter;
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // A row may be dragged up, down, left or right, as a grid needs; the swipe flags are
            // 0, so a swipe never starts and onSwiped stays empty.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, ViewHolder current, ViewHolder target) {
            return dragAdapter != null && dragAdapter.onItemDrop(target.getAdapterPosition());
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            dragAdapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Returning true tells ItemTouchHelper that the move took place, so the dragged row
            // takes the target's position.
            return true;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
        }
    });

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTouchHelper.attachToRecyclerView(this);
    }

    /** The adapter must be an OnItemChangeListener: it moves the items. */
    public DragRecyclerView setDragAdapter(RecyclerView.Adapter adapter) {
        // An adapter that is not an OnItemChangeListener fails here with a ClassCastException;
        // passing null clears the drag adapter.
        dragAdapter = (OnItemChangeListener) adapter;
        return this;
    }

    public void bindEvent(HoldTouchHelper.OnItemTouchEvent event) {
        addOnItemTouchListener(new HoldTouchHelper(this, event));
    }

    public void startDrag(int position) {
        // A position whose row is not laid out on screen has no ViewHolder, and then the call does
        // nothing.
        ViewHolder vh = findViewHolderForAdapterPosition(position);
        if (vh != null) {
            itemTouchHelper.startDrag(vh);
        }
    }
}
