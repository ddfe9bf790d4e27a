/*
 * Turns the statistics tab into two entry points. Tapping my_statistic opens
 * PersonStatisticActivity and tapping team_statistic opens StaffStatisticActivity, each through
 * BaseFragment.openActivity.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;

/**
 * The statistics tab: the way to one's own attendance record and to the team's statistics.
 */
public class StatisticFragment extends BaseFragment {

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_statistic;
    }

    @Override
    protected void initViews() {
        // mRootView is already inflated by BaseFragment.onCreateView when initViews runs, so these
        // lookups search this tab's layout.
        mRootView.findViewById(R.id.my_statistic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap opens nothing while AndroidApplication.isFastClick() returns true; the
                // team button below follows the same rule.
                if (!AndroidApplication.isFastClick()) {
                    openActivity(PersonStatisticActivity.class);
                }
            }
        });
        mRootView.findViewById(R.id.team_statistic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AndroidApplication.isFastClick()) {
                    openActivity(StaffStatisticActivity.class);
                }
            }
        });
    }
}
