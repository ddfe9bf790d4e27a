/*
 * Attaches AttendanceOperateActivity's fields to views found under a root view, and sends clicks
 * on the back container, the right-hand title text and the apply text to the activity's
 * onViewClicked. The constructor must run before the activity touches any of these fields. unbind
 * reverses the binding: it nulls the fields, detaches the three click listeners and then hands
 * over to the base binding. Every lookup is by resource id, and every one is required.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class AttendanceOperateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private AttendanceOperateActivity target;

  /**
   * The clickable views are kept apart from the activity fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View llBackView;

  private View tvRightView;

  private View applyView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups find nothing.
   */
  public AttendanceOperateActivity_ViewBinding(AttendanceOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceOperateActivity_ViewBinding(final AttendanceOperateActivity target,
      View source) {
    // The base binding runs first, so its fields are filled before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // layout missing any of these ids fails at bind time instead of later through a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops clicks that come too soon after another, before onViewClicked
    // runs. The activity gets the clicked view and tells the three click sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and checks the cast against the given class in one
    // step.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.rules = Utils.findRequiredViewAsType(source, R.id.rules, "field 'rules'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", LinearLayout.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'tvNowTime'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", LinearLayout.class);
    target.has_data = Utils.findRequiredViewAsType(source, R.id.has_data, "field 'has_data'", LinearLayout.class);
    target.lv_apply = Utils.findRequiredViewAsType(source, R.id.lv_apply, "field 'lv_apply'", ListView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_apply is bound as a ListView, like lv_apply; the cast fails at bind time if the layout
    // declares another view type for this id.
    target.ll_apply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'll_apply'", ListView.class);
  }

  @Override
  public void unbind() {
    AttendanceOperateActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivLeft = null;
    target.ivTitile = null;
    target.tvRight = null;
    target.ivRight = null;
    target.number = null;
    target.toolBar = null;
    target.photo = null;
    target.name = null;
    target.group = null;
    target.rules = null;
    target.sc = null;
    target.calendarLayout = null;
    target.tvNowTime = null;
    target.mCalendarView = null;
    target.clock = null;
    target.has_data = null;
    target.lv_apply = null;
    target.tips = null;
    target.lv_data = null;
    target.ll_nodata = null;
    target.apply = null;
    target.ll_apply = null;

    // The listeners are cleared so the views stop holding the anonymous listeners, which reference
    // the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    applyView.setOnClickListener(null);
    applyView = null;

    super.unbind();
  }
}
