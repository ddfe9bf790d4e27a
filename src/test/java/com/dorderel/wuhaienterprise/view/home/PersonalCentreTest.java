/*
 * Checks the personal-centre features in Robolectric: the personal and merchant tabs of
 * MainActivity, logout from settings, the two-step pay-password flow, and the one-pixel screen
 * started when the screen turns off. setUp stores a server token for PHONE plus an employee code,
 * so each screen starts signed in. Network results arrive later, so they are polled with
 * Await.until. Dialog input goes through enterInDialog, which types into the newest AlertDialog
 * and presses its positive button. Started screens are read from the shadow's intent queue.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.home.activity.LoginActivity;
import com.dorderel.wuhaienterprise.view.home.activity.MainActivity;
import com.dorderel.wuhaienterprise.view.home.activity.PayWordPhoneActivity;
import com.dorderel.wuhaienterprise.view.home.activity.PayWordSetActivity;
import com.dorderel.wuhaienterprise.view.home.activity.SettingActivity;
import com.dorderel.wuhaienterprise.view.home.activity.SinglePixelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * The one phone used for login, SMS codes and the stored pay password.
     */
    private static final String PHONE = "13800000000";
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StandInServer.get();
        context = RuntimeEnvironment.getApplication();
        PreferencesUtil.putString(context, "TOKEN", server.login(PHONE));
        PreferencesUtil.putString(context, "EMPCODE", "E1001");
    }

    @Test
    public void personalTabShowsUserBalanceAndMerchantCodeEndsUnpaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_personal).performClick();
        // Runs the posted tab switch so the personal views are in place before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView fanka = activity.findViewById(R.id.tv_fanka);
        TextView name = activity.findViewById(R.id.tv_name);
        Await.until("person and balance", () -> "¥128.50".equals(fanka.getText().toString())
                && "张三".equals(name.getText().toString()));

        activity.findViewById(R.id.tv_scan).performClick();
        // An unknown merchant code is refused with a toast, and no amount dialog follows.
        enterInDialog("WRONG");
        Await.until("refused", () -> "无效的商户码".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_scan).performClick();
        enterInDialog("M001");
        // A valid code opens a second dialog, titled with the merchant's name, in which the amount
        // is typed.
        Await.until("money dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "职工食堂".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        enterInDialog("20");
        // Entering 20 ends with the payment-not-completed toast. enterInDialog has already idled
        // the looper, so no polling is needed.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void merchantTabPagesThroughStoredMerchants() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_merchant).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_merchant);
        // The first page holds 10 merchants.
        Await.until("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to the last loaded row and forcing a measure and layout lets the list reach
        // its end and request the next page.
        list.scrollToPosition(9);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // A total of 12 means a second page of two merchants was appended to the first 10.
        Await.until("second page", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void logoutEndsSessionAndShowsLogin() {
        // Kept so the test can check afterwards that the server no longer holds this token for the
        // phone.
        String token = PreferencesUtil.getString(context, "TOKEN", "");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_exit).performClick();
        Await.until("login", activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logout also clears the locally stored token.
        assertEquals("", PreferencesUtil.getString(context, "TOKEN", ""));
        // The expression is null when the server has no token for PHONE or holds a different one,
        // so the assertion passes only if the old token is no longer current.
        assertNull(server.tokenOf(PHONE) == null ? null : (token.equals(server.tokenOf(PHONE)) ? token : null));
    }

    @Test
    public void payPasswordNeedsTheSmsCodeThenIsStored() {
        PayWordPhoneActivity phone = Robolectric.buildActivity(PayWordPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText(PHONE);
        phone.findViewById(R.id.tv_send_code).performClick();
        // The send button turns disabled once a code has gone out.
        Await.until("code sent", () -> !phone.findViewById(R.id.tv_send_code).isEnabled());
        ((EditText) phone.findViewById(R.id.et_code)).setText("x" + server.lastCode(PHONE));
        phone.findViewById(R.id.btn_next).performClick();
        Await.until("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        phone.findViewById(R.id.btn_next).performClick();
        Await.until("set screen", phone::isFinishing);
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(PayWordSetActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the phone step started, so whatever extras it carries reach the
        // set screen.
        PayWordSetActivity set = Robolectric.buildActivity(PayWordSetActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("123456");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("123457");
        set.findViewById(R.id.btn_confirm).performClick();
        // Mismatched entries are refused at once with a toast, and the screen stays open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_password_again)).setText("123456");
        set.findViewById(R.id.btn_confirm).performClick();
        Await.until("stored", set::isFinishing);
        // The server record for PHONE now holds the chosen password.
        assertEquals("123456", server.users.get(PHONE).data.get("payPassword"));
    }

    @Test
    public void screenOffOpensTheOnePixelScreenOnce() {
        // Makes MainActivity the top screen of the only running task before the screen turns off.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, MainActivity.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first screen-off starts the one-pixel screen, seen on the application's queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), started.getComponent().getClassName());
        // Once the one-pixel screen has been created, a second screen-off starts nothing more,
        // hence the null below.
        Robolectric.buildActivity(SinglePixelActivity.class, started).setup();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void screenOffWithNoScreenOfTheAppOpenOpensTheOnePixelScreen() {
        // No running task is set in this test, yet the screen-off still starts the one-pixel
        // screen.
        AndroidApplication.finishActivityGroup("singleActivity");
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Types text into the first EditText of the newest dialog and presses its positive button. It
     * then drains the main looper, so any toast or follow-up dialog already exists when it
     * returns.
     */
    private static void enterInDialog(String text) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = findEdit(dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
