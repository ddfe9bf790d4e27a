/*
 * Module built around one DiaryActivity, which it passes to both the presenter and the list
 * adapter it creates.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.DiaryListAdapter;
import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryActivity;
import com.dorderel.wuhaienterprise.view.presenter.manager.DiaryPresenter2;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the presenter and the list adapter of one DiaryActivity.
 */
@Module
public class DiaryModule {

    private final DiaryActivity activity;

    public DiaryModule(DiaryActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public DiaryPresenter2 diaryPresenter2() {
        // Each call builds a new presenter. Sharing within one activity comes from the component's
        // caching, not from this method.
        return new DiaryPresenter2(activity);
    }

    @PerActivity
    @Provides
    public BaseQuickAdapter diaryListAdapter() {
        // The return type is BaseQuickAdapter, not DiaryListAdapter, so it matches the type that
        // DaggerDiaryComponent's provider and DiaryActivity's injector use.
        return new DiaryListAdapter(activity);
    }
}
