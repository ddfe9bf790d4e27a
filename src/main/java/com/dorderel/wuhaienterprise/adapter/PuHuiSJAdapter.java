/*
 * Binds merchant cards. Each card has a full-width picture whose height follows the screen width,
 * a merchant image drawn with a rounded transform, and the merchant name and address.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.enity.PuHuiSJEnity;
import com.dorderel.wuhaienterprise.utils.GlideRoundTransform;

public class PuHuiSJAdapter extends BaseQuickAdapter<PuHuiSJEnity.RESULTBean.RowsBean> {
    Context context;

    public PuHuiSJAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_puhui_sj;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PuHuiSJEnity.RESULTBean.RowsBean item) {
        ImageView pic=(ImageView)helper.getView(R.id.picture);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The height is half of (screen width minus 24 px), plus 20. A 1080 px display gives (1080
        // - 24) / 2 + 20 = 548 px, and the width matches the parent.
        int height=(width - 24) / 2 + 20;
        pic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
        // With no image key, no load starts and the view is left empty.
        if (!TextUtils.isEmpty(item.getMerchantImage())){
            // The URL is ApiConfig.url applied to the image host, followed by the merchant image
            // key. GlideRoundTransform receives the base class's mContext and 6.
            Glide.with(context)
                    .load(ApiConfig.url("https://img-cdn.example/")+item.getMerchantImage())
                    .transform(new GlideRoundTransform(mContext,6))
                    .placeholder(R.mipmap.phsc_photo_default_second)
                    .crossFade()
                    .error(R.mipmap.phsc_photo_default_second_fail)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(pic);
        } else {
            // A recycled view may still have a load running for a previous merchant. Clearing it
            // keeps that image from landing in this row, and the drawable is then set to null.
            Glide.clear(pic);
            pic.setImageDrawable(null);
        }

        helper.setText(R.id.title,item.getMerchantName());
        helper.setText(R.id.address,item.getMerchantAddress());

    }
}
