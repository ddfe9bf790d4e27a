/*
 * Lets the user set a six-digit numeric pay password. The confirm button checks the first field's
 * format, then that the second field matches, and only then posts phone, code and the new password
 * through PayWordSetPresenter.reSet. Phone and code are read from the starting intent's extras, so
 * the screen that opens this one has to supply them. onBack handles the answer: it closes the
 * screen on success or sends an expired session to login.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.PayWordSetPresenter;
import com.google.gson.JsonObject;

/**
 * Sets the six-digit pay password, entered twice.
 */
public class PayWordSetActivity extends BaseActivity {

    PayWordSetPresenter presenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay_word_set;
    }

    @Override
    protected void initViews() {
        presenter = new PayWordSetPresenter(this);
        ((TextView) findViewById(R.id.iv_titile)).setText(R.string.pay_word);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        final EditText first = findViewById(R.id.et_password);
        final EditText again = findViewById(R.id.et_password_again);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String password = first.getText().toString();
            // Length is checked before digits: "12345" fails on length, "12a456" fails on digits,
            // and "123456" passes.
            if (password.length() != 6 || !TextUtils.isDigitsOnly(password)) {
                showTip("请输入6位数字密码");
                return;
            }
            // This runs only after the format check, so a mismatch tip never appears for a
            // malformed password. For example, "123456" against "123465" stops here.
            if (!password.equals(again.getText().toString())) {
                showTip("两次输入的密码不一致");
                return;
            }
            JsonObject params = new JsonObject();
            params.addProperty("phone", getIntent().getStringExtra("phone"));
            params.addProperty("code", getIntent().getStringExtra("code"));
            params.addProperty("payPassword", password);
            showDialog("正在提交...");
            presenter.reSet(ToolsUtils.request(this, 10015, params));
        });
    }

    /**
     * STATUS 0 means the password was set. EXCODE "INVALID_TOKEN" shows the message and opens
     * login. Any other answer only shows the message and keeps the form open.
     */
    public void onBack(BaseEnity enity) {
        if (enity.getSTATUS() == 0) {
            showTip("支付密码设置成功");
            finish();
        } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
            showTip(enity.getMESSAGE());
            openLogin();
        } else {
            showTip(enity.getMESSAGE());
        }
    }
}
