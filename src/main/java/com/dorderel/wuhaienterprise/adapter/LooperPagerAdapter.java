/*
 * Shows a pager of images: once a URL list is set, getCount reports Integer.MAX_VALUE and
 * instantiateItem maps each page position back onto the list with a modulo, so the same images
 * repeat page after page. Each page is a new ImageView that Glide fills with a centre-cropped,
 * rounded image; the view is added to the container, returned as the page key for
 * isViewFromObject, and removed again in destroyItem. setSize(0) makes every page show a default
 * image instead of the list, and setData also decides whether entries get a prefix.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.utils.GlideRoundTransform;

import java.util.List;

public class LooperPagerAdapter extends PagerAdapter {
    private List<String> mUrls = null;
    Context mContext;
    int size = 1;
    boolean ifHead = true;
    public LooperPagerAdapter(Context context) {
        mContext = context;
    }
    @Override
    public int getCount() {
        if(mUrls!=null){
            // Effectively endless page count over the list; with no list set, a single page is
            // reported.
            return Integer.MAX_VALUE;
        }else{
            return 1;
        }
    }

    /**
     * Set only by the three-argument setData; "goodDetail" picks the product-detail default image,
     * and any other value, including null, picks the banner default.
     */
    String tag;
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // With size 0 no list entry is used; only the placeholder and error drawables chosen by
        // tag differ. Any other size, including the default 1, takes the URL branch.
        if(size==0){
            if("goodDetail".equals(tag)){
                Glide.with(mContext)
                        .load("")
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                        .placeholder(R.mipmap.phsc_photo_default_shangpinxiangqing)
                        .crossFade()
                        .error(R.mipmap.phsc_photo_default_shangpinxiangqing)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageView);
            }else{
                Glide.with(mContext)
                        .load("")
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                        .placeholder(R.mipmap.all_bunner_default)
                        .crossFade()
                        .error(R.mipmap.all_bunner_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageView);
            }
        }else{
            //index是位置下标
            int index = position % mUrls.size();
            // The index above wraps the position onto the list: with 3 URLs, position 7 gives 7 %
            // 3 = 1, the second URL.
            String urlTemp;
            if(ifHead){
                // With ifHead (default true) each entry is appended to the string ApiConfig.url
                // returns; with false each entry is loaded as it stands.
                urlTemp = ApiConfig.url("https://oss.example/")+mUrls.get(index);
            }else{
                urlTemp = mUrls.get(index);
            }
            Glide.with(mContext)
                    .load(urlTemp)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.mipmap.all_bunner_default)
                    .crossFade()
                    .error(R.mipmap.all_bunner_default_fail)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);

        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    public void setSize(int size){
        this.size = size;
    }
    /**
     * Replaces only the list; ifHead and tag keep their previous values.
     */
    public void setData(List<String> data) {
        mUrls = data;
    }
    public void setData(List<String> data,boolean ifHead,String tag) {
        mUrls = data;
        this.ifHead = ifHead;
        this.tag = tag;
    }
    public int getDataRealSize(){
        if(mUrls!=null){
            return mUrls.size();
        }else{
            return 0;
        }
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
