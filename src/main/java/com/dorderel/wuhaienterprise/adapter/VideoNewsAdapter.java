/*
 * Binds each video news item into a card. The cover image is loaded with Glide, center-cropped and
 * then passed through GlideRoundTransform. The publish time, name and number are set as text, with
 * name and number cut to five characters.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.VideoNewsEnity;
import com.dorderel.wuhaienterprise.utils.GlideRoundTransform;

public class VideoNewsAdapter extends BaseQuickAdapter<VideoNewsEnity.RESULTBean.DataBean> {

    Context context;

    public VideoNewsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_news_main;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoNewsEnity.RESULTBean.DataBean dataBean) {
        ImageView icon = (ImageView) holder.getView(R.id.show_img);
        // DiskCacheStrategy.RESULT stores the transformed bitmap, so cropping and rounding are not
        // redone on later loads of the same image.
        Glide.with(context).load(dataBean.getVideoPic()).transform(new CenterCrop(context),new GlideRoundTransform(context,6)).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into(icon);
        holder.setText(R.id.time,dataBean.getVideoPublishTime());
        String title = "";
        // Strings longer than five characters keep their first five plus an ellipsis, so
        // "ABCDEFGH" becomes "ABCDE..."; five or fewer are shown whole.
        if (dataBean.getVideoName().length() > 5){
            title = dataBean.getVideoName().substring(0,5)+"...";
        }else {
            title =  dataBean.getVideoName();
        }
        String number = "";
        if (dataBean.getVideoNumber().length() > 5){
            number = dataBean.getVideoNumber().substring(0,5)+"...";
        }else {
            number =  dataBean.getVideoNumber();
        }
        holder.setText(R.id.title, title);
        holder.setText(R.id.number, number);
    }

}
