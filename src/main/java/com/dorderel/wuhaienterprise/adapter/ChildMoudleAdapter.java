/*
 * Binds module tiles: each tile's root LinearLayout is sized to half the display width minus 40
 * pixels, full parent height, and gets the entry's background, icon and title.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ChildMoudleAdapterEnity;

public class ChildMoudleAdapter extends BaseQuickAdapter<ChildMoudleAdapterEnity> {
    Context context;
    String from;

    public ChildMoudleAdapter(Context context,String from) {
        super(context);
        this.context = context;
        this.from = from;
    }

    @Override
    protected int attachLayoutRes() {
        //定义item的布局
        return R.layout.item_child_moudle;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChildMoudleAdapterEnity enity) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels; a 1080-pixel display gives tiles 1080 / 2 - 40 = 500 pixels
        // wide.
        int width = wm.getDefaultDisplay().getWidth();

        // The item layout's root must be a LinearLayout, or this cast throws.
        LinearLayout mConvertView = (LinearLayout) holder.getConvertView();
        mConvertView.setLayoutParams(new LinearLayout.LayoutParams(width / 2 - 40, LinearLayout.LayoutParams.MATCH_PARENT));
        mConvertView.setBackgroundResource(enity.getBg());
        holder.setImageResource(R.id.img, enity.getImg());
        holder.setText(R.id.title, enity.getTitle());

    }
}
