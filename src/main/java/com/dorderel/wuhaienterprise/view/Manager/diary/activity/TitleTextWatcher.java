/*
 * Mirrors typing in a self-built title field into the activity's shared state: lastTitleText, the
 * matching entry's task name, the matching allTitles item, and the title held by the
 * DiaryTitleFragment page that shows it. Each instance belongs to one SelfBuildFocusListener,
 * which attaches it while the field has focus and supplies the activity, row holder and title it
 * works on.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorderel.wuhaienterprise.enity.DiaryTitleEnity;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryDataEnity;

import java.math.BigDecimal;
import java.util.ArrayList;

class TitleTextWatcher implements TextWatcher {
    SelfBuildFocusListener listener;

    public TitleTextWatcher(SelfBuildFocusListener listener) {
        this.listener = listener;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        listener.activity.lastTitleText = listener.holder.title.getText().toString();

        for (ManagerDiaryDataEnity temp : listener.activity.diaryDetails) {

            // Entries are matched by the title's id, and the name is set through both the list and
            // the map.
            if (listener.titleEnity.getId() == temp.getId()) {
                temp.setTaskName(listener.activity.lastTitleText);
                listener.activity.diaryMap.get(listener.titleEnity.getId()).setTaskName(listener.activity.lastTitleText);

            }
        }


        for (int m = 0; m < listener.activity.allTitles.size(); m++) {
            DiaryTitleEnity entry = listener.activity.allTitles.get(m);
            if (entry.getId() == listener.titleEnity.getId()) {

                entry.setTitle(listener.holder.title.getText().toString());
                // Page of item m with three titles per page, the grouping changeTitles uses: m = 4
                // gives 1.33, floored to page 1, and m = 2 gives 0.67, page 0.
                int page = (int) Math.floor(new BigDecimal(m / 3f).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue());

                if (listener.activity.pageIndex != page) {
                    listener.activity.titlePager.setOffscreenPageLimit(0);
                    listener.activity.titlePager.setCurrentItem(page);
                }

                // The fragment's own title list is updated and set back so the shown page picks up
                // the new text.
                DiaryTitleFragment fragment = (DiaryTitleFragment) listener.activity.pagerAdapter.getItem(page);
                ArrayList<DiaryTitleEnity> fragmentTitles = fragment.getTitles();
                for (DiaryTitleEnity temp : fragmentTitles) {

                    if (temp.getId() == listener.titleEnity.getId()) {
                        temp.setTitle(listener.holder.title.getText().toString());

                        fragment.setTitles(fragmentTitles);
                        return;
                    }
                }


                return;
            }
        }
    }
}
