package com.dorderel.wuhaienterprise.view.AllFunction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.FunctionViewPagerAdapter;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.AllFunction.adapter.NormalAppAdapter;
import com.dorderel.wuhaienterprise.view.AllFunction.adapter.TopAdapter;
import com.dorderel.wuhaienterprise.view.home.activity.LoginActivity;
import com.dorderel.wuhaienterprise.view.home.activity.MainActivity;
import com.dorderel.wuhaienterprise.view.quality.QualityMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllFunctionActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.get();
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtil.putString(context, "TOKEN", server.login("13800000000"));
    }

    /** Leaves no session behind for other tests (LoginActivityTest reads the user's token). */
    @After
    public void tearDown() {
        server.expireTokens();
    }

    @Test
    public void listsStoredFunctionsByCategoryWithTopRow() {
        AllFunctionActivity activity = open();
        // The full list mixes category titles with tiles, so the 12 counted here include the title
        // rows. Its first entry is a title, and one category must come after the other.
        List<String> all = names(allAdapter(activity).getDatas());
        assertEquals("办公应用", all.get(0));
        assertTrue(all.indexOf("生活服务") > all.indexOf("合同管理"));
        assertTrue(allAdapter(activity).getDatas().get(0).isTitle());
        assertEquals(12, all.size());
        assertEquals(10, topAdapter(activity).getItemCount());
    }

    @Test
    public void editTopRowAndSaveReadsBackFromStandIn() {
        AllFunctionActivity activity = open();
        TextView tvRight = activity.findViewById(R.id.tv_right);
        // The first tap enters edit mode, which shows as the label changing to 完成; a later tap
        // through save() sends the change.
        tvRight.performClick();
        idle();
        assertEquals("完成", tvRight.getText().toString());
        // remove 考勤 by its badge in the top row, save
        RecyclerView top = activity.findViewById(R.id.topRecyclerView);
        tap(top, top.getChildAt(0).findViewById(R.id.iv_flag));
        assertFalse(names(topAdapter(activity).getDatas()).contains("考勤"));
        save(activity);

        // the stand-in reads the top row back: add 考勤 again, now at the end, and save
        activity = open();
        assertFalse(names(topAdapter(activity).getDatas()).contains("考勤"));
        activity.findViewById(R.id.tv_right).performClick();
        idle();
        // In edit mode, the badge on the full list's row puts the tile back into the top row.
        row(activity, "考勤").findViewById(R.id.iv_flag).performClick();
        idle();
        save(activity);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_function);
        // The home pager is ready once it has two pages. Its tiles are then read from each page
        // fragment's item argument, in page order.
        Await.until("home tiles", () -> pager.getAdapter().getCount() == 2);
        FunctionViewPagerAdapter pages = (FunctionViewPagerAdapter) pager.getAdapter();
        List<MoreBaseEnity> tiles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            tiles.addAll(pages.getItem(i).getArguments().<MoreBaseEnity>getParcelableArrayList("item"));
        }
        // The re-added tile lands second to last in that flattened order, while the first tile
        // keeps its place.
        assertEquals("考勤", tiles.get(tiles.size() - 2).getFunctionName());
        assertEquals("管理提升", tiles.get(0).getFunctionName());
    }

    @Test
    public void noPermissionTipAndQualityScreenShowsItsDialog() throws Exception {
        AllFunctionActivity activity = open();
        Thread.sleep(600);
        row(activity, "合同管理").performClick();
        assertEquals("您没有使用该模块的权限，请联系公司人力资源部", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        row(activity, "质量").performClick();
        // A tile the user may open starts its screen instead of showing a toast; the intent is
        // taken from the activity's record of started activities.
        Intent quality = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualityMainActivity.class.getName(), quality.getComponent().getClassName());

        // Building the quality screen from that same intent shows the permission dialog, and its
        // right button closes it.
        Robolectric.buildActivity(QualityMainActivity.class, quality).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您没有使用该模块的权限，请联系公司人力资源部",
                ((TextView) dialog.getWindow().findViewById(R.id.msg)).getText().toString());
        dialog.getWindow().findViewById(R.id.right).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void expiredTokenOnSaveSendsUserToLogin() {
        AllFunctionActivity activity = open();
        // Tokens expire only after the list has loaded, so the save request is the one that meets
        // the expired session.
        server.expireTokens();
        activity.findViewById(R.id.tv_right).performClick();
        idle();
        activity.findViewById(R.id.tv_right).performClick();
        // The screen finishes when it sends the user to login, so waiting on isFinishing also
        // covers the asynchronous reply.
        Await.until("login opened", activity::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editTappedWithNoListLoadedLeavesTheScreenAsIs() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the list never loads, and tapping edit must not switch the screen
        // into edit mode.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AllFunctionActivity activity = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
        TextView tvRight = activity.findViewById(R.id.tv_right);
        tvRight.performClick();
        idle();
        assertEquals("编辑", tvRight.getText().toString());
    }

    private static AllFunctionActivity open() {
        AllFunctionActivity activity = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
        RecyclerView all = activity.findViewById(R.id.recyclerView);
        // Waits until rows are laid out, not only until an adapter is set, so that row() can find
        // their view holders.
        Await.until("functions", () -> all.getAdapter() != null && all.getChildCount() > 0);
        return activity;
    }

    private static void save(AllFunctionActivity activity) {
        TextView tvRight = activity.findViewById(R.id.tv_right);
        tvRight.performClick();
        // The label returning to 编辑 marks the save as finished.
        Await.until("saved", () -> "编辑".equals(tvRight.getText().toString()));
    }

    private static TopAdapter topAdapter(AllFunctionActivity activity) {
        return (TopAdapter) ((RecyclerView) activity.findViewById(R.id.topRecyclerView)).getAdapter();
    }

    private static NormalAppAdapter allAdapter(AllFunctionActivity activity) {
        return (NormalAppAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static List<String> names(List<MoreBaseEnity> list) {
        List<String> names = new ArrayList<>();
        for (MoreBaseEnity enity : list) {
            names.add(enity.getFunctionName());
        }
        return names;
    }

    /** The full list's row of a tile. */
    private static View row(AllFunctionActivity activity, String name) {
        RecyclerView all = activity.findViewById(R.id.recyclerView);
        // The name must be in the list and its row must be laid out. Otherwise indexOf gives -1 or
        // the holder is null, and the lookup throws.
        int position = names(allAdapter(activity).getDatas()).indexOf(name);
        return all.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on view, a descendant of the list, through the list's touch handling. */
    private static void tap(RecyclerView list, View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Adds each ancestor's left and top, up to the list, to turn the view's centre into list
        // coordinates. For example, a 40 by 40 badge at left 60, top 10 in a row at left 0, top 0
        // gives x = 20 + 60 + 0 = 80 and y = 20 + 10 + 0 = 30. The view must lie inside list, or
        // the walk runs past the root.
        for (View v = view; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap; the idle afterwards runs
        // whatever the click posted.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
