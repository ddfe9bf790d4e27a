/*
 * Shows the outcome of a submitted order. It reads the "success", "msg" and "type" extras from the
 * starting intent, shows either the success panel or the failure panel with matching texts, and
 * keeps the success flag for the click handler. A click on back or confirm either leaves the
 * ordering flow for the order list (after success) or just closes this screen (after failure).
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

public class BookStateActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.success)
    LinearLayout success;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_success_tip)
    TextView tvSuccessTip;
    @BindView(R.id.fail)
    LinearLayout fail;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * 0 means success and any other value means failure. It is set in initViews and read again in
     * onViewClicked, so the click behaviour depends on initViews having run.
     */
    int ifSuccess = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_book_state;

    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void initViews() {
        setStatus(R.mipmap.yydc_backdrop_state);

        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry an extras Bundle, or getExtras returns null and these
        // calls throw. A missing "success" key reads as 0, so it is treated as success.
        ifSuccess = bundle.getInt("success");
        String msg = bundle.getString("msg");
        String type = bundle.getString("type");
        // For "order" the caller's msg becomes the tip text. For "rush" msg is ignored and fixed
        // tips are shown. For any other type, or null, no branch runs and no view is changed.
        if ("order".equals(type)) {
            if (ifSuccess == 0) {
                ivTitile.setText("订单成功");
                success.setVisibility(View.VISIBLE);
                fail.setVisibility(View.GONE);
                tvSuccess.setText("订购成功");
                tvSuccessTip.setText(msg);
            } else {
                ivTitile.setText("订单失败");
                success.setVisibility(View.GONE);
                fail.setVisibility(View.VISIBLE);
                tvError.setText("订购失败");
                tvErrorTip.setText(msg);
            }
        } else if ("rush".equals(type)) {
            if (ifSuccess == 0) {
                ivTitile.setText("订单成功");
                success.setVisibility(View.VISIBLE);
                fail.setVisibility(View.GONE);
                tvSuccess.setText("订购成功");
                tvSuccessTip.setText("请到餐厅称斤付款");
            } else {
                ivTitile.setText("订单失败");
                success.setVisibility(View.GONE);
                fail.setVisibility(View.VISIBLE);
                tvError.setText("订购失败");
                tvErrorTip.setText("该商品库存不足或超过购买上限");
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @OnClick({R.id.ll_back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and confirm fall through to the same handling.
            case R.id.sure:
            case R.id.ll_back:
                // On success it closes the activities grouped under "BookOrder", opens
                // MyBookOrderActivity and then finishes itself. On failure it only finishes,
                // leaving the previous screen in place.
                if (ifSuccess == 0) {
                    AndroidApplication.finishActivityGroup("BookOrder");
                    openActivity(MyBookOrderActivity.class);
                    finish();
                } else {
                    finish();
                }

                break;
        }
    }
}
