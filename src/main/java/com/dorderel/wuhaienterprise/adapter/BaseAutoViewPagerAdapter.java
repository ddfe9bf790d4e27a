/*
 * A PagerAdapter that presents its data as a long run of repeating pages, so a pager can keep
 * scrolling in one direction; subclasses build the page for each position.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAutoViewPagerAdapter<T> extends PagerAdapter {

    private Context mContext;
    private List<T> mData;

    public BaseAutoViewPagerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        // Three items give 3000 pages; a single item gives one page, so it does not repeat.
        return mData.size() != 1 ? mData.size() * 1000 : 1;
    }

    public int getDataCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public T getItem(int position) {
        if (mData.size() == 0) return null;
        // Maps a virtual page back to the data: with three items, position 1502 gives index 2.
        position = position % mData.size();
        return mData.get(position);
    }

    /**
     * 替换为新数据
     */
    public void addDatas(List<T> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void delete(T t) {
            // Removes the first element equal to t and refreshes the page count.
            mData.remove(t);
            notifyDataSetChanged();
    }
}
