/*
 * Checks the user's phone by SMS before the pay password is set. The send button asks the
 * presenter for a code and onBack starts the resend countdown. The next button shows a progress
 * dialog and asks the presenter to check the code; checkCode then opens PayWordSetActivity with
 * the phone and code and closes this screen.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.MsgCodeEnity;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.PayWordPhonePresenter;
import com.google.gson.JsonObject;

/**
 * Before the pay password is set: the phone is checked with an SMS code.
 */
public class PayWordPhoneActivity extends BaseActivity {

    PayWordPhonePresenter presenter;
    EditText etPhone;
    EditText etCode;
    TextView tvSendCode;
    private CountDownTimer countDown;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay_word_phone;
    }

    @Override
    protected void initViews() {
        presenter = new PayWordPhonePresenter(this);
        ((TextView) findViewById(R.id.iv_titile)).setText(R.string.pay_word);
        // Back just closes the screen; nothing is saved.
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPhone.getText())) {
                showTip("请输入手机号");
                return;
            }
            // Same service id 10002 that the login and gesture screens use to ask for a code.
            presenter.sendMsg(ToolsUtils.request(this, 10002, phone()));
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etCode.getText())) {
                showTip("请输入手机号和验证码");
                return;
            }
            // phone() builds a new object on each call, so adding the code here leaves other
            // requests untouched.
            JsonObject params = phone();
            params.addProperty("code", etCode.getText().toString());
            // Progress is shown before the call, since the next step waits on the checkCode reply.
            showDialog("正在验证...");
            presenter.checkCode(ToolsUtils.request(this, 10016, params));
        });
    }

    private JsonObject phone() {
        JsonObject params = new JsonObject();
        params.addProperty("phone", etPhone.getText().toString());
        return params;
    }

    public void onBack(BaseLoginEnity enity) {
        // Status 0 starts the countdown; any other status shows the server's message and the
        // button stays enabled.
        if (enity.getSTATUS() == 0) {
            countDown = ToolsUtils.countDown(tvSendCode);
        } else {
            showTip(enity.getMESSAGE());
        }
    }

    /** The code is right: on to setting the password, which sends the checked code again. */
    public void checkCode(MsgCodeEnity enity) {
        if (enity.getSTATUS() != 0) {
            showTip(enity.getMESSAGE());
            return;
        }
        Bundle bundle = new Bundle();
        // The phone and code are read from the fields when the reply arrives.
        bundle.putString("phone", etPhone.getText().toString());
        bundle.putString("code", etCode.getText().toString());
        openActivity(PayWordSetActivity.class, bundle);
        // Closed so that Back from setting the password does not return to this step.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a countdown still running so it cannot update this closed screen.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
