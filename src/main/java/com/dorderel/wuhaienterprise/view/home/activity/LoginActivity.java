/*
 * Signs the user in with phone, password and SMS code, or skips sign-in when a token is already
 * stored. The send button asks the presenter for a code; its reply arrives in onBack, which starts
 * a resend countdown. The login button checks the fields and calls the presenter; its reply
 * arrives in onLogin, which saves the session values in preferences and opens MainActivity. Those
 * stored values are what later screens and the next launch read.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.LoginEnity;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.LoginPresenter;
import com.google.gson.JsonObject;

/**
 * The launcher: log in with phone, password and the SMS code. A stored session goes straight on
 * to the home screen.
 */
public class LoginActivity extends BaseActivity {

    EditText etPhone;
    EditText etPassword;
    EditText etCode;
    TextView tvSendCode;
    LoginPresenter presenter;
    private CountDownTimer countDown;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // A stored token means an earlier login succeeded; returning here leaves presenter and
        // views unset, which is fine because the activity is finishing.
        if (!TextUtils.isEmpty(PreferencesUtil.getString(this, "TOKEN", ""))) {
            openActivity(MainActivity.class);
            finish();
            return;
        }
        presenter = new LoginPresenter(this);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showTip("请输入手机号");
                    return;
                }
                JsonObject params = new JsonObject();
                params.addProperty("phone", etPhone.getText().toString());
                // Same service id 10002 that the gesture and pay-password screens use to ask for a
                // code.
                presenter.sendMsg(ToolsUtils.request(LoginActivity.this, 10002, params));
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and password are checked before the code, so the user sees which part is
                // missing first.
                if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etPassword.getText())) {
                    showTip("请输入手机号和密码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    showTip("请输入验证码");
                    return;
                }
                JsonObject params = new JsonObject();
                params.addProperty("phone", etPhone.getText().toString());
                params.addProperty("password", etPassword.getText().toString());
                params.addProperty("code", etCode.getText().toString());
                presenter.login(ToolsUtils.request(LoginActivity.this, 10001, params));
            }
        });
    }

    public void onLogin(LoginEnity enity) {
        // Any non-zero status is a failure and its message is shown; nothing is stored.
        if (enity.getSTATUS() != 0) {
            showTip(enity.getMESSAGE());
            return;
        }
        LoginEnity.RESULTBean user = enity.getRESULT();
        // TOKEN decides the skip at the next launch, and EMPCODE is what the home screen sends for
        // the card balance and the OA to-do count.
        PreferencesUtil.putString(this, "TOKEN", user.getToken());
        PreferencesUtil.putString(this, "EMPCODE", user.getEmpCode());
        PreferencesUtil.putString(this, "USERNAME", user.getUserName());
        PreferencesUtil.putString(this, "DEPARTMENTID", user.getDepartmentId());
        PreferencesUtil.putString(this, "DEPARTMENTNAME", user.getDepartmentName());
        // finish removes the login screen from the back stack, so Back from home does not return
        // here.
        openActivity(MainActivity.class);
        finish();
    }

    /** The send-code reply: on success the button counts down before a new code can be asked. */
    public void onBack(BaseLoginEnity enity) {
        if (enity.getSTATUS() != 0) {
            showTip(enity.getMESSAGE());
            return;
        }
        // ToolsUtils.countDown returns the timer, which is kept so onDestroy can cancel it.
        countDown = ToolsUtils.countDown(tvSendCode);
    }

    @Override
    protected void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
