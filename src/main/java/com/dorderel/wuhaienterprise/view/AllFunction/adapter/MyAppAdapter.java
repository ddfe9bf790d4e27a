/*
 * Binds ItemBean entries into the item_grid layout, showing each item's name and local default
 * icon resource while always keeping the flag image hidden.
 */
package com.dorderel.wuhaienterprise.view.AllFunction.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.AllFunction.bean.ItemBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyAppAdapter extends CommonAdapter<ItemBean> {

    public MyAppAdapter(Context context, List<ItemBean> data) {
        // Every row uses the single item_grid layout.
        super(context, R.layout.item_grid, data);
    }

    @Override
    protected void convert(ViewHolder holder, ItemBean itemBean, int position) {
        ((ImageView)holder.getView(R.id.iv_flag)).setVisibility(View.GONE);
        holder.setText(R.id.tv_name,itemBean.getName());
        // getDefaultIcon is used as a drawable resource id, not a URL.
        holder.setImageResource(R.id.iv_icon,itemBean.getDefaultIcon());
    }
}
