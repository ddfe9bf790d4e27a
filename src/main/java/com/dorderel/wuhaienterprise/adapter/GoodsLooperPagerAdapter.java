/*
 * Backs an endless image carousel for a ViewPager. Once URLs are set, getCount reports
 * Integer.MAX_VALUE and each position maps to a URL by modulo, so swiping never reaches an end.
 * Each page is a new ImageView added to the container on create and removed on destroy. With size
 * set to 0, every page shows the default picture instead. Otherwise setData must first supply a
 * non-empty list, since the modulo needs its size.
 */
package com.dorderel.wuhaienterprise.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorderel.wuhaienterprise.R;

import java.util.List;

public class GoodsLooperPagerAdapter extends PagerAdapter {

    Context mContext;
    /**
     * Size starts at 1, so the URL branch is taken unless setSize(0) is called.
     */
    int size = 1;

    public GoodsLooperPagerAdapter(Context context) {
        this.mContext = context;
    }

    private List<String> mUrls = null;

    @Override
    public int getCount() {
        if( null != mUrls ) {
            // Without URLs there is exactly one page.
            return Integer.MAX_VALUE;
        }
        return 1;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView iamge = new ImageView( container.getContext() );

        iamge.setScaleType(ImageView.ScaleType.FIT_XY);

        if (size == 0) {
            Glide.with(mContext)
                    .load(R.mipmap.phsc_photo_default_shangpinxiangqing)
                    .centerCrop()
                    .placeholder(R.mipmap.phsc_photo_default_shangpinxiangqing)//占位图
                    .crossFade()
                    .error(R.mipmap.phsc_photo_default_shangpinxiangqing_fail)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iamge);
        } else {

            // With 3 URLs, position 7 maps to 7 % 3 = 1, the second URL.
            int real_piosition = ( position % mUrls.size() );
            String real_pisition_url = mUrls.get(real_piosition);
            Glide.with(mContext)
                    .load(real_pisition_url)
                    .centerCrop()
                    .placeholder(R.mipmap.phsc_photo_default_shangpinxiangqing)//占位图
                    .crossFade()
                    .error(R.mipmap.phsc_photo_default_shangpinxiangqing_fail)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iamge);
        }

        container.addView( iamge );

        return iamge;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, which matches the identity test
        // in isViewFromObject.
        container.removeView( (View) object );
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setData( List<String> urls ) {
        // This does not notify the pager; the new count takes effect only after the caller calls
        // notifyDataSetChanged.
        this.mUrls = urls;
    }

    // 获取无限轮播情况下,数据的真实size
    public int getDataRealSize() {
        // Gives the true number of images, which getCount hides behind Integer.MAX_VALUE; it is 0
        // when no list is set.
        return (mUrls != null) ? mUrls.size() : 0;
    }

}
