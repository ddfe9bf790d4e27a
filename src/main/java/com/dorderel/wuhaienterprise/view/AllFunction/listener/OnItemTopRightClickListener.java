package com.dorderel.wuhaienterprise.view.AllFunction.listener;

/**
 * A tap on a tile of the full list: isAdd is true for its add badge (edit state), false for the
 * tile itself (opens it).
 */
public interface OnItemTopRightClickListener {
    void onItemTopRightClick(int position, boolean isAdd);
}
