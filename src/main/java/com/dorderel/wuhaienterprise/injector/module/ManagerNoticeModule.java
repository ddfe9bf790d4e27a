/*
 * Dagger module that builds a ManagerNoticePresenter and a ManagerNoticeAdapter from the one
 * activity given to its constructor; the ManagerNoticeModule_ factories call these methods, and
 * @PerActivity lets a component of that scope keep one of each.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.ManagerNoticeAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerNoticeActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerNoticePresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the presenter and the list adapter of one ManagerNoticeActivity.
 */
@Module
public class ManagerNoticeModule {

    private final ManagerNoticeActivity activity;

    public ManagerNoticeModule(ManagerNoticeActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public ManagerNoticePresenter managerNoticePresenter() {
        return new ManagerNoticePresenter(activity);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter managerNoticeAdapter() {
        // Returned as the generic BaseQuickAdapter, so injection sites ask for that type rather
        // than ManagerNoticeAdapter.
        return new ManagerNoticeAdapter(activity);
    }
}
