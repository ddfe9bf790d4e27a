/*
 * Robolectric tests of the manager hub and the screens it leads to, run against the OfficeApi
 * stub. Before each test, OFFICE_USER is signed in on the stub and the returned token is stored
 * under TOKEN in preferences. Each test seeds notices or tasks through the stub and opens a
 * screen, either built directly or from the intent another screen started. It then waits for the
 * lists to be filled, drives taps, and checks adapters, result codes and started intents.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManageLookEnity;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.stub.OfficeApi;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.web.NativeWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerActivityTest {
    /** A click, then the main looper runs (ButterKnife re-enables clicks by a post). */
    private static void click(View view) {
        view.performClick();
        // idle() runs only the tasks due at the current clock; delayed posts stay queued until the
        // clock is moved on.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Shared stub used to seed data; fetched anew in setUp for each test.
     */
    private OfficeApi office;

    @Before
    public void setUp() {
        office = OfficeApi.get();
        // Stored before any activity is built, because the screens start loading as soon as
        // setup() creates them.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", office.signIn(OfficeApi.OFFICE_USER));
    }

    /** The hub, opened from its tile as the home screen does. */
    private ManagerActivity openHub() {
        // A bare activity stands in as the launcher, so the tile is opened the same way the home
        // screen opens it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsUtils.setOpenActivity(home, new MoreBaseEnity("MANAGER", "管理提升", ""));
        // The hub is built from the intent the tile started, not constructed by hand.
        return Await.start(shadowOf(home).getNextStartedActivity());
    }

    private static String rowText(ListAdapter adapter, int position, int id) {
        // The row is drawn with no recycled view, so it reflects the adapter's current data rather
        // than an old row.
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsStoredNoticesAndTasks() {
        office.addNotice("安全生产月表彰", "表彰名单", 1, "2024-06-01");
        office.addTask(OfficeApi.OFFICE_USER, "整改巡检问题", 1, 2, 3);
        // A task for a different user, which the hub must leave out; the count of 2 below depends
        // on that.
        office.addTask("13900000000", "别人的任务", 1, 2, 3);
        ManagerActivity hub = openHub();
        // Both lists fill in the background, so the assertions wait for both adapters to be set.
        Await.until("hub loaded", () -> hub.lvWork.getAdapter() != null && hub.lvNotice.getAdapter() != null);

        ListAdapter shown = hub.lvNotice.getAdapter();
        boolean found = false;
        for (int i = 0; i < shown.getCount() - 1; i++) { // the last row is "查看更多"
            // The |= keeps the loop order-free, so one match anywhere among the notice rows is
            // enough.
            found |= "安全生产月表彰".equals(rowText(shown, i, R.id.title));
        }
        assertTrue(found);
        ListAdapter tasks = hub.lvWork.getAdapter();
        assertEquals(2, tasks.getCount()); // the user's one task and "查看更多"
        assertEquals("整改巡检问题", rowText(tasks, 0, R.id.title));
        assertEquals("剩余3天", rowText(tasks, 0, R.id.tag));
    }

    @Test
    public void boardSettingSavedShowsOnHub() {
        ManagerActivity hub = openHub();
        Await.until("hub loaded", () -> hub.gvOne.getAdapter() != null);
        // The set tap takes place only after the hub has loaded; gvOne having an adapter is the
        // sign of that.
        click(hub.findViewById(R.id.set));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // The look screen is built from the captured intent, so the same intent can be handed back
        // to the hub with the result.
        ManagerLookActivity look = Robolectric.buildActivity(ManagerLookActivity.class, intent).setup().get();
        Await.until("boards loaded", () -> look.lvChoose.getAdapter() != null);

        ((CheckBox) look.lvChoose.getAdapter().getView(2, null, look.lvChoose).findViewById(R.id.check)).performClick();
        click(look.findViewById(R.id.save));
        Await.until("saved", look::isFinishing);
        // 1 is the result code the save path sets; the hub reload below is driven by exactly this
        // code.
        assertEquals(1, shadowOf(look).getResultCode());

        // Delivering the result through the same intent and code 1 makes the hub go through its
        // return path and reload its boards.
        shadowOf(hub).receiveResult(intent, 1, null);
        Await.until("hub reloaded", () -> hub.gvTwo.getVisibility() == View.VISIBLE && hub.gvTwo.getAdapter() != null);
        // gvTwo becomes visible with the board ticked at row 2; its first item is checked by name.
        assertEquals("scjy", ((ManageLookEnity) hub.gvTwo.getAdapter().getItem(0)).getName());
    }

    @Test
    public void boardsUntickedWhileBarsFillLeaveNoGrid() {
        ManagerLookActivity look = Robolectric.buildActivity(ManagerLookActivity.class).setup().get();
        Await.until("boards loaded", () -> look.lvChoose.getAdapter() != null);
        // With the choreographer paused, animation frames advance only when idleFor moves the
        // clock, so each untick falls mid-animation.
        ShadowChoreographer.setPaused(true); // from here frames run only as the clock goes on
        for (int i = 0; i < 4; i++) { // each board shown is unticked while the bars still fill
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getView with a null convert view draws row i afresh, so isChecked shows the current
            // tick state.
            CheckBox check = look.lvChoose.getAdapter().getView(i, null, look.lvChoose).findViewById(R.id.check);
            if (check.isChecked()) {
                check.performClick();
            }
        }
        // Two seconds lets every running animation end before the grid is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, look.gvOne.getVisibility());
    }

    @Test
    public void boardSettingLeftBeforeBoardsLoadCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the boards never load, so the back tap arrives while loading is
        // still pending.
        shadowOf(cm).setActiveNetworkInfo(null); // offline: the boards never load
        ManagerLookActivity look = Robolectric.buildActivity(ManagerLookActivity.class).setup().get();
        click(look.findViewById(R.id.ll_back));
        // After the back view is tapped, the system back is pressed too; the screen must end up
        // finishing.
        look.onBackPressed();
        assertTrue(look.isFinishing());
    }

    @Test
    public void noticeSearchFindsNoticeAndOpensIt() {
        // The id returned here is the one the detail URL must end with.
        int id = office.addNotice("消防演练通知", "周五演练", 0, "2024-06-02");
        office.addNotice("食堂菜谱", "本周菜谱", 1, "2024-06-03");
        ManagerNoticeActivity notices = Robolectric.buildActivity(ManagerNoticeActivity.class).setup().get();
        // At least 2, because both seeded notices must be there and the stub may hold others.
        Await.until("notices loaded", () -> notices.adapter.getItemCount() >= 2);

        notices.evSearch.setText("消防");
        click(notices.findViewById(R.id.search));
        Await.until("found", () -> notices.adapter.getItemCount() == 1);
        // The list holds no child views until it is measured and laid out, so getChildAt(0) needs
        // this exact 480×800 pass.
        notices.lvNotice.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        notices.lvNotice.layout(0, 0, 480, 800);
        notices.lvNotice.getChildAt(0).performClick();

        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(NativeWebActivity.class.getName(), page.getComponent().getClassName());
        // The web page is chosen by URL; only its docId suffix is checked against the seeded
        // notice.
        assertTrue(page.getStringExtra("url").endsWith("noticeDetail.html?docId=" + id));
    }
}
