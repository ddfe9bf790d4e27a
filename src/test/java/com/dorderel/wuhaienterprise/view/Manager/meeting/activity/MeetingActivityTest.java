/*
 * Robolectric tests drive the meeting screens end to end: the create form, the change form, the
 * detail screen and the list and management tabs. Each test fills widgets directly, uses the
 * OfficeForms helpers to choose units and pick times, and then waits with Await.until before it
 * reads adapters, toasts or finishing state, because rooms, lists and replies arrive after the
 * click returns. The tests expect data to persist across forms: a meeting saved by one form makes
 * its room show as taken on a later form for the same day. Rooms and meeting rows are found by id,
 * never by position, so the order of server results does not matter.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.MeetListEnity;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.enity.RoomEnity;
import com.dorderel.wuhaienterprise.stub.MeetTaskApi;
import com.dorderel.wuhaienterprise.stub.OfficeApi;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.choose;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.click;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.later;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.pickTime;
import static com.dorderel.wuhaienterprise.view.Manager.OfficeForms.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingActivityTest {

    @Before
    public void setUp() {
        // Stores the token from signIn under "TOKEN" before every test, so each screen opened
        // afterwards sends its requests as OFFICE_USER.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", OfficeApi.get().signIn(OfficeApi.OFFICE_USER));
    }

    private static ActivityController<MeetCreateActivity> createForm() {
        // setup() takes the activity through create, start and resume. The controller is returned
        // rather than the activity because choose needs it to deliver picker results to the form.
        return Robolectric.buildActivity(MeetCreateActivity.class).setup();
    }

    /** Picks the time in the form's dialog and waits for the rooms of that day. */
    private static void meetAt(MeetCreateActivity form, String time) {
        click(form.time);
        pickTime(time);
        // The condition only checks that an adapter exists. It works because each form is new, so
        // the first adapter to appear is the one for the picked time.
        Await.until("rooms loaded", () -> form.gvAddress.getAdapter() != null);
    }

    /**
     * Linear search by room id, so that server order does not matter; for example, ids 1, 2, 3
     * with roomId 3 give index 2. An AssertionError fails the test and names the missing id.
     */
    private static int roomAt(ListAdapter rooms, int roomId) {
        for (int i = 0; i < rooms.getCount(); i++) {
            if (((RoomEnity) rooms.getItem(i)).getId() == roomId) {
                return i;
            }
        }
        throw new AssertionError("no room " + roomId);
    }

    /** The row of meeting id in the tab shown, once loaded. */
    private static int rowOf(MeetingActivity meetings, int id) {
        // Looks up whatever fragment is currently in fl_container, so after a tab switch it
        // returns the new tab's fragment.
        MeetFragment tab = (MeetFragment) meetings.getFragmentManager().findFragmentById(R.id.fl_container);
        // Waits only until the list is non-empty, then scans every row for the id.
        Await.until("meetings loaded", () -> tab.adapter.getItemCount() > 0);
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            if (((MeetListEnity.DataBean.RecordsBean) tab.adapter.getItem(i)).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no meeting " + id);
    }

    @Test
    public void meetingCreatedInFreeRoomTakesItThatDay() {
        String time = later(20, 9);
        ActivityController<MeetCreateActivity> controller = createForm();
        MeetCreateActivity form = controller.get();
        form.title.setText("设备安全例会");
        choose(controller, R.id.unit, unit(11, "生产部", 0));
        choose(controller, R.id.lead, unit(1003, "王五", 1));
        choose(controller, R.id.choose_attendee, unit(1005, "孙七", 1), unit(12, "安全部", 0));
        // The second form below also passes 20 as its first argument to later, with a different
        // second argument, and expects room 3 to be taken. This only works if both values fall on
        // the same day.
        meetAt(form, time);
        ListAdapter rooms = form.gvAddress.getAdapter();
        int room = roomAt(rooms, 3);
        // As the assertions here and below read it, getIsUse 1 means free and 0 means taken. Room
        // 3 must be free before the booking.
        assertEquals(1, ((RoomEnity) rooms.getItem(room)).getIsUse());
        // getView with a null convertView builds a fresh row view. Clicking its ll_lay selects
        // that room on the form.
        click(rooms.getView(room, null, form.gvAddress).findViewById(R.id.ll_lay));

        click(form.create);
        Await.until("created", form::isFinishing);
        // Result code 1 is what the form hands back to its caller after a successful create.
        assertEquals(1, shadowOf(form).getResultCode());

        MeetCreateActivity again = createForm().get();
        meetAt(again, later(20, 15));
        ListAdapter taken = again.gvAddress.getAdapter();
        // On the second form, room 3 now reports 0 and its state label reads "已占用" (occupied).
        // Room 1 stays free, so the booking affects only the room that was chosen.
        assertEquals(0, ((RoomEnity) taken.getItem(roomAt(taken, 3))).getIsUse());
        assertEquals("已占用", ((TextView) taken.getView(roomAt(taken, 3), null, again.gvAddress)
                .findViewById(R.id.state)).getText().toString());
        assertEquals(1, ((RoomEnity) taken.getItem(roomAt(taken, 1))).getIsUse());
    }

    @Test
    public void changedUnitSendsNoLeadOfTheFormerUnit() {
        // Seeds a meeting directly for unit 11 with lead 1003, so the change form starts with a
        // lead from that unit.
        int id = MeetTaskApi.get().addMeeting(OfficeApi.OFFICE_USER, "班前会", 11, 1003, later(12, 8), 1,
                Collections.singletonList(1005));
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MeetingDetailActivity.class).putExtra("id", id).putExtra("tag", "1")).setup().get();
        Await.until("detail loaded", () -> detail.detail != null);
        click(detail.findViewById(R.id.tv_right));
        ActivityController<MeetChangeActivity> change = Robolectric.buildActivity(MeetChangeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        // Switching the unit to 12 must drop the lead chosen under unit 11. Create then refuses
        // with "请选择负责人" (choose a person in charge), and the activity stays open.
        choose(change, R.id.unit, unit(12, "安全部", 0));
        click(change.get().create);
        Await.until("refused", () -> "请选择负责人".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.get().isFinishing());
    }

    @Test
    public void listAndManagementTabsLeadToDetailAndChange() {
        int id = MeetTaskApi.get().addMeeting(OfficeApi.OFFICE_USER, "质量分析会", 11, 1003, later(10, 14), 2,
                Collections.singletonList(1005));
        // A bare Activity serves as the starting point for ToolsUtils.setOpenActivity. The
        // "MANAGER" entry it receives is expected to start ManagerActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsUtils.setOpenActivity(home, new MoreBaseEnity("MANAGER", "管理提升", ""));
        ManagerActivity hub = Await.start(shadowOf(home).getNextStartedActivity());
        click(hub.findViewById(R.id.meet));
        MeetingActivity meetings = Await.start(shadowOf(hub).getNextStartedActivity());
        // The first tab must list the new meeting too. Only its presence is checked here, and the
        // row index is discarded.
        rowOf(meetings, id);

        click(meetings.meetManage);
        int row = rowOf(meetings, id);
        MeetFragment managed = (MeetFragment) meetings.getFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("1", managed.meetType);
        // A ListView has no child views until it is measured and laid out. This pass at 480 by
        // 2000 pixels creates the rows, so getChildAt(row) exists, provided the row fits in the
        // 2000-pixel height.
        managed.lvMeet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        managed.lvMeet.layout(0, 0, 480, 2000);
        managed.lvMeet.getChildAt(row).performClick();
        Intent open = shadowOf(meetings).getNextStartedActivity();
        assertEquals(id, open.getIntExtra("id", 0));
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.title);
        Await.until("detail loaded", () -> "质量分析会".equals(title.getText().toString()));
        assertEquals("孙七", ((TextView) detail.findViewById(R.id.person)).getText().toString());

        click(detail.findViewById(R.id.tv_right));
        Intent changeIntent = shadowOf(detail).getNextStartedActivity();
        MeetChangeActivity change = Robolectric.buildActivity(MeetChangeActivity.class, changeIntent).setup().get();
        assertEquals("质量分析会", change.title.getText().toString());
        change.title.setText("质量分析会（改）");
        click(change.create);
        Await.until("changed", change::isFinishing);
        // Robolectric does not route a finished activity's result back to its caller, so result 1
        // is delivered by hand. The detail screen is then expected to reload and show the new
        // title.
        shadowOf(detail).receiveResult(changeIntent, 1, null);
        Await.until("detail reloaded", () -> "质量分析会（改）".equals(title.getText().toString()));
    }

    @Test
    public void newUnitSendsNoLeadOfTheFormerUnit() {
        ActivityController<MeetCreateActivity> controller = createForm();
        MeetCreateActivity form = controller.get();
        form.title.setText("安全例会");
        choose(controller, R.id.unit, unit(11, "生产部", 0));
        choose(controller, R.id.lead, unit(1003, "王五", 1));
        // The unit is changed after the lead was picked, the mirror case of the change-form test
        // above.
        choose(controller, R.id.unit, unit(12, "安全部", 0));
        meetAt(form, later(22, 9));
        // Room 0 is selected whatever its state, so the refusal can only come from the missing
        // lead.
        click(form.gvAddress.getAdapter().getView(0, null, form.gvAddress).findViewById(R.id.ll_lay));
        click(form.create);
        Await.until("refused", () -> "请选择负责人".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void createFormChecksTimeRoomAndFields() {
        MeetCreateActivity form = createForm().get();
        // The checks run in order: time, then room, then title. Each message appears only once the
        // earlier checks pass.
        click(form.create);
        assertEquals("请选择会议时间", ShadowToast.getTextOfLatestToast());

        click(form.time);
        pickTime(later(-1, 9));
        assertEquals("会议时间必须在当前时间之后", ShadowToast.getTextOfLatestToast());
        // A time in the past is refused while the picker dialog stays open. It is dismissed so it
        // does not linger into the next step.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        meetAt(form, later(21, 10));
        click(form.create);
        assertEquals("请选择参会地点", ShadowToast.getTextOfLatestToast());

        ListAdapter rooms = form.gvAddress.getAdapter();
        click(rooms.getView(0, null, form.gvAddress).findViewById(R.id.ll_lay));
        click(form.create);
        // This toast is awaited rather than read at once, so it may arrive after the click
        // returns.
        Await.until("refused", () -> "请输入会议名称".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
    }
}
