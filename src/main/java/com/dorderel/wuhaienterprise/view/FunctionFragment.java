/*
 * Shows a grid of function entries passed in through the fragment's arguments, and opens the
 * matching screen when one is tapped. getInstance stores the list under "item"; initViews reads it
 * back and hands it to MyAdapter, whose getView builds each cell, loads its icon and checks
 * permission before opening. A result code of 1 from a launched activity opens
 * SalaryQueryActivity.
 */
package com.dorderel.wuhaienterprise.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.home.salary.SalaryQueryActivity;
import com.dorderel.wuhaienterprise.view.web.NativeWebActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FunctionFragment extends BaseFragment {
    /**
     * Parcelable list read from the "item" argument, handed to the adapter as the same list.
     */
    ArrayList<Parcelable> item;
    MyAdapter adapter;

    @BindView(R.id.function_grid)
    GridView functionGrid;

    /**
     * initViews reads "item" from the arguments, so the fragment has to be created here rather
     * than with the plain constructor.
     */
    public static FunctionFragment getInstance(ArrayList<MoreBaseEnity> data) {
        FunctionFragment functionFragment = new FunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("item", data);
        functionFragment.setArguments(bundle);
        return functionFragment;
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_function;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initViews() {
        item = getArguments().getParcelableArrayList("item");
        // The first call builds the adapter and attaches it to the grid; later calls only notify
        // the existing adapter.
        if (adapter == null) {
            adapter = new MyAdapter(item);
            functionGrid.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateViews(boolean isRefresh) {

    }

    class MyAdapter extends BaseAdapter {
        ArrayList<Parcelable> item;

        public MyAdapter(ArrayList<Parcelable> item) {
            this.item = item;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Object getItem(int i) {
            return item.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Every argument item must be a MoreBaseEnity or this cast throws ClassCastException.
            final MoreBaseEnity enity = (MoreBaseEnity) item.get(i);
            View viewItem = LayoutInflater.from(getActivity()).inflate(R.layout.item_function, null);
            TextView txt = viewItem.findViewById(R.id.txt);
            ImageView img = viewItem.findViewById(R.id.img);
            TextView number = viewItem.findViewById(R.id.number);
            // The number badge is always hidden in this grid.
            number.setVisibility(View.GONE);
            txt.setText(enity.getFunctionName());
            // "更多" ("More") uses a bundled icon; other entries load imgKey through Glide,
            // center-cropped with a cross-fade, with the transformed result cached on disk.
            if ("更多".equals(enity.getFunctionName())) {
                img.setBackgroundResource(R.mipmap.gs_icon_gengduo);
            } else {
                Glide.with(getActivity())
                        .load(enity.getImgKey())
                        .centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(img);
            }
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same gates as the all-apps screen: taps flagged by isFastClick are
                    // dropped, "NONE" shows the permission tip, and "班组建设" opens the web page.
                    if (AndroidApplication.isFastClick()) return;
                    if ("NONE".equals(enity.getActionValue())) {
                        showTip("您没有使用该模块的权限，请联系公司人力资源部");
                        return;
                    }
                    if ("班组建设".equals(enity.getFunctionName())) {
                        initTeam(enity);
                    } else {
                        ToolsUtils.setOpenActivity(getActivity(), enity);
                    }
                }
            });
            return viewItem;
        }

    }

    private void initTeam(MoreBaseEnity enity) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "banzu");
        // userID comes from the stored EMPCODE, empty if none is stored.
        bundle.putString("url", WebUrl.banzu + "userID=" + PreferencesUtil.getString(getActivity(), "EMPCODE", ""));
        openActivity(NativeWebActivity.class, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result 1 leads to the salary query screen.
        if (resultCode == 1) {
            openActivity(SalaryQueryActivity.class);
        }
    }


    /*获取参数*/
    private HashMap getPostParams(int SID) {
        JsonObject data = new JsonObject();
        JsonObject object = new JsonObject();
        object.addProperty("token", PreferencesUtil.getString(getActivity(), "TOKEN", ""));
        data.add("PARAMS", object);
        data.addProperty("SID", SID);
        return ToolsUtils.putParamMap(data);
    }
}
