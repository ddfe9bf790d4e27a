/*
 * Hosts two fragments, OrderFragment and RushFragment, in a single container under a radio-group
 * tab bar. initViews creates both fragments and reads the "tab" intent extra to pick the starting
 * tab. It then styles the tab buttons and adds the chosen fragment. Later taps on a tab restyle
 * the bar and replace the fragment in the container; the right title button opens
 * MyBookOrderActivity.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

/**
 * 功能描述：预约订餐<br>
 */
public class BookActivity extends BaseActivity<RushPresenter> {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.sb_right)
    SimpleButton sbRight;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rg_tab)
    RadioGroup rg_tab;
    @BindView(R.id.order)
    RadioButton order;
    @BindView(R.id.rush)
    RadioButton rush;

    /**
     * Static, so every instance of the activity shares these two fragments. Each run of initViews
     * replaces them with new instances.
     */
    private static OrderFragment orderFragment;
    private static RushFragment rushFragment;
    /**
     * Maps each tab button id to the tag used when its fragment is added or replaced.
     */
    private SparseArray<String> mSparseTags = new SparseArray<>();

    /**
     * Marks the order tab as selected: it gets 14sp white text on the checked drawable. The rush
     * tab drops to 13sp in 0xfffcd2a7 on its unchecked drawable. rg_tab.check keeps the group's
     * checked state in line with this styling.
     */
    private void resetRbOder() {

        order.setTextSize(14);
        rush.setTextSize(13);
        order.setBackgroundResource(R.drawable.tabordercheck);
        order.setTextColor(getResources().getColor(R.color.color_ffffff));
        rush.setBackgroundResource(R.drawable.tabrushuncheck);
        rush.setTextColor(0xfffcd2a7);
        rg_tab.check(R.id.order);

    }

    /**
     * Mirror of resetRbOder with the roles of the two tabs swapped.
     */
    private void resetRush() {

        rush.setTextSize(14);
        order.setTextSize(13);
        order.setBackgroundResource(R.drawable.taborderuncheck);
        order.setTextColor(0xfffcd2a7);
        rush.setBackgroundResource(R.drawable.tabrushcheck);
        rush.setTextColor(getResources().getColor(R.color.color_ffffff));
        rg_tab.check(R.id.rush);
    }

    @Override
    protected void initViews() {

        setStatus(R.mipmap.yydc_backdrop_state);
        mSparseTags.put(R.id.order, "午餐");
        mSparseTags.put(R.id.rush, "晚餐");
        orderFragment = new OrderFragment();
        rushFragment = new RushFragment();

        // Defaults to 0. Any value other than 0 or 1 adds no fragment, so the container stays
        // empty while the title and right button are still set.
        int tab = getIntent().getIntExtra("tab", 0);
        ivTitile.setText("预约订餐");
        if (tab == 0) {
            resetRbOder();
            // The starting fragment is added here; later tab taps use replaceFragment.
            addFragment(R.id.fl_container, orderFragment, mSparseTags.get(R.id.order));
        } else if (tab == 1) {
            resetRush();
            addFragment(R.id.fl_container, rushFragment, mSparseTags.get(R.id.rush));
        }

        sbRight.setVisibility(View.VISIBLE);
        sbRight.setText("我的订单");

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_book;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_back, R.id.sb_right, R.id.order, R.id.rush})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.sb_right:
                openActivity(MyBookOrderActivity.class);
                break;
            // Tapping the tab that is already selected still restyles the bar and replaces the
            // fragment with the same instance.
            case R.id.order:
                resetRbOder();
                replaceFragment(R.id.fl_container, orderFragment, mSparseTags.get(R.id.order));
                break;
            case R.id.rush:
                resetRush();
                replaceFragment(R.id.fl_container, rushFragment, mSparseTags.get(R.id.rush));
                break;
        }
    }

}
