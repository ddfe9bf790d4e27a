/*
 * Provides the PuHuiSJFragment's presenter and list adapter through the noticeMain methods. The
 * presenter wraps the fragment, and the adapter wraps the fragment's getActivity() result, read
 * each time the method is called. Each call builds a new object under the PerFragment marking.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.PuHuiSJAdapter;
import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.view.home.PuHuiSJPresenter;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSJFragment;

import dagger.Provides;

@dagger.Module
public class PuHuiSJFModule {

    private final PuHuiSJFragment sjFragment;

    public PuHuiSJFModule(PuHuiSJFragment sjFragment){
        this.sjFragment=sjFragment;
    }
    @PerFragment
    @Provides
    public PuHuiSJPresenter noticeMainPresenter(){
        return new PuHuiSJPresenter(sjFragment);
    }

    @PerFragment
    @Provides
    public BaseQuickAdapter noticeMainAdapter(){
        // The adapter is built on the host activity rather than on the fragment, taken from
        // getActivity() at the time of this call.
        return new PuHuiSJAdapter(sjFragment.getActivity());
    }
}
