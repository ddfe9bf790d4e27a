/*
 * Sets, checks and resets the gesture that unlocks the app; the gesture is kept in preferences
 * under one key, and an empty value means none is set. initViews picks the path: with no stored
 * key, setGesture asks for a new pattern twice; otherwise verifyGesture checks the old one first
 * and only a match leads on to setGesture. The SMS dialog is built once and reused. Its send
 * button goes to mPresenter, whose reply is onBack. Its confirm button goes to dialogPresenter,
 * whose reply is checkCode; a good code empties the stored key and restarts setGesture.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BaseLoginEnity;
import com.dorderel.wuhaienterprise.enity.MsgCodeEnity;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.GestureDialogPresenter;
import com.dorderel.wuhaienterprise.view.home.GesturePresenter;
import com.dorderel.wuhaienterprise.widget.gesturelock.GestureLockView;
import com.dorderel.wuhaienterprise.widget.gesturelock.listener.GestureEventListener;
import com.dorderel.wuhaienterprise.widget.gesturelock.listener.GesturePasswordSettingListener;
import com.dorderel.wuhaienterprise.widget.gesturelock.listener.GestureUnmatchedExceedListener;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * The gesture lock: with no gesture stored the user draws a new one twice; with one stored the
 * old one must be drawn first. "Forgot gesture" (or too many wrong tries) opens the SMS dialog:
 * the screen's presenter sends the code, the dialog's presenter checks it, and a checked code
 * clears the gesture so a new one can be set.
 */
public class GestureActivity extends BaseActivity<GesturePresenter> {

    /**
     * Preference key for the stored gesture; initViews reads it, onSuccess writes the drawn key,
     * and checkCode writes "" to clear it.
     */
    private static final String GESTURE = "GESTURE";
    /**
     * Wrong tries allowed before the lock view calls the exceed listener, which opens the SMS
     * dialog.
     */
    private static final int MAX_TRIES = 5;

