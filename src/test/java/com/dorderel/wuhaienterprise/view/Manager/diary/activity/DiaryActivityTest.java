/*
 * Robolectric tests of the diary list, create, detail and change screens, run against the DiaryApi
 * and OfficeApi stubs. Helpers drive the forms: click clears two static click guards before each
 * tap, and pick sets the time in the open picker dialog and confirms it. span uses pick for a
 * start and an end time, and plan ticks one of the user's tasks in the planning dialog. The list,
 * detail and change helpers build a screen and wait until it has loaded. Results are checked by
 * reading a stored diary back from DiaryApi.diary(id), whose entries are JSON objects read field
 * by field.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManagerDiaryEnity;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.stub.DiaryApi;
import com.dorderel.wuhaienterprise.stub.OfficeApi;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerActivity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.web.ZipWebActivity;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiaryActivityTest {

    /**
     * ISO yyyy-MM-dd form of the day after the local date when the class loads; the create and
     * change tests time their entries on this day.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    /**
     * Diary stub used both to seed diaries and to read saved ones back; fetched anew in setUp.
     */
    private DiaryApi diaries;

    @Before
    public void setUp() {
        diaries = DiaryApi.get();
        // The token from signing in OFFICE_USER is stored under TOKEN before any screen is built.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", OfficeApi.get().signIn(OfficeApi.OFFICE_USER));
    }

    /** A click as a user makes it (not within half a second of the last one), then the looper runs. */
    private static void click(View view) {
        // Clearing the app's last click time lets taps that follow each other quickly all get
        // through the app's own guard.
        ReflectionHelpers.setStaticField(AndroidApplication.class, "lastClickTime", 0L);
        // The ButterKnife listener turns enabled off after a click; forcing it back on lets the
        // next tap through before the looper has run the post that re-enables it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the open picker's wheels to time ("yyyy-MM-dd[ HH:mm]") and confirms. */
    private static void pick(int pickerId, String time) {
        // The picker sits in the most recently shown dialog, found there by the id the caller
        // passes.
        TimeSelectorView picker = ShadowDialog.getLatestDialog().findViewById(pickerId);
        picker.setTime(time);
        // The first wheel is the first child of the picker's second child.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        NumberPicker.OnScrollListener stopped = ReflectionHelpers.getField(wheel, "mOnScrollListener");
        // The wheel is told, through its own listener read by reflection, that its scroll has
        // stopped, so whatever runs when a wheel settles now runs for the time just set.
        stopped.onScrollStateChange(wheel, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        // The confirm button is the second child of the picker's first child.
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(1));
    }

    private static void tick(ListView list, String name, int nameId, int checkId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are drawn afresh each pass so the name read matches the adapter's data; only
            // the first matching row is tapped.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
                ((CheckBox) row.findViewById(checkId)).performClick();
                return;
            }
        }
        // An unmatched name fails the test here instead of silently ticking nothing.
        throw new AssertionError("no row " + name);
    }

    /** Picks the start, then the end on the screen's pickers. */
    private static void span(Activity screen, int pickerId, String start, String end) {
        // Each tap on a time field opens the picker dialog that pick then fills in.
        click(screen.findViewById(R.id.start_time));
        pick(pickerId, start);
        click(screen.findViewById(R.id.end_time));
        pick(pickerId, end);
    }

    /** Adds a planned entry: the task ticked in the dialog of the user's tasks. */
    private static void plan(Activity form, String task) {
        click(form.findViewById(R.id.sb_plan));
        // The task dialog fills its rows in the background, so the wait holds until the latest
        // dialog shows the sure button.
        Await.until("tasks listed", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        // Kept in a local so the tick and the sure tap both act on this dialog, even if another
        // dialog opens in between.
        Dialog belongs = ShadowDialog.getLatestDialog();
        tick(belongs.findViewById(R.id.lv), task, R.id.title, R.id.cb_check);
        click(belongs.findViewById(R.id.sure));
    }

    /** The list, with the date range from..to searched when from is given. */
    private static DiaryActivity list(String from, String to) {
        DiaryActivity list = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        // The page counter reaching 2 is taken as the sign that the first page has arrived.
        Await.until("list loaded", () -> list.currentPage == 2);
        if (from != null) {
            span(list, R.id.time_ymd, from, to);
            click(list.findViewById(R.id.search));
            // After the search the test again waits on the page counter before reading rows.
            Await.until("searched", () -> list.currentPage == 2);
        }
        return list;
    }

    private static ManagerDiaryEnity.DataBean.RecordsBean row(DiaryActivity list, int position) {
        return (ManagerDiaryEnity.DataBean.RecordsBean) list.adapter.getItem(position);
    }

    private static DiaryDetailActivity detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra("id", id);
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class, intent).setup().get();
        // A set pager adapter means the diary's titles have been loaded.
        Await.until("detail loaded", () -> detail.pagerAdapter != null);
        return detail;
    }

    @Test
    public void diaryCreatedFromTheListIsStoredAndListed() {
        // The task id returned here is the taskId expected on the planned entry in the final
        // check.
        int taskId = OfficeApi.get().addTask(OfficeApi.OFFICE_USER, "季度安全检查", 1, 2, 10);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsUtils.setOpenActivity(home, new MoreBaseEnity("MANAGER", "管理提升", ""));
        ManagerActivity hub = Await.start(shadowOf(home).getNextStartedActivity());
        click(hub.findViewById(R.id.my_log));
        // The list is opened from the hub's my_log tap, following the path a user takes.
        DiaryActivity list = Await.start(shadowOf(hub).getNextStartedActivity());
        Await.until("list loaded", () -> list.currentPage == 2);

        click(list.findViewById(R.id.create));
        Intent createIntent = shadowOf(list).getNextStartedActivity();
        // The controller is kept so the form can be paused and resumed after the leader picker
        // closes.
        ActivityController<DiaryCreateActivity> controller = Robolectric.buildActivity(DiaryCreateActivity.class, createIntent).setup();
        DiaryCreateActivity create = controller.get();
        click(create.findViewById(R.id.sb_leader));
        ManagerChooseActivity picker = Robolectric.buildActivity(ManagerChooseActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        ListView leaders = picker.findViewById(R.id.lv_unit);
        Await.until("leaders loaded", () -> leaders.getAdapter() != null);
        tick(leaders, "王五", R.id.name, R.id.check);
        click(picker.findViewById(R.id.sure));
        // Cycling the form through pause and resume stands in for returning from the picker.
        controller.pause().resume();

        EditText title = create.lvSelfBuild.getAdapter().getView(0, null, create.lvSelfBuild).findViewById(R.id.title);
        // The focus listener is called by hand because setText alone gives the field no focus, and
        // the row's focus handling has to run before the title is typed.
        title.getOnFocusChangeListener().onFocusChange(title, true);
        title.setText("设备巡检");
        create.content.setText("巡检一号线");
        // These times belong to the entry being edited, the self-built 设备巡检.
        span(create, R.id.time, TOMORROW + " 09:00", TOMORROW + " 17:30");
        plan(create, "季度安全检查");
        // The second span times the planned entry just added, which is now the one being edited.
        span(create, R.id.time, TOMORROW + " 13:00", TOMORROW + " 14:00");
        DiaryTitleFragment titles = (DiaryTitleFragment) create.pagerAdapter.getItem(0);
        // Tapping the first title makes 设备巡检 the current entry again; the content check shows each
        // entry keeps its own text.
        titles.titleGrid.getAdapter().getView(0, null, titles.titleGrid).performClick(); // back to 设备巡检
        assertEquals("巡检一号线", create.content.getText().toString());
        click(create.findViewById(R.id.complete));
        Await.until("created", create::isFinishing);
        // 1 is the result code the list's reload path is fed with below.
        assertEquals(1, shadowOf(create).getResultCode());

        String name = create.name.getText().toString();
        shadowOf(list).receiveResult(createIntent, 1, null);
        // The wait holds until the newest row carries the name the form showed, so the id read
        // next is this diary's.
        Await.until("listed", () -> list.adapter.getItemCount() > 0 && name.equals(row(list, 0).getLogName()));
        int id = row(list, 0).getId();
        // Entries are joined with commas, each written as taskName|taskId|endTime|workDetails. The
        // self-built entry has taskId 0 and the planned one has the seeded task id. The planned
        // entry ends in an empty detail, because no content was typed for it.
        assertEquals("设备巡检|0|" + TOMORROW + " 17:30|巡检一号线,季度安全检查|" + taskId + "|" + TOMORROW + " 14:00|",
                diaries.diary(id).entries.stream().map(e -> e.get("taskName").getAsString() + "|" + e.get("taskId").getAsInt()
                        + "|" + e.get("endTime").getAsString() + "|" + e.get("workDetails").getAsString()).collect(Collectors.joining(",")));
    }

    @Test
    public void dateRangeFindsOnlyTheDiariesMadeInIt() {
        diaries.addDiary(OfficeApi.OFFICE_USER, "三月初日志", "2021-03-01", "早班");
        diaries.addDiary(OfficeApi.OFFICE_USER, "三月中日志", "2021-03-10", "中班");
        // Only the diary made on 03-10 falls inside 03-05..03-15; the one made on 03-01 lies
        // before the range.
        DiaryActivity list = list("2021-03-05", "2021-03-15");
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("三月中日志", row(list, 0).getLogName());
    }

    @Test
    public void rangeWithoutDiariesEmptiesTheList() {
        diaries.addDiary(OfficeApi.OFFICE_USER, "去年的日志", "2021-06-01", "早班");
        DiaryActivity list = list(null, null);
        // The unfiltered list shows the seeded diary, so the emptying below comes from the search
        // itself.
        assertTrue(list.adapter.getItemCount() > 0);
        span(list, R.id.time_ymd, "2020-01-01", "2020-01-31");
        click(list.findViewById(R.id.search));
        Await.until("emptied", () -> list.adapter.getItemCount() == 0);
        // An empty result also sets the page total to 0.
        assertEquals(0, list.totalPages);
    }

    @Test
    public void rowOpensTheDiaryPagedByTitleAndItsDocument() throws Exception {
        // Four entries are stored, and their titles are spread over the pages checked below.
        int id = diaries.addDiary(OfficeApi.OFFICE_USER, "四项日志", "2022-05-06", "甲项", "乙项", "丙项", "丁项");
        DiaryActivity list = list("2022-05-06", "2022-05-06");
        // The list creates its child views only after a measure and a layout, so getChildAt(0)
        // needs this exact 480×800 pass.
        list.rvDiary.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.rvDiary.layout(0, 0, 480, 800);
        list.rvDiary.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(id, opened.getIntExtra("id", 0));

        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class, opened).setup().get();
        Await.until("detail loaded", () -> "四项日志".equals(detail.title.getText().toString()));
        // The four titles fill two pager pages.
        assertEquals(2, detail.pagerAdapter.getCount());
        assertEquals("甲项的工作内容", detail.content.getText().toString());
        click(detail.findViewById(R.id.right));
        // After one tap on the right arrow, the content shown is that of the last entry.
        assertEquals("丁项的工作内容", detail.content.getText().toString());

        click(detail.findViewById(R.id.iv_right));
        // The document opens only after a background step, so the test waits for a started
        // activity.
        Await.until("document opened", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent document = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZipWebActivity.class.getName(), document.getComponent().getClassName());
        // The page is fetched synchronously with OkHttp, to check that the URL serves the diary's
        // title and content.
        String page = new OkHttpClient().newCall(new Request.Builder().url(document.getStringExtra("url")).build()).execute().body().string();
        assertTrue(page.contains("四项日志") && page.contains("丁项的工作内容"));
    }

    @Test
    public void changedDiaryKeepsItsEntriesAndTheNewPlannedOne() {
        int taskId = OfficeApi.get().addTask(OfficeApi.OFFICE_USER, "月度检修", 1, 2, 5);
        int id = diaries.addDiary(OfficeApi.OFFICE_USER, "待修改日志", "2022-07-01", "原有事项");
        DiaryDetailActivity detail = detail(id);
        click(detail.findViewById(R.id.change));
        Intent changeIntent = shadowOf(detail).getNextStartedActivity();
        // The change screen is built from the intent the detail started, so the same intent can be
        // handed back with the result later.
        DiaryChangeActivity change = Robolectric.buildActivity(DiaryChangeActivity.class, changeIntent).setup().get();
        Await.until("diary loaded", () -> "待修改日志".equals(change.name.getText().toString()));

        plan(change, "月度检修");
        // The times apply to the planned entry just added, which is the current one.
        span(change, R.id.time, TOMORROW + " 08:00", TOMORROW + " 12:00");
        // This content also goes to the planned entry, as saved.entries.get(1) shows below.
        change.content.setText("检修二号泵");
        DiaryTitleFragment titles = (DiaryTitleFragment) change.pagerAdapter.getItem(0);
        titles.titleGrid.getAdapter().getView(0, null, titles.titleGrid).performClick(); // back to 原有事项
        EditText own = change.lvSelfBuild.getAdapter().getView(0, null, change.lvSelfBuild).findViewById(R.id.title);
        // As in the create test, focus is given by hand so the row's focus handling runs before
        // the text is changed.
        own.getOnFocusChangeListener().onFocusChange(own, true);
        own.setText("原有事项改");
        change.name.setText("已修改日志");
        click(change.findViewById(R.id.complete));
        Await.until("saved", change::isFinishing);

        DiaryApi.Diary saved = diaries.diary(id);
        assertEquals("已修改日志", saved.logName);
        // Order is kept: the existing entry first with taskId 0, then the planned one with the
        // seeded task id.
        assertEquals("原有事项改|0,月度检修|" + taskId, saved.entries.stream()
                .map(e -> e.get("taskName").getAsString() + "|" + e.get("taskId").getAsInt()).collect(Collectors.joining(",")));
        assertEquals("检修二号泵", saved.entries.get(1).get("workDetails").getAsString());
        // Handing the result back to the detail makes it reload and show the new name.
        shadowOf(detail).receiveResult(changeIntent, 1, null);
        Await.until("detail reloaded", () -> "已修改日志".equals(detail.title.getText().toString()));
    }

    @Test
    public void changeOpensOnTheLastTitlePageAndPagesBack() {
        int id = diaries.addDiary(OfficeApi.OFFICE_USER, "四项日志", "2022-07-02", "甲项", "乙项", "丙项", "丁项");
        DiaryDetailActivity detail = detail(id);
        click(detail.findViewById(R.id.change));
        DiaryChangeActivity change = Await.start(shadowOf(detail).getNextStartedActivity());
        // Four titles give two pages, and the screen is ready once both exist.
        Await.until("diary loaded", () -> change.pagerAdapter != null && change.pagerAdapter.getCount() == 2);
        // The change screen opens on the last title page, so only the left arrow shows.
        assertEquals(1, change.titlePager.getCurrentItem());
        assertEquals(View.VISIBLE, change.left.getVisibility());
        assertEquals(View.INVISIBLE, change.right.getVisibility());
        click(change.left);
        assertEquals(0, change.titlePager.getCurrentItem());
        assertEquals(View.VISIBLE, change.right.getVisibility());
    }

    @Test
    public void detailReloadedOnItsLastPageHidesTheRightArrow() {
        int id = diaries.addDiary(OfficeApi.OFFICE_USER, "四项日志", "2022-07-03", "甲项", "乙项", "丙项", "丁项");
        DiaryDetailActivity detail = detail(id);
        click(detail.findViewById(R.id.right));
        // The current fragment on the last page is kept, so a new one can be detected after the
        // reload.
        Object lastPage = detail.pagerAdapter.getItem(1);
        click(detail.findViewById(R.id.change));
        // Result code 0 is handed back; the wait below still sees the detail rebuild its pages.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), 0, null);
        Await.until("detail reloaded", () -> detail.pagerAdapter.getItem(1) != lastPage);
        // The detail stays on the last page after the reload, so the right arrow is hidden.
        assertEquals(View.INVISIBLE, detail.right.getVisibility());
        click(detail.left);
        assertEquals("甲项的工作内容", detail.content.getText().toString());
    }

    private static DiaryChangeActivity change(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryChangeActivity.class).putExtra("id", id);
        DiaryChangeActivity change = Robolectric.buildActivity(DiaryChangeActivity.class, intent).setup().get();
        // A set pager adapter marks the stored diary as loaded into the form.
        Await.until("diary loaded", () -> change.pagerAdapter != null);
        return change;
    }

    @Test
    public void changeLeavesOutANewTitleLeftBlank() {
        int id = diaries.addDiary(OfficeApi.OFFICE_USER, "加题日志", "2022-07-04", "原有事项");
        DiaryChangeActivity change = change(id);
        // sb_diary adds a new title row that is left blank.
        click(change.findViewById(R.id.sb_diary));
        DiaryTitleFragment titles = (DiaryTitleFragment) change.pagerAdapter.getItem(0);
        titles.titleGrid.getAdapter().getView(0, null, titles.titleGrid).performClick(); // back to 原有事项
        click(change.findViewById(R.id.complete));
        Await.until("saved", change::isFinishing);
        // The blank row is dropped on save, so only the original entry is stored.
        assertEquals(1, diaries.diary(id).entries.size());
    }

    @Test
    public void personDeletedInTheDialogIsNotSaved() {
        int id = diaries.addDiary(OfficeApi.OFFICE_USER, "人员日志", "2022-07-05", "巡检");
        // The stored entry is given a workEmp directly, so the change screen loads with a person
        // already set.
        diaries.diary(id).entries.get(0).addProperty("workEmp", "1002");
        DiaryChangeActivity change = change(id);
        assertEquals("李四", change.person.getText().toString());
        click(change.findViewById(R.id.ll_person));
        Dialog persons = ShadowDialog.getLatestDialog();
        ListView lv = persons.findViewById(R.id.lv);
        // Row 0's delete is tapped inside the dialog, then the dialog is cancelled instead of
        // confirmed.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.delete).performClick();
        persons.cancel();
        click(change.findViewById(R.id.complete));
        Await.until("saved", change::isFinishing);
        // The deletion still counts: workEmp is saved as an empty string.
        assertEquals("", diaries.diary(id).entries.get(0).get("workEmp").getAsString());
    }

    @Test
    public void diaryOfOnlyAPlannedEntryIsCreated() {
        OfficeApi.get().addTask(OfficeApi.OFFICE_USER, "年度总结", 1, 2, 10);
        ActivityController<DiaryCreateActivity> controller = Robolectric.buildActivity(DiaryCreateActivity.class).setup();
        DiaryCreateActivity create = controller.get();
        create.name.setText("年度总结日志");
        click(create.findViewById(R.id.sb_leader));
        ManagerChooseActivity picker = Robolectric.buildActivity(ManagerChooseActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        ListView leaders = picker.findViewById(R.id.lv_unit);
        Await.until("leaders loaded", () -> leaders.getAdapter() != null);
        tick(leaders, "王五", R.id.name, R.id.check);
        click(picker.findViewById(R.id.sure));
        controller.pause().resume();
        // The diary has a title and a planned entry but no typed self-built entry, and is still
        // accepted.
        plan(create, "年度总结"); // the untitled self-built row stays as it is
        span(create, R.id.time, TOMORROW + " 13:00", TOMORROW + " 14:00");
        click(create.findViewById(R.id.complete));
        Await.until("created", create::isFinishing);
        assertEquals(1, shadowOf(create).getResultCode());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheDiary() {
        int id = diaries.addDiary(OfficeApi.OFFICE_USER, "要删除的日志", "2022-08-01", "事项");
        DiaryDetailActivity detail = detail(id);
        click(detail.findViewById(R.id.delete));
        // The left button dismisses the question and leaves the diary stored.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.left));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(diaries.diary(id) != null);

        click(detail.findViewById(R.id.delete));
        // The right button confirms; the detail then shows the toast, finishes with code 1, and
        // the diary is gone from the stub.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        Await.until("deleted", detail::isFinishing);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(detail).getResultCode());
        assertNull(diaries.diary(id));
    }

    @Test
    public void formRefusesAnEntryWithoutTitleAndAnEndBeforeItsStart() {
        DiaryCreateActivity create = Robolectric.buildActivity(DiaryCreateActivity.class).setup().get();
        // An empty form is refused first for its missing diary title.
        click(create.findViewById(R.id.complete));
        assertEquals("请输入当前日志的日志标题", ShadowToast.getTextOfLatestToast());

        // The end field's text is saved beforehand, to show that a refused end time leaves the
        // field as it was.
        String noEnd = create.endTime.getText().toString();
        span(create, R.id.time, TOMORROW + " 09:00", TOMORROW + " 08:00");
        // An end of 08:00 after a start of 09:00 is refused with a toast.
        assertEquals("截止时间必须在开始时间之后", ShadowToast.getTextOfLatestToast());
        // The picker dialog stays open after the refusal, so another time can be chosen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(noEnd, create.endTime.getText().toString());
        assertEquals(TOMORROW + " 09:00", create.startTime.getText().toString());
    }
}
