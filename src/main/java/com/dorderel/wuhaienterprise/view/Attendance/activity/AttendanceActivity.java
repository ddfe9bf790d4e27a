/*
 * Hosts the attendance screen. initViews sets up the title bar, shows or hides the no-permission
 * view from a stored flag, creates one instance of each of the four tab fragments and shows the
 * clock fragment in fl_container. A tab click swaps the container's fragment through
 * replaceFragment and moves the underline to that tab. While the activity lives, EventBus delivers
 * MessageWrap events to it. Matching events reach the clock fragment through the static sd(),
 * which callers without an activity reference can also use.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

import com.dorderel.wuhaienterprise.view.home.MessageWrap;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.tab_clock)
    RadioButton tabClock;
    @BindView(R.id.line_clock)
    View lineClock;
    @BindView(R.id.tab_apply)
    RadioButton tabApply;
    @BindView(R.id.line_apply)
    View lineApply;
    @BindView(R.id.tab_statistic)
    RadioButton tabStatistic;
    @BindView(R.id.line_statistic)
    View lineStatistic;
    @BindView(R.id.tab_review)
    RadioButton tabApprove;
    @BindView(R.id.line_approve)
    View lineApprove;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.no_permission)
    LinearLayout noPermission;
    /**
     * Maps each tab button id to the tag passed to addFragment and replaceFragment, so every
     * switch to a tab uses the same tag for its fragment.
     */
    private SparseArray<String> mSparseTags = new SparseArray<>();
    /**
     * Static so sd() can reach it without an activity reference. Every initViews overwrites it, so
     * it points at the clock fragment of the most recently created activity; onDestroy clears it.
     */
    static ClockFragment clockFragment;
    /**
     * Created once in initViews and reused on every tab switch, so a fragment instance survives
     * switching away and back.
     */
    StatisticFragment statisticFragment;
    ApplyFragment applyFragment;
    ApproveFragment approveFragment;

    /**
     * Forwards to the static clock fragment. Does nothing while no attendance screen holds one.
     */
    public static void sd(File f, String url) {
        if (clockFragment != null) {
            clockFragment.setOnResult(f, url);
        }
    }


    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gs_backdrop_state);
        llBack.setVisibility(View.VISIBLE);
        ivTitile.setText("考勤打卡");
        tvRight.setVisibility(View.GONE);
        tvRight.setBackgroundResource(R.mipmap.gs_grzx_icon_title_shezhi);
        tvRight.setText("");
        // The flag defaults to false, so when no value is stored the no-permission view is shown.
        boolean permission = PreferencesUtil.getBoolean(this, "IFAUTHORITY", false);
        if (permission) {
            noPermission.setVisibility(View.GONE);
        } else {
            noPermission.setVisibility(View.VISIBLE);
        }
        mSparseTags.put(R.id.tab_clock, "打卡");
        mSparseTags.put(R.id.tab_apply, "申请");
        mSparseTags.put(R.id.tab_statistic, "统计");
        mSparseTags.put(R.id.tab_review, "审批");
        clockFragment = new ClockFragment();
        applyFragment = new ApplyFragment();
        statisticFragment = new StatisticFragment();
        approveFragment = new ApproveFragment();
        // Only the clock fragment is added at start; the other three first enter the container
        // through replaceFragment when their tab is clicked.
        addFragment(R.id.fl_container, clockFragment, mSparseTags.get(R.id.tab_clock));
        // Paired with the unregister call in onDestroy. EventBus rejects a second register of the
        // same subscriber, so initViews must run only once per instance.
        EventBus.getDefault().register(this);
    }

    /** The video punch passed its face check (VedioActivity): the punch goes on with its files. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrap message) {
        // For a matching message the id is read as a file path and the tag as the url; messages of
        // any other type are ignored.
        if ("考勤".equals(message.getType())) {
            sd(new File(message.getId()), message.getTag());
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.ll_back, R.id.iv_right, R.id.tab_apply, R.id.tab_clock, R.id.tab_review, R.id.tab_statistic})
    public void onViewClicked(View view) {
        // A click that AndroidApplication.isFastClick() flags changes neither the tab nor the
        // screen.
        if (AndroidApplication.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Each tab case swaps in its own fragment, shows its own underline and hides the other
            // three, so exactly one underline is visible after any tab click.
            case R.id.tab_apply:
                replaceFragment(R.id.fl_container, applyFragment, mSparseTags.get(R.id.tab_apply));
                lineApply.setVisibility(View.VISIBLE);
                lineClock.setVisibility(View.GONE);
                lineStatistic.setVisibility(View.GONE);
                lineApprove.setVisibility(View.GONE);

                break;
            case R.id.tab_clock:
                replaceFragment(R.id.fl_container, clockFragment, mSparseTags.get(R.id.tab_clock));
                lineClock.setVisibility(View.VISIBLE);
                lineApply.setVisibility(View.GONE);
                lineStatistic.setVisibility(View.GONE);
                lineApprove.setVisibility(View.GONE);

                break;
            case R.id.tab_review:
                replaceFragment(R.id.fl_container, approveFragment, mSparseTags.get(R.id.tab_review));
                lineApprove.setVisibility(View.VISIBLE);
                lineStatistic.setVisibility(View.GONE);
                lineApply.setVisibility(View.GONE);
                lineClock.setVisibility(View.GONE);

                break;
            case R.id.tab_statistic:
                replaceFragment(R.id.fl_container, statisticFragment, mSparseTags.get(R.id.tab_statistic));
                lineStatistic.setVisibility(View.VISIBLE);

                lineApply.setVisibility(View.GONE);
                lineClock.setVisibility(View.GONE);
                lineApprove.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that sd() stops forwarding to this activity's fragment
        // as soon as destruction begins.
        clockFragment = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the shared static field, so it is null after onDestroy and may refer to the fragment
     * of a newer attendance activity.
     */
    public ClockFragment getFragment() {
        return clockFragment;
    }

}
