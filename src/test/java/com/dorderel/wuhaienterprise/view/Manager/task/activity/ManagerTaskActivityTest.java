/*
 * Robolectric tests of task management: the task list with its daily chart, the create, change and
 * detail forms, attachments, sub-tasks handed down to a team, and field and time checks. setUp
 * signs in, stores the user name that the sub-task form shows as supervisor, and clears the static
 * ManagerChooseList selection so no pick leaks between tests. The helpers chain together:
 * filledForm builds a valid form, openTasks reopens the list once its adapter exists, and
 * newestDetail takes row 0 as the newest task. Chart counts are compared as changes from a
 * snapshot taken first, so tasks left by other tests do not disturb them.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.TaskChartEnity;
import com.dorderel.wuhaienterprise.stub.OfficeApi;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.view.web.ZipWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.choose;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.click;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.later;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.pickTime;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.unit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerTaskActivityTest {

    @Before
    public void setUp() {
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", OfficeApi.get().signIn(OfficeApi.OFFICE_USER));
        // The sub-task test expects this stored name to appear as the supervisor on
        // TaskServeActivity.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "USERNAME", "孙七");
        // ManagerChooseList holds the picker selection statically, so it is reset here. The
        // sub-task test sets it itself to stand for a choice made in the picker.
        ManagerChooseList.setChooseList(null);
    }

    private static ManagerTaskActivity openTasks() {
        ManagerTaskActivity tasks = Robolectric.buildActivity(ManagerTaskActivity.class).setup().get();
        Await.until("tasks loaded", () -> tasks.lv.getAdapter() != null);
        return tasks;
    }

    /** Today's bar group of the chart: created, not started, in progress, done. */
    private static int[] today(ManagerTaskActivity tasks) {
        // Today's point is matched by its label, the day of the month followed by "日"; on the 7th,
        // for example, the label is "7日". If no point matches, all four counts are zero.
        for (TaskChartEnity.DataBean point : tasks.chartData) {
            if (point.getDays().equals(LocalDate.now().getDayOfMonth() + "日")) {
                return new int[]{point.getCreateNum(), point.getUnstartNum(), point.getBeingNum(), point.getFinishNum()};
            }
        }
        return new int[4];
    }

    /** The newest task's detail, opened from the list as the user does. */
    private static ManagerTaskDetailActivity newestDetail() {
        ManagerTaskActivity tasks = openTasks();
        // Assumes the list puts the newest task at position 0, then opens its detail by replaying
        // the intent that the row's button started.
        click(tasks.lv.getAdapter().getView(0, null, tasks.lv).findViewById(R.id.detail));
        ManagerTaskDetailActivity detail = Robolectric.buildActivity(ManagerTaskDetailActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        Await.until("detail loaded", () -> detail.detail != null);
        return detail;
    }

    /** A create form filled with a name, a supervisor, a description and times. */
    private static ActivityController<TaskCreateActivity> filledForm(String name) {
        ActivityController<TaskCreateActivity> controller = Robolectric.buildActivity(TaskCreateActivity.class).setup();
        TaskCreateActivity form = controller.get();
        form.title.setText(name);
        choose(controller, R.id.supervise, unit(1003, "王五", 1));
        form.content.setText("按计划完成");
        // The start time is picked before the end time because the end picker refuses with
        // "请先选择开始时间" (choose the start time first) when no start is set.
        click(form.startTime);
        pickTime(later(1, 9));
        click(form.endTime);
        // The end is picked with larger later() arguments, so it passes the check that the end
        // falls after the start.
        pickTime(later(3, 18));
        return controller;
    }

    @Test
    public void taskCreatedPublishedAndCompletedIsCounted() {
        // A snapshot of today's counts, taken before saving, so that only the change is asserted.
        int[] before = today(openTasks());
        TaskCreateActivity form = filledForm("设备月度巡检").get();
        click(form.save);
        Await.until("saved", form::isFinishing);
        ManagerTaskActivity tasks = openTasks();
        assertEquals(before[0] + 1, today(tasks)[0]);
        View row = tasks.lv.getAdapter().getView(0, null, tasks.lv);
        assertEquals("设备月度巡检", ((TextView) row.findViewById(R.id.title)).getText().toString());

        ManagerTaskDetailActivity detail = newestDetail();
        // The status text is expected to move from "创建中" (being created) to "未开始" (not started) to
        // "已完成" (done) as publish and complete are pressed.
        assertEquals("创建中", detail.type.getText().toString());
        click(detail.publish);
        Await.until("published", () -> "未开始".equals(detail.type.getText().toString()));
        click(detail.complete);
        Await.until("completed", () -> "已完成".equals(detail.type.getText().toString()));
        assertEquals(1, shadowOf(detail).getResultCode());
        // After completion, the created count is back at the snapshot and only the done count has
        // grown by one. For example, a snapshot of {2,0,1,3} becomes {2,0,1,4}.
        assertArrayEquals(new int[]{before[0], before[1], before[2], before[3] + 1}, today(openTasks()));
    }

    @Test
    public void attachmentUploadedIsOpenedThenTaskChangedAndDeleted() throws Exception {
        TaskCreateActivity form = filledForm("泵房检修").get();
        click(form.zipChoose);
        // Captures the file chooser intent, then answers it with RESULT_OK and a file URI in the
        // cache directory, as a picker would.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pump.txt");
        Files.write(file.toPath(), "一号泵运行正常".getBytes(StandardCharsets.UTF_8));
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits for the upload to list exactly one attachment before saving, so the saved task
        // carries it.
        Await.until("uploaded", () -> form.lvZip.getAdapter() != null && form.lvZip.getAdapter().getCount() == 1);
        click(form.save);
        Await.until("saved", form::isFinishing);

        ManagerTaskDetailActivity detail = newestDetail();
        Await.until("attachment shown", () -> detail.lvZip.getAdapter().getCount() == 1);
        click(detail.lvZip.getAdapter().getView(0, null, detail.lvZip));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZipWebActivity.class.getName(), page.getComponent().getClassName());
        // Opens the "url" extra that the attachment page was started with. The "\\A" delimiter
        // makes the Scanner read the whole stream, which must contain the uploaded text.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("一号泵运行正常"));
        }

        click(detail.change);
        Intent changeIntent = shadowOf(detail).getNextStartedActivity();
        TaskChangeActivity change = Robolectric.buildActivity(TaskChangeActivity.class, changeIntent).setup().get();
        Await.until("task loaded", () -> "泵房检修".equals(change.title.getText().toString()));
        change.title.setText("泵房检修（复查）");
        click(change.save);
        Await.until("changed", change::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Result 1 is fed back by hand so the detail screen reloads. The attachment must still be
        // there after the change.
        shadowOf(detail).receiveResult(changeIntent, 1, null);
        Await.until("detail reloaded", () -> "泵房检修（复查）".equals(detail.title.getText().toString()));
        assertEquals(1, detail.lvZip.getAdapter().getCount());

        click(detail.delete);
        // Deleting closes the detail screen; the test checks nothing else about the deletion.
        Await.until("deleted", detail::isFinishing);
    }

    @Test
    public void teamWorkIsHandedDownAsSubTask() {
        ActivityController<TaskCreateActivity> controller = filledForm("管网改造");
        TaskCreateActivity form = controller.get();
        click(form.teamWork);
        // The team-work button saves the task first, and the test waits for a non-zero taskId
        // before it reads the picker intent that the button starts.
        Await.until("saved first", () -> form.taskId != 0);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(ManagerChooseActivity.class.getName(), picker.getComponent().getClassName());
        // Sets the static selection and builds TaskServeActivity with the picker's "tag" as
        // "from", which stands for pressing the picker's confirm.
        ManagerChooseList.setChooseList(new ArrayList<>(Collections.singletonList(unit(1004, "赵六", 1))));
        // the picker's sure, with ifCallBack false, opens the sub-task form
        TaskServeActivity serve = Robolectric.buildActivity(TaskServeActivity.class,
                new Intent().putExtra("from", picker.getStringExtra("tag"))).setup().get();
        assertEquals("孙七", serve.supervise.getText().toString());
        assertEquals("赵六", serve.mainDuty.getText().toString());
        click(serve.startTime);
        // A past start is refused with a toast. A valid time is then picked in the same open
        // dialog.
        pickTime(later(-2, 9));
        assertEquals("开始时间必须在当前时间之后", ShadowToast.getTextOfLatestToast());
        pickTime(later(1, 9));
        click(serve.save);
        Await.until("sub-task saved", serve::isFinishing);

        // Pausing and resuming the form is what the test relies on to refresh the team-work list
        // with the saved sub-task.
        controller.pause().resume();
        assertEquals(1, form.lvTeamWork.getAdapter().getCount());
        click(form.lvTeamWork.getAdapter().getView(0, null, form.lvTeamWork).findViewById(R.id.look));
        TaskServeActivity change = Robolectric.buildActivity(TaskServeActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        Await.until("sub-task loaded", () -> "管网改造".equals(change.title.getText().toString()));
        assertEquals("赵六", change.mainDuty.getText().toString());
    }

    @Test
    public void departmentChosenAsMainDutyGivesItsHead() {
        int id = OfficeApi.get().addTask(OfficeApi.OFFICE_USER, "仓库盘点", 1, 2, 3);
        ActivityController<TaskChangeActivity> change = Robolectric.buildActivity(TaskChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskChangeActivity.class).putExtra("id", id)).setup();
        Await.until("task loaded", () -> "仓库盘点".equals(change.get().title.getText().toString()));
        // Choosing a department, type 0, as the main duty is expected to fill in that department's
        // head, on both the change form and the create form.
        choose(change, R.id.main_duty, unit(11, "生产部", 0));
        Await.until("head of 生产部", () -> "王五".equals(change.get().mainDuty.getText().toString()));

        ActivityController<TaskCreateActivity> create = Robolectric.buildActivity(TaskCreateActivity.class).setup();
        choose(create, R.id.main_duty, unit(11, "生产部", 0));
        Await.until("head of 生产部 on the create form", () -> "王五".equals(create.get().mainDuty.getText().toString()));
    }

    @Test
    public void createFormChecksItsFieldsAndTimes() {
        ActivityController<TaskCreateActivity> controller = Robolectric.buildActivity(TaskCreateActivity.class).setup();
        TaskCreateActivity form = controller.get();
        click(form.save);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        click(form.endTime);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());

        click(form.startTime);
        pickTime(later(-1, 9));
        assertEquals("开始时间必须在当前时间之后", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once a valid start is picked, the dialog closes and the field shows exactly the string
        // that later() returned.
        pickTime(later(2, 9));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(later(2, 9), form.startTime.getText().toString());

        click(form.endTime);
        // An end equal to the start and an end before it are both refused, and the end field stays
        // empty.
        pickTime(later(2, 9));
        assertEquals("截止时间必须在开始时间之后", ShadowToast.getTextOfLatestToast());
        pickTime(later(1, 9));
        assertEquals("截止时间必须在开始时间之后", ShadowToast.getTextOfLatestToast());
        assertTrue(form.endTime.getText().toString().isEmpty());

        form.title.setText("未写说明的任务");
        choose(controller, R.id.supervise, unit(1003, "王五", 1));
        // Title and supervisor are set but the description is not, so publish stops at the
        // description check, "请输入说明内容" (enter the description).
        click(form.publish);
        assertEquals("请输入说明内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void chartMovesOnlyToPastPeriods() {
        OfficeApi.get().addTask(OfficeApi.OFFICE_USER, "年度计划", 0, 3, 0);
        ManagerTaskActivity tasks = openTasks();
        // The chart opens on the current month, so moving forward is refused.
        click(tasks.next);
        assertEquals("不能查看当前月之后的数据", ShadowToast.getTextOfLatestToast());
        click(tasks.last);
        // The expected label comes from the yyyy-MM-dd form of the date one month back: its first
        // seven characters, with '-' replaced by '.', give yyyy.MM.
        assertEquals(LocalDate.now().minusMonths(1).toString().substring(0, 7).replace('-', '.'), tasks.date.getText().toString());
        Await.until("no tasks last month", () -> tasks.chartEmpty.getVisibility() == View.VISIBLE);

        // change switches the chart to a yearly view labelled with the year only. The task seeded
        // above is expected to make this year's chart visible.
        click(tasks.change);
        assertEquals(String.valueOf(LocalDate.now().getYear()), tasks.date.getText().toString());
        Await.until("this year's chart", () -> tasks.rlChart.getVisibility() == View.VISIBLE);
        // Search with empty conditions is refused with "请输入搜索条件" (enter search conditions).
        click(tasks.search);
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
    }
}
