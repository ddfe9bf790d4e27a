/*
 * Shows a grid of diary titles passed in as fragment arguments, highlights one of them, and on a
 * tap passes the previous and the newly chosen ids to the host activity that the "from" string
 * names. newInstance packs the list, the end flag and the origin into a Bundle. initViews unpacks
 * them, picks the starting entry (the last one when isEnd is set, otherwise the first) and builds
 * the adapter. The fragment and its inner adapter share selectedPosition. getView records
 * selectedId while it draws the highlighted cell. currentId holds the id that was selected before
 * the latest tap.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.os.Bundle;
import android.util.Log;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.DiaryTitleEnity;
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;

import java.util.ArrayList;

public class DiaryTitleFragment extends BaseFragment {

    @BindView(R.id.title_grid)
    GridView titleGrid;
    DiaryTitleAdapter adapter;
    ArrayList<DiaryTitleEnity> titles;
    boolean isEnd;
    int selectedPosition;
    String from;

    /**
     * Written only by getView when it draws the highlighted cell, so it stays 0 until the grid
     * first renders and then follows the last draw rather than the last tap.
     */
    int selectedId;
    /**
     * Id of the entry selected before the latest tap; onClick sends it to the host as the old id
     * and then overwrites it with the tapped id.
     */
    int currentId;

    /**
     * The Bundle keys "title", "ifEnd" and "from" must match the ones initViews reads. Renaming one
     * side breaks the other.
     */
    public static DiaryTitleFragment newInstance(ArrayList<DiaryTitleEnity> titles, boolean isEnd, String from) {
        DiaryTitleFragment diaryTitleFragment = new DiaryTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("title", titles);
        bundle.putBoolean("ifEnd", isEnd);
        bundle.putString("from", from);
        diaryTitleFragment.setArguments(bundle);
        return diaryTitleFragment;
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_diary_title;
    }

    @Override
    public void initViews() {

        titles = getArguments().getParcelableArrayList("title");
        isEnd = getArguments().getBoolean("ifEnd");
        from = getArguments().getString("from");
        // With isEnd the last entry starts selected, otherwise the first; for example, three
        // titles with isEnd give selectedPosition 2 and the third entry's id. A null or empty list
        // leaves both fields unchanged.
        if (isEnd && titles != null && titles.size() > 0) {
            selectedPosition = titles.size() - 1;
            currentId = titles.get(titles.size() - 1).getId();
        } else if (titles != null && titles.size() > 0) {
            selectedPosition = 0;
            currentId = titles.get(0).getId();
        }

        // The adapter is built once and only for a non-empty list, so later calls only refresh it.
        // selectPosition and setTitles dereference adapter, so they need a non-empty list to have
        // reached this point first.
        if (adapter == null) {
            if (titles != null && titles.size() > 0) {
                adapter = new DiaryTitleAdapter(titles);
                titleGrid.setAdapter(adapter);
                ListUtils.setGridViewHeight(titleGrid);
            }
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    ArrayList<DiaryTitleEnity> getTitles() {
        return titles;
    }

    /**
     * Needs a non-empty list; it returns the first entry's id whatever is currently selected.
     */
    public int getFirstId() {
        return titles.get(0).getId();
    }

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * Type 1 forces the first entry; any other value reapplies the initViews default (the last
     * entry when isEnd is set, otherwise the first). currentId is reset as well, so the next tap
     * reports this entry as the old id.
     */
    public void selectPosition(int type) {
        if (type == 1) {
            //已选择第一个
            selectedPosition = 0;
            currentId = titles.get(selectedPosition).getId();
        } else {
            if (isEnd) {
                selectedPosition = titles.size() - 1;
                currentId = titles.get(selectedPosition).getId();
            } else {
                selectedPosition = 0;
                currentId = titles.get(selectedPosition).getId();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter reads the list it was constructed with, not this field, so the redraw shows that
     * list's contents.
     */
    void setTitles(ArrayList<DiaryTitleEnity> titles) {
        this.titles = titles;
        adapter.notifyDataSetChanged();
    }

    class DiaryTitleAdapter extends BaseAdapter {
        ArrayList<DiaryTitleEnity> items;

        public DiaryTitleAdapter(ArrayList<DiaryTitleEnity> items) {
            this.items = items;
        }

        /**
         * selectedPosition is a fragment field, so this shares state with selectPosition and
         * initViews.
         */
        public void setSelected(int position) {
            // Only sets the position; selectedId catches up when notifyDataSetChanged redraws the
            // highlighted cell.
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
            final DiaryTitleEnity item = items.get(position);
            // A new row is inflated on every call and convertView is never reused, so the colours
            // and the click listener are set fresh for each position.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_diary_title, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            ImageView titleCheck = (ImageView) convertView.findViewById(R.id.checked);
            if (selectedPosition == position) {
                title.setBackgroundResource(R.drawable.btn_green_five);
                title.setTextColor(getResources().getColor(R.color.color_ffffff));
                title.setHintTextColor(getResources().getColor(R.color.color_ffffff));
                titleCheck.setVisibility(View.VISIBLE);
                selectedId = item.getId();
            } else {
                title.setTextColor(getResources().getColor(R.color.color_0bccae));
                title.setHintTextColor(getResources().getColor(R.color.color_0bccae));
                title.setBackgroundResource(R.drawable.btn_dbf7f3_five);
                titleCheck.setVisibility(View.INVISIBLE);
            }


            // Titles longer than four characters show their first two and last two characters
            // around an ellipsis, so "ABCDEF" becomes "AB...EF". An empty or null title leaves the
            // inflated text as it is.
            if (!TextUtils.isEmpty(item.getTitle())) {
                if (item.getTitle().length() > 4) {
                    title.setText(item.getTitle().substring(0, 2) + "..." + item.getTitle().substring(item.getTitle().length() - 2, item.getTitle().length()));
                } else {
                    title.setText(item.getTitle());
                }
            }


            // The highlight moves first. Then the host activity that matches from receives the old
            // currentId and the tapped id, and only after that is currentId updated. If from is
            // none of the three values, only the highlight changes.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("DiaryTitleFragment", "" + item.getId());
                    setSelected(position);

                    if ("change".equals(from)) {
                        // The cast requires the host activity to be of the class that matches
                        // from; any other host throws ClassCastException.
                        DiaryChangeActivity diaryChangeActivity = (DiaryChangeActivity) getActivity();
                        diaryChangeActivity.setSelectedId(item.getId());
                        diaryChangeActivity.switchTitle(currentId, item.getId());
                    } else if ("create".equals(from)) {
                        DiaryCreateActivity diaryCreateActivity = (DiaryCreateActivity) getActivity();
                        diaryCreateActivity.setLastId(item.getId());
                        diaryCreateActivity.switchCurrentDiary(currentId, item.getId());
                    } else if ("detail".equals(from)) {
                        DiaryDetailActivity diaryDetailActivity = (DiaryDetailActivity) getActivity();
                        diaryDetailActivity.setSelectedId(item.getId());
                        diaryDetailActivity.showDiary(currentId, item.getId());
                    }
                    currentId = item.getId();
                }
            });
            return convertView;
        }
    }
}
