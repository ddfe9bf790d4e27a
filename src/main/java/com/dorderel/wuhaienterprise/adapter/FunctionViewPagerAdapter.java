/*
 * Pages a list of framework Fragments and lets the whole set be swapped at run time. setFragments
 * removes the old fragments in one transaction, executes it immediately, replaces the list and
 * notifies. Because getItemPosition always returns POSITION_NONE, every notify makes the pager
 * drop and re-instantiate each page. instantiateItem also replaces the fragment at a position
 * flagged true in mList_Need_Update with a fresh one under the old tag.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FunctionViewPagerAdapter extends BaseViewPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The map is keyed by page position; an absent or false entry keeps the fragment the base
     * class returned.
     */
    private HashMap<Integer, Boolean> mList_Need_Update = new HashMap<>();

    public FunctionViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragmentManager = fm;
        mList_Need_Update.clear();

        this.fragments.clear();
        if (fragments != null)
            this.fragments.addAll(fragments);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fmt = (Fragment) super.instantiateItem(container, position);

        Boolean isNeedUpdate = mList_Need_Update.get(position);
        if (isNeedUpdate != null && isNeedUpdate) {

            // The old tag is reused so the new fragment can be found the same way the old one was.
            String tag = fmt.getTag();
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fmt);

            fmt = getItem(position);
            ft.add(container.getId(), fmt, tag);
            ft.attach(fmt);
            ft.commit();

            // The flag is cleared so each flagged position is replaced only once.
            mList_Need_Update.put(position, false);
        }

        return fmt;
    }

    public void setFragments(List<Fragment> list) {
        if (fragments != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                ft.remove(f);
            }
            ft.commit();
            // Running the removal now makes sure the old fragments are gone before the notify asks
            // for the new ones.
            mFragmentManager.executePendingTransactions();
        }
        // The new list object itself is kept.
        fragments = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end yields null instead of throwing.
        if (fragments.size() <= position) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        try {
            // A failing restore is swallowed, and the pager continues without the saved state.
            super.restoreState(arg0, arg1);
        } catch (Exception e) {
            // failures while restoring saved state are ignored
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }




}
