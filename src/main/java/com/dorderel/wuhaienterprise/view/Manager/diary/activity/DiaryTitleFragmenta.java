/*
 * Shows a grid of titles with String ids taken from fragment arguments, highlights one of them,
 * and keeps the chosen id in selectedId without notifying any host activity. initData unpacks the
 * Bundle that newInstance built, picks the starting entry (the last one when isEnd is set,
 * otherwise the first) and builds the adapter once. getDefaultId and resetSelection recompute that
 * default afterwards. The adapter shares selectedPosition with the fragment, and a tap updates
 * both the highlight and selectedId.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.DiaryTitleEnitya;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;

import java.util.ArrayList;

public class DiaryTitleFragmenta extends BaseFragment {

    @BindView(R.id.title_grid)
    GridView titleGrid;
    LiteTitleAdapter adapter;
    ArrayList<DiaryTitleEnitya> titles;
    boolean isEnd;
    int selectedPosition;
    /**
     * Set by initData and by each tap, never while drawing; it stays null when the list is null or
     * empty.
     */
    String selectedId;
    String from;

    public static DiaryTitleFragmenta newInstance(ArrayList<DiaryTitleEnitya> titles, boolean isEnd, String from) {
        DiaryTitleFragmenta diaryTitleFragmenta = new DiaryTitleFragmenta();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("title", titles);
        bundle.putBoolean("ifEnd", isEnd);
        bundle.putString("from", from);
        diaryTitleFragmenta.setArguments(bundle);
        return diaryTitleFragmenta;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diary_title;
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {

    }

    @Override
    public void initData() {

        titles = getArguments().getParcelableArrayList("title");
        isEnd = getArguments().getBoolean("ifEnd");
        from = getArguments().getString("from");

        // A null or empty list selects position 0 without an id. Otherwise, for example, four
        // titles with isEnd give selectedPosition 3 and the fourth entry's id.
        if (titles == null || titles.size() == 0) {
            selectedPosition = 0;
        } else if (isEnd) {
            selectedPosition = titles.size() - 1;
            selectedId = titles.get(titles.size() - 1).getId();
        } else {
            selectedPosition = 0;
            selectedId = titles.get(0).getId();
        }

        if (adapter == null) {
            if (titles != null && titles.size() > 0) {
                adapter = new LiteTitleAdapter(titles);
                titleGrid.setAdapter(adapter);
                ListUtils.setGridViewHeight(titleGrid);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Needs a non-empty list. With isEnd it also moves selectedPosition to the last index, but it
     * does not redraw or change selectedId; without isEnd the selection is left alone.
     */
    public String getDefaultId() {
        if (isEnd) {
            selectedPosition = titles.size() - 1;
            return titles.get(titles.size() - 1).getId();
        } else {
            return titles.get(0).getId();
        }
    }

    /**
     * Restores the default highlight and redraws, but selectedId keeps the last tapped id. It
     * needs adapter to have been built by initData.
     */
    public void resetSelection() {
        if (isEnd) {
            selectedPosition = titles.size() - 1;
        } else {
            selectedPosition = 0;
        }
        adapter.notifyDataSetChanged();
    }

    class LiteTitleAdapter extends BaseAdapter {
        ArrayList<DiaryTitleEnitya> items;

        public LiteTitleAdapter(ArrayList<DiaryTitleEnitya> items) {
            this.items = items;
        }

        public void setSelected(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final DiaryTitleEnitya item = items.get(position);
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_diary_title, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            ImageView titleCheck = (ImageView) convertView.findViewById(R.id.checked);
            if (selectedPosition == position) {
                title.setBackgroundResource(R.drawable.btn_green_five);
                title.setTextColor(getResources().getColor(R.color.color_ffffff));
                titleCheck.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(getResources().getColor(R.color.color_0bccae));
                title.setBackgroundResource(R.drawable.btn_dbf7f3_five);
                titleCheck.setVisibility(View.INVISIBLE);
            }

            // getTitle must be non-null here. Titles longer than four characters are shortened the
            // same way as in DiaryTitleFragment, so "ABCDEFG" shows as "AB...FG".
            if (item.getTitle().length() > 4) {
                title.setText(item.getTitle().substring(0, 2) + "..." + item.getTitle().substring(item.getTitle().length() - 2, item.getTitle().length()));
            } else {
                title.setText(item.getTitle());
            }


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log("" + item.getId());
                    // The highlight redraws first and the id is stored afterwards; no host
                    // activity is told about the change.
                    setSelected(position);
                    selectedId = item.getId();
                }
            });
            return convertView;
        }
    }
}
