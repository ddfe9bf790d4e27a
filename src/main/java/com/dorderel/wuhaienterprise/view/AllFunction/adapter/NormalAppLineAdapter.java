/*
 * Binds ItemBean entries into the compact item_line_grid layout, showing only each item's icon and
 * showing icons just for the first six positions.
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

public class NormalAppLineAdapter extends CommonAdapter<ItemBean> {

    public NormalAppLineAdapter(Context context, List<ItemBean> data) {
        super(context, R.layout.item_line_grid, data);
    }

    @Override
    protected void convert(ViewHolder holder, ItemBean itemBean, int position) {
        ImageView ic = holder.getView(R.id.iv_icon);
        // Positions 0 to 5 show their icon and position 6 onward hides it, so a list of 9 shows 6
        // icons.
        if (position >= 6) { // 只显示前六个图标
            ic.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because row views are recycled, so a view hidden
            // at position 7 could be reused at position 2.
            ic.setVisibility(View.VISIBLE);
        }
        holder.setImageResource(R.id.iv_icon,itemBean.getDefaultIcon());
    }
}
