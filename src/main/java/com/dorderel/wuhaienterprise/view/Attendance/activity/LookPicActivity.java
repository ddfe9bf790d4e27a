/*
 * Full-screen image viewer: initViews reads the "path" extra and has Glide load it into the photo
 * view, cropped to fill the view, faded in, and with the transformed result kept in the disk
 * cache. Tapping the back bar or the picture itself closes the screen.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

/**
 * 图片查看
 */
public class LookPicActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.photo)
    ImageView photo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_look_pic;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gs_backdrop_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("图片查看");
        // The launching intent must carry extras with a "path" entry; without extras getExtras()
        // returns null and this call throws.
        String path=getIntent().getExtras().getString("path");
        Glide.with(LookPicActivity.this)
                .load(path)
                .centerCrop()
                .crossFade()//图片渐变淡入动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//设置Glide加载过图片后的本地缓存策略
                .into(photo);
    }

    /**
     * Both targets lead to the same result, so a tap anywhere on the picture acts like the back
     * button.
     */
    @OnClick({R.id.ll_back,R.id.photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.photo:
                finish();
                break;
        }
    }

}
