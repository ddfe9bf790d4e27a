package com.dorderel.wuhaienterprise.view.AllFunction.widget;

/**
 * The adapter of a DragRecyclerView: moves its items as a drag passes over them, and says which
 * positions may be picked up and dropped on.
 */
public interface OnItemChangeListener {
    void onItemMoved(int fromPosition, int toPosition);

    boolean onItemDrag(int position);

    boolean onItemDrop(int position);
}
