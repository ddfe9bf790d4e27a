/*
 * Binds special-topic video items into rows that start by showing a cover image and swap to an
 * inline ExoVideoView when the cover is tapped. Playback is left to a caller-supplied
 * videoViewListener, which receives the view and the item; without a listener, taps do nothing.
 * The lastVideoView and lastImg fields are shared by all rows and track the one row currently
 * showing video. Starting another video restores the previous row's cover, and binding a recycled
 * row releases its player.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.VideoNewsEnity;
import com.dorderel.wuhaienterprise.utils.GlideRoundTransform;

public class VideoSpecialAdapter extends BaseQuickAdapter<VideoNewsEnity.RESULTBean.DataBean> {

    public videoViewListener videoViewListener;

    public void setVideoViewListener(videoViewListener videoViewListener) {
        this.videoViewListener = videoViewListener;
    }

    public interface videoViewListener{
        void setVideoView(ExoVideoView videoView, VideoNewsEnity.RESULTBean.DataBean item);
    }
    Context context;
    public VideoSpecialAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_news_special;
    }
    ExoVideoView lastVideoView;
    FrameLayout lastImg;
    @Override
    protected void convert(BaseViewHolder holder, final VideoNewsEnity.RESULTBean.DataBean item) {
        holder.setText(R.id.title,"专题： "+item.getVideoName());
        String title = "";
        // Vendors longer than fifteen characters are cut to the first fifteen plus an ellipsis
        // before being joined with the publish time.
        if (item.getVideoVendors().length() > 15){
            title = item.getVideoVendors().substring(0,15)+"...";
        }else {
            title =  item.getVideoVendors();
        }
        holder.setText(R.id.source,title+"： "+item.getVideoPublishTime());
        final ExoVideoView videoView = (ExoVideoView) holder.getView(R.id.videoView);
        final FrameLayout fl_img = (FrameLayout) holder.getView(R.id.fl_img);
        // A recycled view can carry the active video into a different item; releasing the player
        // and clearing the tracking stops the old clip playing under new content.
        if (videoView == lastVideoView){
            videoView.releasePlayer();
            lastVideoView = null;
            lastImg = null;
        }
        // Every bind resets the row to show the cover and hide the video.
        videoView.setVisibility(View.GONE);
        fl_img.setVisibility(View.VISIBLE);
        ImageView img = (ImageView) holder.getView(R.id.img);
        Glide.with(context).load(item.getVideoPic()).transform(new CenterCrop(context),new GlideRoundTransform(context,6)).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into(img);

        fl_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoViewListener != null){
                    // only one video plays at a time: stop the previous one and show its cover again
                    if (lastVideoView != null){
                        lastVideoView.releasePlayer();
                        lastVideoView.setVisibility(View.GONE);
                        lastImg.setVisibility(View.VISIBLE);
                    }
                    // Recorded before the listener is called so the next tap or rebind can find
                    // and stop this view.
                    lastVideoView =videoView;
                    lastImg = fl_img;
                    videoView.setVisibility(View.VISIBLE);
                    fl_img.setVisibility(View.GONE);
                    videoViewListener.setVideoView(videoView,item);
                }
            }
        });
    }


}
