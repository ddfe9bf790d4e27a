/*
 * Robolectric tests drive the attendance screen as a user would: store a session in preferences,
 * open the screen through the home tile's route, tap with clicks spaced past the fast-click
 * window, then poll with Await.until for list rows, dialogs and empty states. Each test starts
 * from the shared AttendanceApi state that reset() clears, and tearDown expires the tokens the
 * test logged in with. Some steps post straight to the server the way the H5 forms do, through
 * call(), and then check both the stored records and what the screens show. The tests cover
 * punching, the late remark, permission, group membership, applying and approving, and month
 * statistics.
 */
package com.dorderel.wuhaienterprise.view.Attendance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.stub.AttendanceApi;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.SuccinctProgress;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.PersonStatisticActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.StaffDetailActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.StaffStatisticActivity;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;
import com.dorderel.wuhaienterprise.widget.ShowEmpty;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance I: the punch list, applying and approving, statistics. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * These phone numbers are the keys into StandInServer's users and the argument to
     * AttendanceApi.login. STAFF's employee code E1001 is the member that the group-membership
     * tests remove and put back.
     */
    static final String STAFF = "13800000000";    // 张三 E1001
    static final String LEADER = "13900000000";   // 李四 E1002, the group's approver
    /**
     * This is the attendance backend state the assertions read, such as punches, applications and
     * group.
     */
    AttendanceApi api;

    @Before
    public void setUp() {
        // The state is cleared before every test, so counts like punches.size() == 1 only see what
        // the current test did.
        api = reset();
    }

    /** The server's attendance state at the start of a test; the device where the group's place is. */
    static AttendanceApi reset() {
        // The object AttendanceApi.get() returns is changed in place and handed back for the
        // test's field. group.members is not touched here, so tests that remove a member must add
        // it back themselves.
        AttendanceApi api = AttendanceApi.get();
        api.punches.clear();
        api.applications.clear();
        api.signIns.clear();
        api.faces.clear();
        api.group.videoOpen = 3;
        // slots open all day: the on-duty punch is on time, the off-duty one not early
        api.group.slots.get(0).check = "23:59:59";
        api.group.slots.get(1).check = "00:00:00";
        // A window of 00:00:00 to 23:59:59 lets the tests punch whenever they happen to run.
        for (AttendanceApi.Slot slot : api.group.slots) {
            slot.start = "00:00:00";
            slot.end = "23:59:59";
        }
        // These are process-wide system properties, set again by each reset, and the lnglat
        // matches the one punch() sends.
        System.setProperty("wuhai.location", "106.8254,39.6736");
        System.setProperty("wuhai.location.address", "乌海市海勃湾区");
        return api;
    }

    /** Ends the sessions the test opened (other tests look their user's session up). */
    @After
    public void tearDown() {
        StandInServer.get().expireTokens();
    }

    /**
     * Logs in as phone and stores the token and that user's name, employee code and department
     * under the preference keys the screens read. It throws NullPointerException for a phone that
     * is not in users. IFAUTHORITY is set to true here, so a test that needs the no-permission
     * state must overwrite it afterwards.
     */
    static void session(String phone) {
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", AttendanceApi.login(phone));
        StandInServer.User user = StandInServer.get().users.get(phone);
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "USERNAME", user.userName);
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "EMPCODE", user.empCode);
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "DEPARTMENTID", user.departmentId);
        PreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "IFAUTHORITY", true);
    }

    /** The attendance screen as the home tile's route starts it. */
    static AttendanceActivity openFromTile() {
        // This plain activity exists only to give setOpenActivity a context whose started intent
        // shadowOf can read back.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The "ATTENDANCE" code picks the route, just as the home grid's tile does.
        ToolsUtils.setOpenActivity(home, new MoreBaseEnity("ATTENDANCE", "考勤打卡", ""));
        return Await.start(shadowOf(home).getNextStartedActivity());
    }

    /**
     * A RecyclerView in Robolectric has no child views until it is measured and laid out, so this
     * forces an exact 1080×4000 pass. It returns null while the list has fewer than position+1
     * children, which lets Await.until poll it. For example, with two slots row(a, 1) is a view
     * and row(a, 2) is null.
     */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.attendance_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount() > position ? list.getChildAt(position) : null;
    }

    /** A tap as a user makes it: not within half a second of the last one (isFastClick). */
    static void click(View view) {
        try {
            // 510 ms clears the 500 ms window with a 10 ms margin, and every click costs the test
            // that much time.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Idling the main looper runs the work the click posted, such as a dialog being shown or a
        // request callback, before the test reads the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when there is no dialog, when it lacks the success card, or when the card is
     * hidden, so it can serve as a poll condition.
     */
    static View doneCard() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View card = dialog == null ? null : dialog.findViewById(R.id.ll_clockdone);
        return card != null && card.getVisibility() == View.VISIBLE ? card : null;
    }

    static String text(View root, int id) {
        // This throws ClassCastException if id is not a TextView, and NullPointerException if root
        // lacks it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A backend call as the H5 pages' forms make it. */
    static JsonObject call(int sid, JsonObject params) throws Exception {
        // SID picks the backend operation (this file uses 11002 for a punch, 11036 to apply and
        // 11041 to decide), and PARAMS is the JSON URL-encoded. For example, {"a":"b"} becomes
        // PARAMS=%7B%22a%22%3A%22b%22%7D.
        String body = "SID=" + sid + "&PARAMS=" + URLEncoder.encode(params.toString(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.get().url()).openConnection();
        // Writing a body makes HttpURLConnection send a POST instead of a GET.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is parsed as one JSON object, whose STATUS and MESSAGE fields the tests read.
        return new JsonParser().parse(read(c.getInputStream())).getAsJsonObject();
    }

    static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    static String read(InputStream in) {
        // The \A delimiter makes the whole stream a single token, and an empty stream gives ""
        // because hasNext() is false. The Scanner closes the stream when it is done.
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** A punch request as the clock tab sends it, for the on-duty slot at lnglat. */
    static JsonObject punch(String lnglat, String remarks) throws Exception {
        JsonObject punch = new JsonObject();
        // The token comes from preferences, so session() has to run before this is called.
        punch.addProperty("token", PreferencesUtil.getString(RuntimeEnvironment.getApplication(), "TOKEN", ""));
        punch.addProperty("qdType", "1");
        // The date is in ISO form yyyy-MM-dd, so the punch falls on the day the test runs.
        punch.addProperty("punchDate", java.time.LocalDate.now().toString());
        punch.addProperty("wifiLocationType", "2");
        punch.addProperty("lnglat", lnglat);
        punch.addProperty("remarks", remarks);
        return call(11002, punch);
    }

    @Test
    public void todaysPunchIsStoredAndListed() {
        session(STAFF);
        AttendanceActivity activity = openFromTile();
        // session() set IFAUTHORITY to true, so the no-permission cover stays hidden.
        assertTrue(!shown(activity.getWindow().getDecorView(), R.id.no_permission));
        Await.until("slots shown", () -> row(activity, 1) != null && "上班打卡".equals(text(row(activity, 0), R.id.clock)));
        // The first row reports being inside the attendance range, at the place the server's group
        // defines.
        assertEquals("已进入考勤范围：乌海企业大厦", text(row(activity, 0), R.id.address));

        click(row(activity, 0).findViewById(R.id.llclock));
        Await.until("punch done", () -> doneCard() != null);
        assertEquals("上班打卡成功", text(doneCard(), R.id.clock_tips));
        // Exactly one stored punch proves the tap reached the server, and reset() guarantees
        // nothing was left over from earlier.
        assertEquals(1, api.punches.size());
        click(doneCard().findViewById(R.id.clock_work));

        Await.until("record listed", () -> row(activity, 1) != null && shown(row(activity, 0), R.id.complete));
        // The row's time must match the time the server stored, not the device clock.
        assertEquals(api.punches.get(0).time, text(row(activity, 0), R.id.complete_time));
        assertEquals("乌海企业大厦", text(row(activity, 0), R.id.complete_address));
        assertEquals("正常", text(row(activity, 0), R.id.clock_state));
        assertEquals("下班打卡", text(row(activity, 1), R.id.clock));
    }

    @Test
    public void lateRemarkIsNotSentWithTheNextPunch() {
        // With check at 00:00:00, any punch later in the day is late, so row 0's button changes to
        // the late label and a tap asks for a remark.
        api.group.slots.get(0).check = "00:00:00";   // so the on-duty punch is late
        session(STAFF);
        AttendanceActivity activity = openFromTile();
        Await.until("late slot", () -> row(activity, 1) != null && "迟到打卡".equals(text(row(activity, 0), R.id.clock)));
        click(row(activity, 0).findViewById(R.id.llclock));
        // After the tap, the latest dialog is the remark prompt.
        Dialog late = ShadowDialog.getLatestDialog();
        ((TextView) late.findViewById(R.id.mark)).setText("堵车");
        click(late.findViewById(R.id.sure));
        Await.until("late punch done", () -> doneCard() != null);
        click(doneCard().findViewById(R.id.clock_work));

        Await.until("off-duty slot", () -> row(activity, 1) != null && "下班打卡".equals(text(row(activity, 1), R.id.clock)));
        click(row(activity, 1).findViewById(R.id.llclock));
        // This waits on the server's punch count instead of a dialog, because the off-duty punch
        // is checked only by what got stored.
        Await.until("off-duty punch done", () -> api.punches.size() == 2);
        assertEquals("堵车", api.punches.get(0).remarks);
        // The remark typed for the late punch must stay with that punch, and the next punch sends
        // an empty one.
        assertEquals("", api.punches.get(1).remarks);
    }

    @Test
    public void noPermissionCoversTheTabs() {
        session(STAFF);
        // This overwrites the true value that session() stored, before the screen opens and reads
        // it.
        PreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "IFAUTHORITY", false);
        AttendanceActivity activity = openFromTile();
        assertTrue(shown(activity.getWindow().getDecorView(), R.id.no_permission));
    }

    @Test
    public void outsideTheGroupShowsTheServerErrorAndRetryLoads() {
        session(STAFF);
        // Without E1001 in the group, the server answers with an error, and the screen shows that
        // message in ShowEmpty instead of slots.
        api.group.members.remove("E1001");
        AttendanceActivity activity = openFromTile();
        ShowEmpty empty = activity.findViewById(R.id.empty_layout);
        Await.until("error shown", () -> empty.getVisibility() == View.VISIBLE
                && "您还未加入考勤组，请联系管理员".equals(empty.getMessage()));
        // The retry has to reload from the server, so membership is restored before tapping it.
        api.group.members.add("E1001");
        click(empty.findViewById(R.id.empty_retry));
        Await.until("slots shown", () -> row(activity, 1) != null && empty.getVisibility() == View.GONE);
    }

    @Test
    public void outsideTheGroupTheApplyTabAsksForAGroup() {
        session(STAFF);
        api.group.members.remove("E1001");
        // reset() does not restore group.members, so the finally block puts E1001 back even when
        // an assertion fails.
        try {
            AttendanceActivity activity = openFromTile();
            ShowEmpty empty = activity.findViewById(R.id.empty_layout);
            Await.until("error shown", () -> empty.getVisibility() == View.VISIBLE);
            click(activity.findViewById(R.id.tab_apply));
            // Waiting until the progress dialog is gone means the forms request has finished
            // before R.id.record is tapped.
            Await.until("forms asked for", () -> activity.findViewById(R.id.apply_grid) != null && !SuccinctProgress.isShowing());
            click(activity.findViewById(R.id.record));
            assertEquals("请联系人力资源部配置考勤组", ShadowToast.getTextOfLatestToast());
            // Only the group message may appear, not the generic access error.
            assertFalse(ShadowToast.showedToast("应用无法访问"));
        } finally {
            api.group.members.add("E1001");
        }
    }

    @Test
    public void applicationSubmittedIsApprovedByTheApprover() throws Exception {
        session(STAFF);
        AttendanceActivity staff = openFromTile();
        click(staff.findViewById(R.id.tab_apply));
        GridView grid = staff.findViewById(R.id.apply_grid);
        // The grid must have at least five forms; position 0 is expected to be the leave form.
        Await.until("forms listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 5);
        click(grid.getAdapter().getView(0, null, grid));
        Intent page = shadowOf(staff).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrl.applyLeave, page.getStringExtra("url"));
        // The page is fetched from the server URL the WebView would load, and it must contain the
        // startTime field.
        assertTrue(get(page.getStringExtra("url")).contains("startTime"));

        JsonObject form = new JsonObject();
        form.addProperty("token", PreferencesUtil.getString(staff, "TOKEN", ""));
        form.addProperty("type", 1);
        form.addProperty("leaveType", "事假");
        form.addProperty("startTime", "2030-01-02 09:00");
        // The end comes before the start (01-01 against 01-02), so the server answers with the
        // end-after-start message; the next line then moves the end to 01-03.
        form.addProperty("endTime", "2030-01-01 18:00");
        form.addProperty("reason", "家中有事");
        assertEquals("结束时间须晚于开始时间", call(11036, form).get("MESSAGE").getAsString());
        form.addProperty("endTime", "2030-01-03 18:00");
        assertEquals(0, call(11036, form).get("STATUS").getAsInt());

        // Switching users overwrites the stored token and user fields, and only activities opened
        // afterwards run as the leader.
        session(LEADER);
        AttendanceActivity leader = openFromTile();
        click(leader.findViewById(R.id.tab_review));
        RecyclerView list = leader.findViewById(R.id.approve_list);
        Await.until("application listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list is laid out by hand so that getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("张三提交的请假", text(list.getChildAt(0), R.id.title));
        assertEquals("请假", text(list.getChildAt(0), R.id.tag));
        click(list.getChildAt(0));
        Intent approve = shadowOf(leader).getNextStartedActivity();
        String id = String.valueOf(api.applications.get(0).id);
        // The approve URL is approveLeave followed by id and a task id formed as "T" plus the id.
        // For example, id 7 gives "id=7&taskId=T7".
        assertEquals(WebUrl.approveLeave + "id=" + id + "&taskId=T" + id, approve.getStringExtra("url"));
        assertTrue(get(approve.getStringExtra("url")).contains("家中有事"));

        JsonObject decision = new JsonObject();
        decision.addProperty("token", PreferencesUtil.getString(leader, "TOKEN", ""));
        decision.addProperty("id", id);
        decision.addProperty("result", "1");
        assertEquals(0, call(11041, decision).get("STATUS").getAsInt());
        // Delivering RESULT_OK to the leader's screen for the approve intent is what makes the
        // list reload.
        shadowOf(leader).receiveResult(approve, Activity.RESULT_OK, null);
        // Each poll measures and lays out again, because the reloaded adapter's rows only become
        // children after a layout pass.
        Await.until("state changed", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return list.getChildCount() == 1 && "请假--已审核".equals(text(list.getChildAt(0), R.id.tag));
        });
        assertEquals(1, api.applications.get(0).status);
        // After the approval has set status to 1, a second decision for the same id is refused
        // with a message.
        assertEquals("该申请已审批", call(11041, decision).get("MESSAGE").getAsString());
    }

    @Test
    public void monthStatisticsOfMeAndOfTheTeam() throws Exception {
        api.group.slots.get(0).check = "00:00:00";   // so today's on-duty punch is late
        session(STAFF);
        // The late punch with its remark is posted directly, so the statistics have one late day
        // to count.
        assertEquals(0, punch("106.8254,39.6736", "堵车").get("STATUS").getAsInt());

        AttendanceActivity activity = openFromTile();
        click(activity.findViewById(R.id.tab_statistic));
        click(activity.findViewById(R.id.my_statistic));
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonStatisticActivity.class.getName(), mine.getComponent().getClassName());
        PersonStatisticActivity statistic = Robolectric.buildActivity(PersonStatisticActivity.class, mine).setup().get();
        ExpandableListView groups = statistic.findViewById(R.id.list);
        Await.until("month shown", () -> groups.getExpandableListAdapter() != null);
        // This month has two groups, and group 1 holds the late day with a count of 1. Its child
        // row carries the remark sent with the punch.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        View late = groups.getExpandableListAdapter().getGroupView(1, false, null, groups);
        assertEquals("迟到", text(late, R.id.title));
        assertEquals("1次", text(late, R.id.time));
        View day = groups.getExpandableListAdapter().getChildView(1, 0, true, null, groups);
        assertEquals("堵车", text(day, R.id.tips));

        // Going to the previous month finds no punches, so the empty layout shows the no-data
        // message.
        click(statistic.findViewById(R.id.last));
        ShowEmpty empty = statistic.findViewById(R.id.empty_layout);
        Await.until("empty month", () -> empty.getVisibility() == View.VISIBLE && "暂无数据".equals(empty.getMessage()));

        click(activity.findViewById(R.id.team_statistic));
        Intent team = shadowOf(activity).getNextStartedActivity();
        // The same intent is started under the STAFF session, and the server refuses team
        // statistics to anyone but the group's leader.
        StaffStatisticActivity refused = Robolectric.buildActivity(StaffStatisticActivity.class, team).setup().get();
        ShowEmpty refusal = refused.findViewById(R.id.empty_layout);
        Await.until("refused", () -> "仅考勤组负责人可查看团队统计".equals(refusal.getMessage()));

        session(LEADER);
        // The same team intent is built again after switching to LEADER, and this time two rows
        // load.
        StaffStatisticActivity staff = Robolectric.buildActivity(StaffStatisticActivity.class, team).setup().get();
        ListView titles = staff.findViewById(R.id.list);
        Await.until("team shown", () -> titles.getAdapter() != null && titles.getAdapter().getCount() == 2);
        View lateRow = titles.getAdapter().getView(1, null, titles);
        assertEquals("迟到", text(lateRow, android.R.id.text1));
        // The team row counts person-times, and here one staff member was late once.
        assertEquals("1人次", text(lateRow, android.R.id.text2));
        titles.performItemClick(lateRow, 1, 1);
        Intent detail = shadowOf(staff).getNextStartedActivity();
        StaffDetailActivity members = Robolectric.buildActivity(StaffDetailActivity.class, detail).setup().get();
        ListView people = members.findViewById(R.id.list);
        Await.until("members shown", () -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        View who = people.getAdapter().getView(0, null, people);
        assertEquals("张三", text(who, android.R.id.text1));
        people.performItemClick(who, 0, 0);
        Intent person = shadowOf(members).getNextStartedActivity();
        assertEquals(PersonStatisticActivity.class.getName(), person.getComponent().getClassName());
        // The person screen is opened with the member's employee code as userId.
        assertEquals("E1001", person.getStringExtra("userId"));
    }
}
