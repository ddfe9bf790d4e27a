/*
 * Shows a grid of title strings handed in through the "title" argument of newInstance. initViews
 * builds TitleGridAdapter on first use, then sizes the grid to its content. On later calls it only
 * refreshes the existing adapter. Tapping a cell shows its position as a tip and moves the single
 * highlight to that cell.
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
import com.dorderel.wuhaienterprise.utils.ListUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;

import java.util.ArrayList;

public class DiaryFragment extends BaseFragment {


    @BindView(R.id.title_grid)
    GridView titleGrid;

    /**
     * Titles travel in the argument bundle under "title", so initViews can read them back.
     */
    public static DiaryFragment newInstance(ArrayList<String> titles) {
        DiaryFragment fragment = new DiaryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("title", titles);
        fragment.setArguments(args);
        return fragment;
    }

    TitleGridAdapter adapter;
    ArrayList<String> titles;

    @Override
    public void initViews() {
        titles = getArguments().getStringArrayList("title");
        // An empty or missing list leaves the grid without an adapter, so nothing is drawn.
        if (adapter == null) {
            if (titles != null && titles.size() > 0) {
                adapter = new TitleGridAdapter(titles);
                titleGrid.setAdapter(adapter);
                // Run after setAdapter, since the height depends on the adapter's items.
                ListUtils.setGridViewHeight(titleGrid);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_diary_title;
    }

    class TitleGridAdapter extends BaseAdapter {

        ArrayList<String> titles;

        public TitleGridAdapter(ArrayList<String> titles) {
            this.titles = titles;
        }

        /**
         * Moves the highlight and redraws the grid, so only one cell appears selected at a time.
         */
        public void setSelected(int position) {
            selectedIndex = position;
            this.notifyDataSetChanged();
        }

        /**
         * Starts at 0, so the first title is highlighted until a cell is tapped.
         */
        int selectedIndex = 0;

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            String suject = titles.get(position);
            // A fresh row is inflated on every call instead of reusing convertView.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_diary_title, null);
            TextView title = v.findViewById(R.id.title);
            ImageView checked = v.findViewById(R.id.checked);
            // The selected cell gets the green background, white text and a visible check mark;
            // the others get the plain style with the mark hidden.
            if (selectedIndex == position) {
                title.setBackgroundResource(R.drawable.btn_green_five);
                title.setTextColor(getResources().getColor(R.color.color_ffffff));
                checked.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(getResources().getColor(R.color.color_0bccae));
                title.setBackgroundResource(R.mipmap.glts_gzrz_biaoqian_btn_zhengchang);
                checked.setVisibility(View.INVISIBLE);
            }
            title.setText(suject);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip shows the tapped position as text, for example "2" for the third
                    // cell.
                    showTip(position + "");
                    setSelected(position);
                }
            });
            return v;
        }
    }
}
