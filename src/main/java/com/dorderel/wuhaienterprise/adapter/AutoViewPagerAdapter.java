/*
 * Pages a list of ready-made Views in a ViewPager, using the repeating count and the modulo lookup
 * of BaseAutoViewPagerAdapter.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AutoViewPagerAdapter extends BaseAutoViewPagerAdapter<View> {

    public AutoViewPagerAdapter(Context context) {
        super(context);
    }

    public AutoViewPagerAdapter(Context context, List<View> data) {
        super(context);
        addDatas(data);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View v = getItem(position);
        // Many positions map to the same View, so it is detached from any previous parent first;
        // adding a View that already has a parent throws IllegalStateException.
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        container.removeView(v);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The pages are the Views themselves, so an identity comparison is enough.
        return view == o;
    }

}
