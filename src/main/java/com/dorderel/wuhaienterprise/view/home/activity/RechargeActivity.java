/*
 * Shows the card top-up form: a title, a back button, an amount field and a pay button that
 * answers only with a tip.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.RechargePresenter;

/**
 * Card top-up. No payment service is part of this app, so a top-up ends unpaid.
 */
public class RechargeActivity extends BaseActivity {

    RechargePresenter presenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        presenter = new RechargePresenter(this);
        ((TextView) findViewById(R.id.iv_titile)).setText(R.string.recharge);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        final EditText money = findViewById(R.id.et_money);
        // An empty amount field gives the R.string.money tip, and anything else gives the
        // R.string.unpaid tip. isEmpty checks only the length, so a lone space counts as an
        // entered amount.
        findViewById(R.id.btn_pay).setOnClickListener(v -> showTip(getString(
                TextUtils.isEmpty(money.getText()) ? R.string.money : R.string.unpaid)));
    }
}
