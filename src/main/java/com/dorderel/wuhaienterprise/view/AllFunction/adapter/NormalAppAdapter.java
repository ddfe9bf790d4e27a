/*
 * Shows a mixed list in which the inner AppDelegate draws every item that is not a title, and
 * ItemTitleDelegate is registered for the rest. The adapter keeps the edit flag and the list of
 * already chosen items. Both setters refresh every row, so add badges appear or vanish at once.
 * Every tap leaves through one OnItemTopRightClickListener with the row's adapter position, and
 * its boolean tells a badge tap from a tile tap.
 */
package com.dorderel.wuhaienterprise.view.AllFunction.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.view.AllFunction.adapter.delegate.ItemTitleDelegate;
import com.dorderel.wuhaienterprise.view.AllFunction.listener.OnItemTopRightClickListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The full list: category titles, each followed by its tiles. Outside edit state a tap on a tile
 * opens it; in edit state a tile not yet in the top row shows an add badge.
 */
public class NormalAppAdapter extends MultiItemTypeAdapter<MoreBaseEnity> {

    /**
     * Items already in the top row. A tile found in this list by List.contains, and so by the
     * item's equals, gets no add badge. The list is read only at bind time, so changes made to it
     * show after the next refresh.
     */
    private List<MoreBaseEnity> selectItemList;
    private boolean isEditState;
    private OnItemTopRightClickListener onItemAddClickListener;

    public NormalAppAdapter(Context context, List<MoreBaseEnity> datas, List<MoreBaseEnity> selectItemList) {
        super(context, datas);
        this.selectItemList = selectItemList;
        addItemViewDelegate(new ItemTitleDelegate());
        // AppDelegate claims every non-title item, so title rows must be drawn by
        // ItemTitleDelegate.
        addItemViewDelegate(new AppDelegate());
    }

    public void setOnItemAddClickListener(OnItemTopRightClickListener onItemAddClickListener) {
        this.onItemAddClickListener = onItemAddClickListener;
    }

    public void setSelectItemList(List<MoreBaseEnity> selectItemList) {
        this.selectItemList = selectItemList;
        notifyDataSetChanged();
    }

    public void setEditState(boolean isEditState) {
        this.isEditState = isEditState;
        notifyDataSetChanged();
    }

    private class AppDelegate implements ItemViewDelegate<MoreBaseEnity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_grid;
        }

        @Override
        public boolean isForViewType(MoreBaseEnity item, int position) {
            return !item.isTitle();
        }

        @Override
        public void convert(final ViewHolder holder, MoreBaseEnity enity, int position) {
            ImageView icon = holder.getView(R.id.iv_icon);
            Glide.with(mContext).load(enity.getImgKey()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into(icon);
            ((TextView) holder.getView(R.id.tv_name)).setText(enity.getFunctionName());
            ImageView flag = holder.getView(R.id.iv_flag);
            // The badge shows only in edit state for a tile not yet chosen; in every other case it
            // is GONE, so a recycled row never keeps an old badge.
            if (isEditState && !selectItemList.contains(enity)) {
                flag.setVisibility(View.VISIBLE);
                flag.setImageResource(R.mipmap.gs_icon_btn_tianjia);
            } else {
                flag.setVisibility(View.GONE);
            }
            // The listeners are set again on each bind and read holder.getAdapterPosition() only
            // at tap time, so a row moved since binding reports where it is now; a row with no
            // position reports RecyclerView.NO_POSITION (-1).
            flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemAddClickListener != null) {
                        onItemAddClickListener.onItemTopRightClick(holder.getAdapterPosition(), true);
                    }
                }
            });
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit state a tap on the tile itself does nothing, so the badge is the
                    // only active spot; outside it, the tap reports isAdd false.
                    if (!isEditState && onItemAddClickListener != null) {
                        onItemAddClickListener.onItemTopRightClick(holder.getAdapterPosition(), false);
                    }
                }
            });
        }
    }
}
