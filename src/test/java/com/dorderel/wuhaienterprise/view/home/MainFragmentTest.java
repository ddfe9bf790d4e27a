/*
 * Drives the app's home screen in Robolectric against a local server object and checks what it
 * shows and where its tiles lead. Every test starts from setUp, which stores a login token for a
 * test phone and an employee code in preferences, so MainActivity starts signed in. The screen
 * loads asynchronously, so checks poll with Await.until. The tile, child and shown helpers find a
 * labelled cell by its text and return null until it appears. Screens that clicks start are read
 * back one at a time from the Robolectric shadow's queue of started intents.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.AllFunction.AllFunctionActivity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerActivity;
import com.dorderel.wuhaienterprise.view.home.activity.LoginActivity;
import com.dorderel.wuhaienterprise.view.home.activity.MainActivity;
import com.dorderel.wuhaienterprise.view.web.NativeWebActivity;
import com.dorderel.wuhaienterprise.widget.ShowEmpty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StandInServer.get();
        context = RuntimeEnvironment.getApplication();
        // The token is the one the server issues for this phone, so the home screen's requests are
        // accepted until a test expires it. EMPCODE is the value the team-building link later
        // carries as userID.
        PreferencesUtil.putString(context, "TOKEN", server.login("13800000000"));
        PreferencesUtil.putString(context, "EMPCODE", "E1001");
    }

    @Test
    public void homeShowsPersonBalanceAndTiles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        TextView fanka = activity.findViewById(R.id.tv_fanka);
        TextView oa = activity.findViewById(R.id.tv_oa);
        // All five conditions must hold in the same poll: the name and balance, the attendance
        // tile, a to-do count of 3 in the OA field, and the IFAUTHORITY flag in preferences.
        Await.until("home loaded", () -> "张三".equals(name.getText().toString())
                && "¥128.50".equals(fanka.getText().toString()) && tile(activity, "考勤") != null
                && "待办 3".equals(oa.getText().toString()) && PreferencesUtil.getBoolean(activity, "IFAUTHORITY", false));
    }

    @Test
    public void tilesRouteByPermissionNameAndKey() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until("tiles", () -> tile(activity, "班组建设") != null);
        tile(activity, "合同管理").performClick();
        // The contract tile is shown but refused with a no-permission toast. It is checked without
        // waiting, so the toast appears during the click itself.
        assertEquals("您没有使用该模块的权限，请联系公司人力资源部", ShadowToast.getTextOfLatestToast());
        // Later clicks are spaced more than 500 ms apart for the same reason given in the next
        // test.
        Thread.sleep(600);
        tile(activity, "班组建设").performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeWebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL ends with the employee code from setUp, passed as userID.
        assertTrue(web.getStringExtra("url").endsWith("banzu.html?userID=E1001"));
        Thread.sleep(600);
        tile(activity, "更多").performClick();
        assertEquals(AllFunctionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No tile carries the UNKNOWN key, so the router is called directly to check its fallback:
        // a not-yet-open toast and no started screen.
        ToolsUtils.setOpenActivity(activity, new MoreBaseEnity("UNKNOWN", "新功能", ""));
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        // This is null rather than the AllFunctionActivity intent because that intent was already
        // taken off the queue above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void managerTileOpensOfficeHubAndChildTeamTileItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The team-building label exists both as a top-level tile and as a child-module title, so
        // the test waits for both and shown tells them apart by view id.
        Await.until("tiles", () -> tile(activity, "管理提升") != null && child(activity, "班组建设") != null);
        Thread.sleep(600); // a tap within 0.5 s of the last one is dropped
        tile(activity, "管理提升").performClick();
        assertEquals(ManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(600);
        child(activity, "班组建设").performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeWebActivity.class.getName(), web.getComponent().getClassName());
        // The child opens the same page as the team-building tile and also sets the tag extra.
        assertEquals("banzu", web.getStringExtra("tag"));
        assertTrue(web.getStringExtra("url").endsWith("banzu.html?userID=E1001"));
    }

    @Test
    public void expiredTokenSendsUserToLogin() {
        // Tokens are expired on the server before the screen starts, so its first load is
        // rejected.
        server.expireTokens();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity finishing marks the hand-off to login. TOKEN has then been cleared to the
        // empty default.
        Await.until("login opened", activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferencesUtil.getString(context, "TOKEN", ""));
    }

    @Test
    public void offlineShowsErrorViewAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so connectivity can be restored before the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShowEmpty empty = activity.findViewById(R.id.empty_layout);
        // No wait is needed here: with no active network, the error view is already visible once
        // setup returns.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络异常，请检查网络", empty.getMessage());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry reloads the data, and the error view is hidden once the person arrives.
        empty.findViewById(R.id.empty_retry).performClick();
        TextView name = activity.findViewById(R.id.tv_name);
        Await.until("person after retry", () -> "张三".equals(name.getText().toString()));
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Finds a home tile by its R.id.txt label and returns the label's parent, which the tests
     * click. Returns null while the tile is not on screen.
     */
    private static View tile(MainActivity activity, String name) {
        return shown(activity, name, R.id.txt);
    }

    /** A child-module tile of the home. */
    private static View child(MainActivity activity, String name) {
        // Same lookup, but against the R.id.title label used by child-module cells.
        return shown(activity, name, R.id.title);
    }

    /**
     * findViewsWithText collects every view under the window whose text matches name, tiles and
     * child titles alike. Only the first match with the requested id counts, and its parent is
     * returned; with no such match the result is null.
     */
    private static View shown(MainActivity activity, String name, int id) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == id) {
                return (View) view.getParent();
            }
        }
        return null;
    }
}
