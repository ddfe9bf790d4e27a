/*
 * Offers a single action, logging out. The exit button posts an empty parameter object through
 * SettingPresenter.exit, and Exit receives the server's answer.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.view.View;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.SettingPresenter;
import com.google.gson.JsonObject;

/**
 * Settings: log out.
 */
public class SettingActivity extends BaseActivity {

    SettingPresenter presenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        presenter = new SettingPresenter(this);
        ((TextView) findViewById(R.id.iv_titile)).setText(R.string.setting);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.exit(ToolsUtils.request(SettingActivity.this, 10014, new JsonObject()));
            }
        });
    }

    /** Logged out: the session is cleared, every screen closed and the login shown. */
    public void Exit(BaseEnity enity) {
        // An expired token is handled like a successful logout, because in both cases the session
        // is over and the login screen is where the user should end up. Any other failure keeps
        // the user on this screen with the server's message.
        if (enity.getSTATUS() == 0 || "INVALID_TOKEN".equals(enity.getEXCODE())) {
            openLogin();
        } else {
            showTip(enity.getMESSAGE());
        }
    }
}