    TextView tvTip;
    TextView tvForget;
    GestureLockView lockView;
    /**
     * Separate presenter for checking the SMS code; its reply arrives in checkCode, while
     * mPresenter's send-code reply arrives in onBack.
     */
    GestureDialogPresenter dialogPresenter;
    /**
     * Created on first use in showCodeDialog and then reused, so typed text survives between
     * openings.
     */
    Dialog codeDialog;
    /**
     * Held so that onDestroy can cancel a countdown still running.
     */
    private CountDownTimer countDown;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gesture;
    }

    @Override
    protected void initInjector() {
        // Both presenters are built here with this activity, so each can call back into it.
        mPresenter = new GesturePresenter(this);
        dialogPresenter = new GestureDialogPresenter(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.iv_titile)).setText(R.string.gesture_title);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTip = findViewById(R.id.tv_tip);
        tvForget = findViewById(R.id.tv_forget);
        lockView = findViewById(R.id.gesture_lock);
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCodeDialog();
            }
        });
        // An empty default means a first run goes straight to drawing a new gesture.
        String key = PreferencesUtil.getString(this, GESTURE, "");
        if (TextUtils.isEmpty(key)) {
            setGesture();
        } else {
            verifyGesture(key);
        }
    }

    /**
     * Shows the forgot link because resetting by SMS is only offered when there is an old gesture
     * to replace.
     */
    private void verifyGesture(String key) {
        tvTip.setText(R.string.gesture_verify);
        tvForget.setVisibility(View.VISIBLE);
        lockView.setKey(key, new GestureEventListener() {
            @Override
            public void onGestureEvent(boolean matched) {
                if (matched) {
                    // A match does not finish the screen; it switches to drawing a new gesture,
                    // which is then saved.
                    setGesture();
                } else {
                    tvTip.setText(R.string.gesture_wrong);
                }
            }
        });
        // After five wrong drawings the user is told and sent to the SMS dialog instead of trying
        // again.
        lockView.setGestureUnmatchedExceedListener(MAX_TRIES, new GestureUnmatchedExceedListener() {
            @Override
            public void onUnmatchedExceedBoundary() {
                showTip(getString(R.string.gesture_exceed));
                showCodeDialog();
            }
        });
    }

    /**
     * Hides the forgot link, since there is nothing to recover while drawing a new gesture.
     */
    private void setGesture() {
        tvTip.setText(R.string.gesture_draw);
        tvForget.setVisibility(View.GONE);
        lockView.setGesturePasswordSettingListener(new GesturePasswordSettingListener() {
            @Override
            public boolean onFirstInputComplete(int len) {
                // A first drawing of fewer than 4 points is rejected and returning false makes the
                // user start again; 4 or more asks for the confirming second drawing.
                tvTip.setText(len < 4 ? R.string.gesture_too_short : R.string.gesture_draw_again);
                return len >= 4;
            }

            @Override
            public void onSuccess() {
                // Stores the key the lock view now holds; the next launch then takes the verify
                // path.
                PreferencesUtil.putString(GestureActivity.this, GESTURE, lockView.getKey());
                showTip(getString(R.string.gesture_set));
                finish();
            }

            @Override
            public void onFail() {
                tvTip.setText(R.string.gesture_mismatch);
            }
        });
    }

    private void showCodeDialog() {
        // The dialog and its listeners are built only once; later calls just show it again.
        if (codeDialog == null) {
            codeDialog = new Dialog(this);
            codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            codeDialog.setContentView(R.layout.dialog_gesture_code);
            final EditText etPhone = codeDialog.findViewById(R.id.et_phone);
            final EditText etCode = codeDialog.findViewById(R.id.et_code);
            codeDialog.findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending needs only the phone; confirming also needs the code.
                    if (TextUtils.isEmpty(etPhone.getText())) {
                        showTip(getString(R.string.gesture_phone));
                        return;
                    }
                    JsonObject params = new JsonObject();
                    params.addProperty("phone", etPhone.getText().toString());
                    // Reply comes back in onBack, which starts the resend countdown.
                    mPresenter.sendMsg(request(params, 10002));
                }
            });
            codeDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etCode.getText())) {
                        showTip(getString(R.string.gesture_input));
                        return;
                    }
                    JsonObject params = new JsonObject();
                    params.addProperty("phone", etPhone.getText().toString());
                    params.addProperty("code", etCode.getText().toString());
                    // Reply comes back in checkCode, which clears the gesture on success.
                    dialogPresenter.checkCode(request(params, 10016));
                }
            });
        }
        codeDialog.show();
    }

    /**
     * Wraps the fields as {"PARAMS": params, "SID": sid} before ToolsUtils.putParamMap turns the
     * object into the request map; for example a phone gives {"PARAMS":{"phone":…},"SID":10002}.
     */
    private HashMap<String, String> request(JsonObject params, int sid) {
        JsonObject root = new JsonObject();
        root.add("PARAMS", params);
        root.addProperty("SID", sid);
        return ToolsUtils.putParamMap(root);
    }

    /** The send-code reply: on success the dialog's button counts down before a new code. */
    public void onBack(BaseLoginEnity enity) {
        if (enity.getSTATUS() != 0) {
            showTip(enity.getMESSAGE());
            return;
        }
        // The button is found in the dialog, which exists because this reply only follows a tap on
        // its send button.
        final TextView tvSendCode = codeDialog.findViewById(R.id.tv_send_code);
        tvSendCode.setEnabled(false);
        // 60 s in 1 s ticks: millisUntilFinished / 1000 uses integer division, so 59400 ms shows
        // 59.
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Only the finished countdown enables the button again, so one code per minute can
                // be asked.
                tvSendCode.setEnabled(true);
                tvSendCode.setText(R.string.send_code);
            }
        }.start();
    }

    /** The check-code reply: a good code clears the old gesture and a new one is drawn. */
    public void checkCode(MsgCodeEnity enity) {
        if (enity.getSTATUS() != 0) {
            showTip(enity.getMESSAGE());
            return;
        }
        // Order matters: the old key is cleared before setGesture, so leaving now leaves no
        // gesture and the next launch asks for a new one.
        codeDialog.dismiss();
        PreferencesUtil.putString(this, GESTURE, "");
        setGesture();
        showTip(getString(R.string.gesture_reset));
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise still write to this destroyed screen's dialog.
        if (countDown != null) {
            countDown.cancel();
        }
        // Dismissed before the activity goes, so its window is not left attached.
        if (codeDialog != null) {
            codeDialog.dismiss();
        }
        super.onDestroy();
    }
}
