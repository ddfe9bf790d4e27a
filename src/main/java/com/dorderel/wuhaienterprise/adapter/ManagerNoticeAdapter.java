/*
 * Binds notice records to item_manager_notice rows. The row's more view is hidden, and the row
 * shows the title, the release date and an icon.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.View;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManagerNoticeEnity;

/**
 * The rows of the notice list: good or bad news icon, title and release date.
 */
public class ManagerNoticeAdapter extends BaseQuickAdapter<ManagerNoticeEnity.DataBean.RecordsBean> {

    public ManagerNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_manager_notice;
    }

    @Override
    protected void convert(BaseViewHolder holder, ManagerNoticeEnity.DataBean.RecordsBean item) {
        holder.setVisible(R.id.more, false);
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.time, item.getActualReleaseDate());
        // An isPraise of 1 selects the xibao icon, and every other value selects the beibao one;
        // the icon is set as the view's background.
        holder.getView(R.id.img).setBackgroundResource(1 == item.getIsPraise()
                ? R.mipmap.glts_icon_xibao : R.mipmap.glts_icon_beibao);
    }
}
