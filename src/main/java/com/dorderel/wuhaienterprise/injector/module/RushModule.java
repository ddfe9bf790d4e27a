/*
 * Dagger module that builds a RushPresenter and a BookAdapter for either a DeliReserveActivity or
 * a RushFragment. Each constructor reduces its host to a Context and a RushView, so both providers
 * act the same whichever host built the module.
 */
package com.dorderel.wuhaienterprise.injector.module;

import android.content.Context;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.BookAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.DeliReserveActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.RushFragment;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies RushPresenter and the +/- list adapter (BookAdapter) for the deli screen or the dinner
 * tab.
 */
@Module
public class RushModule {

    private final Context context;
    private final RushPresenter.RushView view;

    public RushModule(DeliReserveActivity activity) {
        // The activity serves as both the Context and the RushView.
        this.context = activity;
        this.view = activity;
    }

    public RushModule(RushFragment fragment) {
        // getActivity() is null before the fragment is attached, so build the module after attach
        // or both providers get a null context.
        this.context = fragment.getActivity();
        this.view = fragment;
    }

    @PerActivity
    @Provides
    public RushPresenter rushPresenter() {
        return new RushPresenter(context, view);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter rushAdapter() {
        return new BookAdapter(context);
    }
}
