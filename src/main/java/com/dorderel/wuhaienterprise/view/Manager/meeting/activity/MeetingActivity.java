/*
 * Hosts one MeetFragment in fl_container and switches it between the meeting list (meetType "0")
 * and meeting management ("1") when either tab is tapped. Each switch swaps the two tab
 * backgrounds and builds a fresh fragment with the new type, so the list starts again from page 1.
 * The back view closes the activity.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

import javax.inject.Inject;

/**
 * @description: 会议界面
 */
public class MeetingActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    /**
     * Starts as "0" so the fragment created in initViews shows the meeting list.
     */
    String meetType = "0";
    @BindView(R.id.meetList)
    TextView meetList;
    @BindView(R.id.meetManage)
    TextView meetManage;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private MeetFragment currentFragment;  //当前的fragment
    /**
     * Maps each tab's view id to the title passed along when the fragment is added or replaced.
     */
    private SparseArray<String> titles;  //fragment 对应的title 数组
    @Inject
    BaseQuickAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_meeting;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("会议列表");

        titles = new SparseArray<>();
        titles.put(R.id.meetList, "会议列表");
        titles.put(R.id.meetManage, "会议管理");

        currentFragment = MeetFragment.newInstance(meetType);
        // The first fragment is added here; tab taps replace it afterwards.
        addFragment(R.id.fl_container, currentFragment, titles.get(R.id.meetList));
    }

    @OnClick({R.id.ll_back, R.id.meetList, R.id.meetManage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.meetList:
                meetType = "0";
                meetList.setBackgroundResource(R.drawable.bg_manager_left_check);
                meetManage.setBackgroundResource(R.drawable.bg_manager_right_uncheck);
                // A new instance is built instead of reusing currentFragment, since meetType
                // reaches the fragment only through its arguments.
                currentFragment = MeetFragment.newInstance(meetType);
                replaceFragment(R.id.fl_container, currentFragment, titles.get(R.id.meetList));
                break;
            case R.id.meetManage:
                meetType = "1";
                meetList.setBackgroundResource(R.drawable.bg_manager_left_uncheck);
                meetManage.setBackgroundResource(R.drawable.bg_manager_right_check);
                // Same steps as the list tab, with meetType "1" and the backgrounds reversed.
                currentFragment = MeetFragment.newInstance(meetType);
                replaceFragment(R.id.fl_container, currentFragment, titles.get(R.id.meetManage));
                break;
        }
    }
}
