/*
 * Supplies the video news fragment's presenter and adapter. The presenter wraps the
 * VideoNewsFragment, and the adapter is built on whatever the fragment's getActivity() returns
 * when newsAdapter() runs. Both providers construct a new object per call under the PerFragment
 * marking.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.VideoNewsAdapter;
import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.view.videoNews.activity.VideoNewsFragment;
import com.dorderel.wuhaienterprise.view.videoNews.presenter.VideoNewsPresenter;

import dagger.Provides;

/**
 * 视频首页Module
 */
@dagger.Module
public class VideoNewsModule {

    private final VideoNewsFragment fragment;

    public VideoNewsModule(VideoNewsFragment fragment){
        this.fragment=fragment;
    }
    @PerFragment
    @Provides
    public VideoNewsPresenter newsPresenter(){
        return  new VideoNewsPresenter(fragment);
    }

    @PerFragment
    @Provides
    public BaseQuickAdapter newsAdapter(){
        // The host activity is looked up at call time, so the adapter reflects the fragment's
        // attachment when injection happens.
        return new VideoNewsAdapter(fragment.getActivity());
    }
}
