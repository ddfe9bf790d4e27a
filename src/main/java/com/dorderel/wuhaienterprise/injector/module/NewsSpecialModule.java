/*
 * Dagger module for the video special list: it holds one SpecialFragment and builds a
 * VideoSpecialPresenter on it and a VideoSpecialAdapter on its host activity.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.VideoSpecialAdapter;
import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.view.videoNews.activity.SpecialFragment;
import com.dorderel.wuhaienterprise.view.videoNews.presenter.VideoSpecialPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class NewsSpecialModule {

    private final SpecialFragment fragment;

    public NewsSpecialModule(SpecialFragment fragment) {
        this.fragment = fragment;
    }

    @PerFragment
    @Provides
    public VideoSpecialPresenter specialPresenter(){
        return new VideoSpecialPresenter(fragment);
    }

    @PerFragment
    @Provides
    public BaseQuickAdapter newsSpecialAdapter(){
        // getActivity() returns null while the fragment is detached, so this adapter must be
        // provided after attachment.
        return new VideoSpecialAdapter(fragment.getActivity());
    }
}
