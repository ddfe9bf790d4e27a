/*
 * Robolectric tests of the gesture lock screen: setting a gesture by drawing it twice, refusing
 * short, mismatched and repeatedly wrong gestures, and resetting through an SMS code checked by
 * the server object. The stored "GESTURE" preference decides whether the screen opens in set or
 * verify mode, and a successful reset clears it. draw simulates one touch stroke by mapping dot
 * numbers to cell centres on the lock view.
 */
package com.dorderel.wuhaienterprise.view.home;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.Await;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.stub.StandInServer;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.view.home.activity.GestureActivity;
import com.dorderel.wuhaienterprise.widget.gesturelock.GestureLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    private static final String PHONE = "13800000000";
    /**
     * The server object is used to read the last code it issued for a phone number.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.get();
    }

    @Test
    public void setGestureTwiceThenVerifyIt() {
        GestureActivity activity = open();
        draw(activity, 0, 1, 2, 5, 8);
        assertEquals(activity.getString(R.string.gesture_draw_again), tip(activity));
        draw(activity, 0, 1, 2, 5, 8);
        // The gesture is stored as the dot numbers joined in order.
        assertEquals("01258", PreferencesUtil.getString(activity, "GESTURE", ""));
        assertTrue(activity.isFinishing());

        GestureActivity again = open();
        assertEquals(again.getString(R.string.gesture_verify), tip(again));
        draw(again, 0, 1, 2, 5, 8);
        // After a correct verify, the tip changes to the draw prompt.
        assertEquals(again.getString(R.string.gesture_draw), tip(again));
    }

    @Test
    public void shortMismatchedAndWrongGesturesAreRefused() {
        GestureActivity activity = open();
        // Three dots are refused as too short, while the four-dot stroke that follows is taken as
        // a first draw.
        draw(activity, 0, 1, 2);
        assertEquals(activity.getString(R.string.gesture_too_short), tip(activity));
        draw(activity, 0, 1, 2, 5);
        draw(activity, 0, 3, 6, 7);
        assertEquals(activity.getString(R.string.gesture_mismatch), tip(activity));
        assertEquals("", PreferencesUtil.getString(activity, "GESTURE", ""));

        PreferencesUtil.putString(activity, "GESTURE", "01258");
        GestureActivity verify = open();
        // Four wrong attempts show the wrong-gesture tip with no dialog open. The fifth brings up
        // the dialog.
        for (int i = 0; i < 4; i++) {
            draw(verify, 6, 7, 8, 5);
        }
        assertEquals(verify.getString(R.string.gesture_wrong), tip(verify));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        draw(verify, 6, 7, 8, 5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forgotGestureChecksSmsCodeWithServer() {
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "GESTURE", "01258");
        GestureActivity activity = open();
        activity.findViewById(R.id.tv_forget).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(PHONE);
        // The previous code is captured so the wait can tell when a new one has been issued. The
        // disabled send button shows that the request went through.
        String before = server.lastCode(PHONE);
        dialog.findViewById(R.id.tv_send_code).performClick();
        Await.until("code sent", () -> server.lastCode(PHONE) != null && !server.lastCode(PHONE).equals(before)
                && !dialog.findViewById(R.id.tv_send_code).isEnabled());

        ((EditText) dialog.findViewById(R.id.et_code)).setText("x" + server.lastCode(PHONE));
        dialog.findViewById(R.id.btn_confirm).performClick();
        Await.until("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01258", PreferencesUtil.getString(activity, "GESTURE", ""));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        dialog.findViewById(R.id.btn_confirm).performClick();
        String reset = activity.getString(R.string.gesture_reset);
        // With the right code, a reset toast appears, the dialog closes, the gesture is cleared
        // and the screen returns to draw mode.
        Await.until("checked", () -> reset.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("", PreferencesUtil.getString(activity, "GESTURE", ""));
        assertEquals(activity.getString(R.string.gesture_draw), tip(activity));
    }

    private static GestureActivity open() {
        GestureActivity activity = Robolectric.buildActivity(GestureActivity.class).setup().get();
        // Idling the main looper runs posted main-thread work before the test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String tip(GestureActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    /** One stroke across the dots (0-8, row by row) of the square lock view. */
    private static void draw(GestureActivity activity, int... dots) {
        GestureLockView view = activity.findViewById(R.id.gesture_lock);
        // Dot d sits at column d % 3 and row d / 3 of a square view. For a width of 900, cell is
        // 300, and dot 5 is at (2.5 × 300, 1.5 × 300) = (750, 450).
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs one step more than there are dots: DOWN on the first dot, MOVE on each
        // following dot, and a final UP that Math.min places on the last dot. For dots 0, 1, 2,
        // this gives DOWN at 0, MOVE at 1, MOVE at 2, UP at 2.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t, action, (dot % 3 + 0.5f) * cell, (dot / 3 + 0.5f) * cell, 0);
            view.dispatchTouchEvent(event);
            // Each obtained MotionEvent is returned to the pool after dispatch.
            event.recycle();
        }
    }
}
