/*
 * Binds goods cards for a grid. It sizes the picture from the screen width, loads it by key from
 * the image host, and fills in the title, spec/unit line, sale price and struck-through original
 * price.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.PuHuiSC_goodsEnity;

public class PuHuiSC_ChildAdapter extends BaseQuickAdapter<PuHuiSC_goodsEnity.RESULTBean.RowsBean> {
    Context context;

    public PuHuiSC_ChildAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_puhui_sc_child;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PuHuiSC_goodsEnity.RESULTBean.RowsBean item) {
        ImageView pic=(ImageView)helper.getView(R.id.picture);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is half the display width minus 35 px, and the height is 50 px less than that.
        // A 1080 px display gives 505 × 455. Both are recomputed on every bind.
        int with = wm.getDefaultDisplay().getWidth() / 2 - 35;
        int height=with-50;
        // These are LinearLayout params, so they match only a LinearLayout parent.
        pic.setLayoutParams(new LinearLayout.LayoutParams(with,height));
        Glide.with(context)
                .load("https://img-cdn.example/"+item.getImgKey())
                .centerCrop()
                .placeholder(R.mipmap.phsc_photo_default_liebiao)
                .crossFade()
                .error(R.mipmap.phsc_photo_default_liebiao_fail)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(pic);
        helper.setText(R.id.title,item.getGoodsName());
        // The size line reads "specification/company" and is hidden when there is no
        // specification, even if a company is set.
        if (TextUtils.isEmpty(item.getSpecifications())){
            helper.setVisible(R.id.size,false);
        }else {
            helper.setVisible(R.id.size,true);
            helper.setText(R.id.size, item.getSpecifications()+"/"+item.getCompany());
        }
        helper.setText(R.id.price,"￥"+item.getSellPrice());
        TextView price_old=(TextView)helper.getView(R.id.price_old);
        price_old.setText("￥"+item.getOriginalPrice());
        // setFlags replaces all paint flags with strike-through plus anti-alias. It runs on every
        // bind, so a recycled row's old price is always crossed out.
        price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}
