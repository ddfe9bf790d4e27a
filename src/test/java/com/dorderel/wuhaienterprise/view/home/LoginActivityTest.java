/*
 * Robolectric tests of the login screen: the launcher intent resolves to LoginActivity, a correct
 * login stores session values and opens MainActivity, and a wrong password shows the server's
 * message and stores nothing. setUp calls expireTokens on the server object before each test. The
 * login helper requests an SMS code, waits for a new one, types the password and that code, and
 * presses login, leaving the result to each test.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.home.activity.LoginActivity;
import com.dorderel.wuhaienterprise.view.home.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.get();
        server.expireTokens();
    }

    @Test
    public void appStartsAtLogin() {
        // Resolves the app's own launcher intent through the package manager, which checks the
        // manifest's entry activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.btn_login));
        // Opening the login screen alone must not start any other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginStoresSessionAndOpensHome() {
        LoginActivity activity = login("123456");
        Await.until("home opened", () -> activity.isFinishing());
        // The stored token must be the one the server holds for the phone, and the employee code
        // and department name come from the same reply.
        assertEquals(server.tokenOf(PHONE), PreferencesUtil.getString(activity, "TOKEN", ""));
        assertEquals("E1001", PreferencesUtil.getString(activity, "EMPCODE", ""));
        assertEquals("综合部", PreferencesUtil.getString(activity, "DEPARTMENTNAME", ""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        LoginActivity activity = login("wrong");
        // The refusal text comes from the server's reply, and no token is stored.
        Await.until("reply", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PreferencesUtil.getString(activity, "TOKEN", ""));
        assertTrue(!activity.isFinishing());
    }

    private LoginActivity login(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        // The previous code is captured so the wait only passes once a fresh code has been issued
        // and the send button is disabled.
        String before = server.lastCode(PHONE);
        activity.findViewById(R.id.tv_send_code).performClick();
        Await.until("code sent", () -> server.lastCode(PHONE) != null && !server.lastCode(PHONE).equals(before)
                && !activity.findViewById(R.id.tv_send_code).isEnabled());
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
