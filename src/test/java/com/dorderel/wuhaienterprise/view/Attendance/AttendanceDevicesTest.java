package com.dorderel.wuhaienterprise.view.Attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.stub.AttendanceApi;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceMapActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceOperateActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceSignInActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.LookPicActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.OnLineVedioPlayActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.PersonStatisticActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.VedioActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.VedioPlayActivity;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;

import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.STAFF;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.click;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.doneCard;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.openFromTile;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.punch;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.row;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.session;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.shown;
import static com.dorderel.wuhaienterprise.view.Attendance.AttendanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance II: punching by place and by video with the face check, the month calendar, pictures and video. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDevicesTest {

    static final String OUTSIDE = "106.8354,39.6736";   // some 850 m east of the group's place
    /**
     * The API's state, reset before each test: its group settings, the stored faces, and the
     * sign-ins and punches it accepted.
     */
    AttendanceApi api;

    @Before
    public void setUp() {
        api = AttendanceTest.reset();
        // Clearing the camera property keeps a picture written by an earlier test from reaching
        // this test's recorder.
        System.clearProperty("wuhai.camera");
        session(STAFF);
    }

    @After
    public void tearDown() {
        // Expiring the tokens ends the session opened in setUp, so it does not carry over into
        // other test classes.
        StandInServer.get().expireTokens();
    }

    @Test
    public void signInInsideThePlaceIsStoredOutsideRefused() throws Exception {
        AttendanceActivity activity = openFromTile();
        Await.until("slots shown", () -> row(activity, 1) != null);
        click(activity.findViewById(R.id.tab_apply));
        GridView grid = activity.findViewById(R.id.apply_grid);
        // The apply tab's grid is ready once it lists six forms; the sixth, at index 5, opens the
        // sign-in screen.
        Await.until("forms listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        click(grid.getAdapter().getView(5, null, grid));
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendanceSignInActivity.class.getName(), signIn.getComponent().getClassName());

        AttendanceSignInActivity inside = Robolectric.buildActivity(AttendanceSignInActivity.class, signIn).setup().get();
        TextView button = inside.findViewById(R.id.btn);
        // The button's label changes once the position is known to be in range, and the map then
        // shows one circle for the allowed place.
        Await.until("in range", () -> "现 在 签 到".equals(button.getText().toString()));
        assertEquals("当前地点：乌海市海勃湾区", text(inside.getWindow().getDecorView(), R.id.now_add));
        assertEquals(1, ((MapView) inside.findViewById(R.id.map)).getMap().getCircles().size());
        click(button);
        Await.until("signed in", inside::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11055, api.signIns.get(0).get("sid").getAsInt());

        System.setProperty("wuhai.location", OUTSIDE);
        // The same intent is used again with the position now outside, so the location is the only
        // thing that differs between the two screens.
        AttendanceSignInActivity outside = Robolectric.buildActivity(AttendanceSignInActivity.class, signIn).setup().get();
        TextView refused = outside.findViewById(R.id.btn);
        Await.until("out of range", () -> "不在范围内，无法签到".equals(refused.getText().toString()));
        assertTrue(!refused.isEnabled());
    }

    @Test
    public void punchOutsideThePlaceIsRefusedInsideOneShowsOnTheMap() throws Exception {
        System.setProperty("wuhai.location", OUTSIDE);
        AttendanceActivity outside = openFromTile();
        // Outside the place, the first slot offers no punch and shows an outside-duty application
        // instead.
        Await.until("slots shown", () -> row(outside, 1) != null && "无法打卡".equals(text(row(outside, 0), R.id.clock)));
        assertEquals("申请外出", text(row(outside, 0), R.id.apply_out));
        // A punch sent straight through the API from OUTSIDE is refused with a message, and
        // nothing is stored.
        assertEquals("不在考勤范围内，无法打卡", punch(OUTSIDE, "").get("MESSAGE").getAsString());
        assertTrue(api.punches.isEmpty());

        // This position differs from OUTSIDE only by 0.01 in the first coordinate, and the punch
        // is accepted with status 0.
        assertEquals(0, punch("106.8254,39.6736", "").get("STATUS").getAsInt());
        AttendanceActivity inside = openFromTile();
        Await.until("record shown", () -> row(inside, 1) != null && shown(row(inside, 0), R.id.complete));
        click(row(inside, 0).findViewById(R.id.complete_address));
        Intent place = shadowOf(inside).getNextStartedActivity();
        assertEquals(AttendanceMapActivity.class.getName(), place.getComponent().getClassName());
        AttendanceMapActivity map = Robolectric.buildActivity(AttendanceMapActivity.class, place).setup().get();
        MapView view = map.findViewById(R.id.map);
        // The map draws its place asynchronously; the test expects one circle of radius 200 and
        // the named marker.
        Await.until("places drawn", () -> view.getMap().getCircles().size() == 1);
        assertEquals("乌海企业大厦", view.getMap().getMarkers().get(0).getTitle());
        assertEquals(200, view.getMap().getCircles().get(0).getRadius(), 0);
    }

    @Test
    public void leavingTheOfficeWifiEndsWifiPunching() {
        // With the position outside, the punch offered here rests on Wi-Fi. The group's list is
        // replaced by a single pair, and the scan result matches it in both SSID and BSSID.
        System.setProperty("wuhai.location", OUTSIDE);
        api.group.wifi.clear();
        api.group.wifi.add(new String[]{"WH-OFFICE", "aa:bb:cc:dd:ee:ff"});
        ScanResult office = new ScanResult();
        office.SSID = "WH-OFFICE";
        office.BSSID = "aa:bb:cc:dd:ee:ff";
        ShadowWifiManager wifi = shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
        wifi.setScanResults(Collections.singletonList(office));
        AttendanceActivity activity = openFromTile();
        Await.until("wifi punch offered", () -> row(activity, 1) != null && "上班打卡".equals(text(row(activity, 0), R.id.clock)));

        // After the scan comes back empty, switching tabs away and back makes the clock tab check
        // again, and the slot now refuses the punch.
        wifi.setScanResults(Collections.<ScanResult>emptyList());
        click(activity.findViewById(R.id.tab_apply));
        click(activity.findViewById(R.id.tab_clock));
        Await.until("punch refused off the office", () -> row(activity, 1) != null && "无法打卡".equals(text(row(activity, 0), R.id.clock)));
    }

    /** The on-duty slot's video punch: the recorder screen it opens, and a recording there. */
    private VedioActivity record(AttendanceActivity activity, String seen) throws Exception {
        // When seen is given, its UTF-8 bytes go into a temp file and wuhai.camera points at that
        // file, as the picture the recorder takes. With null, the property stays as the caller
        // left it.
        if (seen != null) {
            File picture = File.createTempFile("camera", ".jpg");
            Files.write(picture.toPath(), seen.getBytes(StandardCharsets.UTF_8));
            System.setProperty("wuhai.camera", picture.getPath());
        }
        // The on-duty slot must offer a punch before its llclock area is tapped, because that tap
        // opens the recorder.
        Await.until("slots shown", () -> row(activity, 1) != null && "上班打卡".equals(text(row(activity, 0), R.id.clock)));
        click(row(activity, 0).findViewById(R.id.llclock));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VedioActivity.class.getName(), intent.getComponent().getClassName());
        VedioActivity recorder = Robolectric.buildActivity(VedioActivity.class, intent).setup().get();
        // Clicking the first child of cameraView starts the recording.
        click(((ViewGroup) recorder.findViewById(R.id.cameraView)).getChildAt(0));
        return recorder;
    }

    @Test
    public void videoPunchCompletesWhenTheFaceIsTheUsers() throws Exception {
        // With videoOpen set to 1, the on-duty slot leads to the recorder. The stored face for
        // E1001 has the same bytes that the camera returns, so the face check matches.
        api.group.videoOpen = 1;
        api.faces.put("E1001", "张三的脸".getBytes(StandardCharsets.UTF_8));
        AttendanceActivity activity = openFromTile();
        VedioActivity recorder = record(activity, "张三的脸");
        // The punch is done when the done card appears; by then the recorder has finished and the
        // API holds exactly one punch.
        Await.until("punch done", () -> doneCard() != null);
        assertTrue(recorder.isFinishing());
        assertEquals("上班打卡成功", text(doneCard(), R.id.clock_tips));
        assertEquals(1, api.punches.size());
    }

    @Test
    public void videoOfAnotherFaceOrOfNoFaceIsRefused() throws Exception {
        api.group.videoOpen = 1;
        api.faces.put("E1001", "张三的脸".getBytes(StandardCharsets.UTF_8));
        AttendanceActivity activity = openFromTile();
        // A picture whose bytes differ from the stored face is refused with a toast, and the
        // recorder stays open.
        VedioActivity other = record(activity, "李四的脸");
        Await.until("refused", () -> "请本人打卡或确认人脸库中是否存在当前视频中的人员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!other.isFinishing());

        // With the property cleared, no picture is taken and a different toast appears. The slot
        // still offers a punch because nothing was stored.
        System.clearProperty("wuhai.camera");
        VedioActivity none = record(activity, null);
        Await.until("no face", () -> "请正视摄像头重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
        none.onBackPressed();
        assertTrue(none.isFinishing());
        assertTrue(api.punches.isEmpty());
    }

    @Test
    public void monthCalendarShowsTheStoredRecords() throws Exception {
        // The punch with the remark 开会 gives the month screen a record to show.
        assertEquals(0, punch("106.8254,39.6736", "开会").get("STATUS").getAsInt());
        PersonStatisticActivity statistic = Robolectric.buildActivity(PersonStatisticActivity.class).setup().get();
        ExpandableListView groups = statistic.findViewById(R.id.list);
        Await.until("month shown", () -> groups.getExpandableListAdapter() != null);
        groups.expandGroup(0);
        // After group 0 is expanded, flat position 1 is that group's first child; clicking it
        // opens the day screen.
        groups.performItemClick(null, 1, 0);
        Intent day = shadowOf(statistic).getNextStartedActivity();
        assertEquals(AttendanceOperateActivity.class.getName(), day.getComponent().getClassName());

        AttendanceOperateActivity calendar = Robolectric.buildActivity(AttendanceOperateActivity.class, day).setup().get();
        ListView punches = calendar.findViewById(R.id.lv_data);
        Await.until("day shown", () -> punches.getAdapter() != null && punches.getAdapter().getCount() == 1);
        View slot = punches.getAdapter().getView(0, null, punches);
        assertEquals("上班时间  23:59", text(slot, R.id.time));
        assertEquals("开会", text(slot, R.id.remark));
        assertEquals("今日打卡1次", text(calendar.getWindow().getDecorView(), R.id.tips));
        int today = LocalDate.now().getDayOfMonth();
        CalendarView month = calendar.findViewById(R.id.calendarView);
        // Today's cell, which holds the stored record, is drawn with this background color.
        assertEquals(0xFF40db25, ((ColorDrawable) cell(month, today).getBackground()).getColor());

        // Picks a day other than today in the same month: day 1, or day 2 when today is the 1st.
        // That day has no record, so the no-data view and the apply entry show.
        click(cell(month, today == 1 ? 2 : 1));
        Await.until("empty day", () -> calendar.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertTrue(shown(calendar.getWindow().getDecorView(), R.id.apply));
    }

    /** The day's cell of the month grid. */
    private static TextView cell(View view, int day) {
        // The search is depth-first, and the first clickable TextView whose text is exactly the
        // day number wins. A text showing the number that is not clickable is passed over, and
        // null means no cell matched.
        if (view instanceof TextView && view.isClickable() && String.valueOf(day).equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = cell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pictureAndVideoScreensShowTheirFileAndClose() {
        // The picture path points at no real file; the screen still opens with its title, and
        // tapping the photo closes it.
        Intent picture = new Intent().putExtra("path", "file:///nowhere.jpg");
        LookPicActivity look = Robolectric.buildActivity(LookPicActivity.class, picture).setup().get();
        assertEquals("图片查看", text(look.getWindow().getDecorView(), R.id.iv_titile));
        click(look.findViewById(R.id.photo));
        assertTrue(look.isFinishing());

        // One intent with a file extra serves both video screens; each one closes from its back or
        // play control.
        Intent video = new Intent().putExtra("file", "http://127.0.0.1/v.mp4");
        OnLineVedioPlayActivity online = Robolectric.buildActivity(OnLineVedioPlayActivity.class, video).setup().get();
        assertEquals("视频查看", text(online.getWindow().getDecorView(), R.id.iv_titile));
        click(online.findViewById(R.id.ll_back));
        assertTrue(online.isFinishing());

        VedioPlayActivity play = Robolectric.buildActivity(VedioPlayActivity.class, video).setup().get();
        click(play.findViewById(R.id.play));
        assertTrue(play.isFinishing());
    }
}
