/*
 * Binds each view field of ClockFragment to the view with the matching id inside the source view,
 * after the base binding has done its own binding, and unbind clears those fields again. Each
 * lookup fails at once when the id is missing or the view has another type, so the layout must
 * contain all ten views. unbind works only once per binding, because it empties target before
 * anything else.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;
import com.dorderel.wuhaienterprise.widget.ShowEmpty;

public class ClockFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and emptied by unbind; a null value marks the binding as already
   * released.
   */
  private ClockFragment target;

  public ClockFragment_ViewBinding(ClockFragment target, View source) {
    super(target, source);

    this.target = target;

    // The string is only used in the failure message that names the field whose view could not be
    // found or cast.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'tvSchedule'", TextView.class);
    target.ll_flight = Utils.findRequiredViewAsType(source, R.id.ll_flight, "field 'll_flight'", LinearLayout.class);
    target.fligth = Utils.findRequiredViewAsType(source, R.id.fligth, "field 'fligth'", TextView.class);
    target.attendanceList = Utils.findRequiredViewAsType(source, R.id.attendance_list, "field 'attendanceList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", ShowEmpty.class);
  }

  @Override
  public void unbind() {
    ClockFragment target = this.target;
    // Emptying target first makes a second unbind call throw here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.group = null;
    target.week = null;
    target.date = null;
    target.tvSchedule = null;
    target.ll_flight = null;
    target.fligth = null;
    target.attendanceList = null;
    target.emptyLayout = null;

    // The fragment's own fields are cleared before the base binding releases what it bound.
    super.unbind();
  }
}
