package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.BookAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.BookPresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.OrderFragment;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies BookPresenter and BookAdapter for one OrderFragment (the lunch tab of BookActivity). Bindings are keyed by return type,
 * so the approve-prefixed method names do not affect injection.
 */
@Module
public class BookModule {

    private final OrderFragment orderActivity;

    public BookModule(OrderFragment orderActivity) {
        this.orderActivity = orderActivity;
    }
    @PerActivity
    @Provides
    public BookPresenter approvePresenter(){
        return new BookPresenter(orderActivity);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter approveAdapter(){
        return new BookAdapter(orderActivity.getActivity());
    }
}
