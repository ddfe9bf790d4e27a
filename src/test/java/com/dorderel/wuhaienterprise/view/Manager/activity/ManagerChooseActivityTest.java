/*
 * Robolectric tests of the unit and person picker, run against the OfficeApi stub. Picks are kept
 * in the static ManagerChooseList, which setUp clears so one test's picks cannot leak into the
 * next. The picker helper builds the screen from a bundle of extras and waits for its list. The
 * row and tick helpers find a row by the name it shows, and chosenNames reads the shared list back
 * as a comma-joined string.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.stub.OfficeApi;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetCreateActivity;
import com.dorderel.wuhaienterprise.view.Manager.task.activity.TaskCreateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerChooseActivityTest {
    /** A click, then the main looper runs (ButterKnife re-enables clicks by a post). */
    private static void click(View view) {
        view.performClick();
        // Running the looper after the tap lets the picker's posted work finish before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Before
    public void setUp() {
        // Signs in OFFICE_USER on the stub and stores the token under TOKEN, as the screens load
        // from the stub when set up.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", OfficeApi.get().signIn(OfficeApi.OFFICE_USER));
        // Resets the static pick list, since it outlives each activity and each test.
        ManagerChooseList.setChooseList(null);
    }

    /**
     * Only from, type and single vary between tests; the title, deptId 1 and ifCallBack true are
     * the same for every picker built here.
     */
    private static ManagerChooseActivity picker(String from, int type, boolean single) {
        Bundle b = new Bundle();
        b.putString("from", from);
        b.putString("title", "组织机构");
        b.putInt("deptId", 1);
        b.putInt("type", type);
        b.putBoolean("single", single);
        b.putBoolean("ifCallBack", true);
        ManagerChooseActivity picker = Robolectric.buildActivity(ManagerChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManagerChooseActivity.class).putExtras(b)).setup().get();
        // The helper returns only once the unit list has an adapter, so callers can look up rows
        // at once.
        Await.until("units loaded", () -> picker.lvUnit.getAdapter() != null);
        return picker;
    }

    /** The row whose name is given, drawn afresh. */
    private static View row(ManagerChooseActivity picker, String name) {
        // Each row is drawn afresh with no recycled view, so its name and check state match the
        // adapter's data right now.
        for (int i = 0; i < picker.lvUnit.getAdapter().getCount(); i++) {
            android.view.View row = picker.lvUnit.getAdapter().getView(i, null, picker.lvUnit);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return row;
            }
        }
        // An unmatched name fails the test here instead of returning null.
        throw new AssertionError("no row " + name);
    }

    /** Ticks the row whose name is given. */
    private static void tick(ManagerChooseActivity picker, String name) {
        ((CheckBox) row(picker, name).findViewById(R.id.check)).performClick();
    }

    /**
     * Builds the names in list order with a comma before each name except the first; for 张三 then
     * 孙七 this gives "张三,孙七".
     */
    private static String chosenNames() {
        StringBuilder names = new StringBuilder();
        for (ManagerUnitBean bean : ManagerChooseList.getChooseList()) {
            names.append(names.length() == 0 ? "" : ",").append(bean.getName());
        }
        return names.toString();
    }

    @Test
    public void personPickedComesBackToCaller() {
        // The controller is kept so the caller can be paused and resumed after the picker closes.
        ActivityController<TaskCreateActivity> controller = Robolectric.buildActivity(TaskCreateActivity.class).setup();
        TaskCreateActivity caller = controller.get();
        click(caller.findViewById(R.id.supervise));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The picker is built from the intent the caller started, so it gets the caller's own
        // extras.
        ManagerChooseActivity picker = Robolectric.buildActivity(ManagerChooseActivity.class, intent).setup().get();
        Await.until("leaders loaded", () -> picker.lvUnit.getAdapter() != null);

        tick(picker, "王五");
        click(picker.findViewById(R.id.sure));
        // Tapping sure must finish the picker once a pick is made.
        assertTrue(picker.isFinishing());
        // Pausing and resuming the caller stands in for returning to it; the label text is checked
        // after this cycle.
        controller.pause().resume();

        assertEquals("王五", ((TextView) caller.findViewById(R.id.supervise)).getText().toString());
        // The shared list is null again after the caller has taken the pick.
        assertNull(ManagerChooseList.getChooseList());
    }

    @Test
    public void singleChoiceKeepsTheLastPickAndMultiChoiceKeepsAll() {
        ManagerChooseActivity single = picker("findLeaderList", 1, true);
        tick(single, "张三");
        tick(single, "王五");
        // In single mode the second tick replaces the first, so only the later name is left.
        assertEquals("王五", chosenNames());

        // Cleared between the two pickers so the multi-choice case starts with nothing picked.
        ManagerChooseList.setChooseList(null);
        ManagerChooseActivity multi = picker("diary_person", 1, false);
        tick(multi, "张三");
        tick(multi, "孙七");
        // Multi-choice keeps every tick, in the order the ticks were made.
        assertEquals("张三,孙七", chosenNames());
    }

    @Test
    public void untickOnALowerLevelKeepsThePicksAbove() {
        MeetCreateActivity form = Robolectric.buildActivity(MeetCreateActivity.class).setup().get();
        click(form.findViewById(R.id.choose_attendee));
        // This top-level picker is the one the meeting form itself starts.
        ManagerChooseActivity top = Await.start(shadowOf(form).getNextStartedActivity());
        Await.until("units loaded", () -> top.lvUnit.getAdapter() != null);
        tick(top, "综合部");
        // A tap on the row's ll_unit area, rather than its check box, opens the next level down.
        click(row(top, "生产部").findViewById(R.id.ll_unit));
        ManagerChooseActivity lower = Await.start(shadowOf(top).getNextStartedActivity());
        Await.until("people loaded", () -> lower.lvUnit.getAdapter() != null);

        tick(lower, "王五");
        // The first tap ticks 王五 and the second takes the tick off.
        tick(lower, "王五"); // drawn again, the row shows the tick and the tap takes it off
        // Taking a pick off at the lower level removes only that pick; 综合部 from the level above
        // stays.
        assertEquals("综合部", chosenNames());
    }

    @Test
    public void emptySearchIsRefused() {
        ManagerChooseActivity picker = picker("meet", 0, true);
        // The row count is taken before any search, so it shows the unfiltered list.
        int rows = picker.lvUnit.getAdapter().getCount();
        click(picker.findViewById(R.id.search));
        // A search with an empty field is refused with this toast, and the list is not filtered.
        assertEquals("请输入筛选条件", ShadowToast.getTextOfLatestToast());

        picker.etSearch.setText("生产");
        click(picker.findViewById(R.id.search));
        // A non-empty term narrows the list to the single matching unit.
        Await.until("filtered", () -> picker.lvUnit.getAdapter().getCount() == 1);
        assertEquals(3, rows);
    }
}
