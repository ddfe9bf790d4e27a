/*
 * Shows the user's chosen functions as a grid, loading each icon from its image key and showing a
 * delete badge when edit mode is on. As an OnItemChangeListener it reorders its backing list in
 * place while the user drags items, so the list order always matches the order on screen.
 */
package com.dorderel.wuhaienterprise.view.AllFunction.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.view.AllFunction.widget.OnItemChangeListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

public class TopAdapter extends CommonAdapter<MoreBaseEnity> implements OnItemChangeListener {
    Context context;
    public TopAdapter(Context context, List<MoreBaseEnity> datas) {
        super(context, R.layout.item_grid, datas);
        this.context=context;
    }

    /**
     * Edit mode flag read in convert; setChange only stores it, so visible rows show the change
     * only after they are rebound.
     */
    boolean isChange;
    public void setChange(boolean change) {
        this.isChange = change;
    }
    @Override
    protected void convert(ViewHolder holder, MoreBaseEnity appInfoBean, int position) {
        // Icon and name are forced visible on every bind so that recycled views always show them.
        ImageView appIcon  = ((ImageView)holder.getView(R.id.iv_icon));
        TextView  appName  = ((TextView)holder.getView(R.id.tv_name));
        ImageView iv_delete = holder.getView(R.id.iv_flag);

        appIcon.setVisibility(View.VISIBLE);
        appName.setVisibility(View.VISIBLE);

        // Loads the image key into the icon with a center crop and fade-in, caching the
        // transformed result on disk.
        Glide.with(context).load(appInfoBean.getImgKey()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView)holder.getView(R.id.iv_icon));
        /*是否显示删除按钮*/
        if (isChange) {
            iv_delete.setVisibility(View.VISIBLE);
            iv_delete.setImageResource(R.mipmap.gs_icon_btn_guanbi_gray);
        }else{
            iv_delete.setVisibility(View.GONE);
        }
        Log.e("sd;kfs   ",appInfoBean.getFunctionName());
         appName.setText(appInfoBean.getFunctionName());
    }
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Uses adjacent swaps to move one element while keeping the others in order. For example,
        // moving from 1 to 4 swaps (1,2), (2,3) and (3,4): the item lands at 4 and items 2 to 4
        // shift up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        // A single move notification matches the one-step shift done above, so the grid animates
        // without a full rebind.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onItemDrag(int position) {
            // Every position may be dragged and dropped; neither method looks at the position.
            return true;
    }

    @Override
    public boolean onItemDrop(int position) {
            return true;
    }
}
