/*
 * Binds meeting records to item_meet_list rows, one text per field, and adds no click handling of
 * its own.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MeetListEnity;

/**
 * The rows of a meeting list: name, time, room and state.
 */
public class MeetListAdapter extends BaseQuickAdapter<MeetListEnity.DataBean.RecordsBean> {

    public MeetListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_meet_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, MeetListEnity.DataBean.RecordsBean item) {
        holder.setText(R.id.title, item.getMeetName());
        holder.setText(R.id.time, item.getMeetTime());
        holder.setText(R.id.name, item.getRoomName());
        // The state text is the status name as the server sends it; no status code is mapped here.
        holder.setText(R.id.state, item.getStatusName());
    }
}
