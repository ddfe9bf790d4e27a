package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.view.View;

import com.dorderel.wuhaienterprise.enity.DiaryTitleEnity;

/**
 * Binds one self-built title field to its row and title. Once the field gains focus, a
 * TitleTextWatcher copies what is typed into the activity's lists, until the field loses focus.
 */
class SelfBuildFocusListener implements View.OnFocusChangeListener{
    DiaryChangeActivity activity;
    DiaryChangeActivity.SelfBuildAdapter.SelfBuildViewHolder holder;
    int position;
    DiaryTitleEnity titleEnity;
    TitleTextWatcher watcher = new TitleTextWatcher(this);


    public SelfBuildFocusListener( DiaryChangeActivity activity,DiaryChangeActivity.SelfBuildAdapter.SelfBuildViewHolder holder, int position, DiaryTitleEnity diaryTitleEnity) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
        this.titleEnity = diaryTitleEnity;

    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {

            holder.title.addTextChangedListener(watcher);
        } else {
            holder.title.removeTextChangedListener(watcher);
        }
    }
}
