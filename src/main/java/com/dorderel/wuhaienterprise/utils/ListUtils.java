package com.dorderel.wuhaienterprise.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of the office screens. (A list's height: ToolsUtils.setListViewHeightBasedOnChildren.)
 */
public class ListUtils {

    /** Makes a grid inside a scrolling page as tall as all its rows. */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int rows = (adapter.getCount() + columns - 1) / columns;
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        gridView.setLayoutParams(params);
    }

    /** Cuts a list into pieces of size (the last may be shorter). */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> pieces = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            pieces.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return pieces;
    }

    /** The list without repeats (by equals), in its order. */
    public static <T> ArrayList<T> removeDuplicates(List<T> list) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : list) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
