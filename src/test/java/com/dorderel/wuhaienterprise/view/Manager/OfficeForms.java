package com.dorderel.wuhaienterprise.view.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.ManagerChooseList;
import com.dorderel.wuhaienterprise.enity.ManagerUnitBean;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerChooseActivity;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the office forms' tests do as the user: click, pick a time, come back from the people picker. */
public final class OfficeForms {

    private OfficeForms() {
    }

    /** A click, then the main looper runs (ButterKnife re-enables clicks by a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time ("yyyy-MM-dd HH:mm") days from now at that hour. */
    public static String later(int days, int hour) {
        return LocalDateTime.now().plusDays(days).withHour(hour).withMinute(0)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Turns the wheels of the time dialog open to time and confirms. */
    public static void pickTime(String time) {
        TimeSelectorView picker = ShadowDialog.getLatestDialog().findViewById(R.id.time);
        picker.setTime(time);
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(1));
    }

    public static ManagerUnitBean unit(int id, String name, int type) {
        ManagerUnitBean bean = new ManagerUnitBean();
        bean.setId(id);
        bean.setName(name);
        bean.setType(type);
        bean.setDeptName(type == 0 ? "乌海企业" : "生产部");
        return bean;
    }

    /** Clicks a field that opens the people picker and comes back with these picks (as its sure does). */
    public static void choose(ActivityController<? extends Activity> form, int field, ManagerUnitBean... picks) {
        click(form.get().findViewById(field));
        Intent picker = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(ManagerChooseActivity.class.getName(), picker.getComponent().getClassName());
        ManagerChooseList.setChooseList(new ArrayList<>(Arrays.asList(picks)));
        form.pause().resume();
    }
}
