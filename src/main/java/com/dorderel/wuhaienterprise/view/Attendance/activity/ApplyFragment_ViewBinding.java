/*
 * Wires ApplyFragment's annotated fields to views in the inflated layout and routes taps on the
 * record view to onViewClicked. The constructor looks up every required view by id and assigns it
 * to the target. unbind reverses this, and it may run only once per binding.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;

public class ApplyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ApplyFragment target;

  private View recordView;

  /**
   * Each findRequiredView lookup throws if its id is missing from the layout. The quoted field
   * names appear only in that error message.
   */
  public ApplyFragment_ViewBinding(final ApplyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.applyGrid = Utils.findRequiredViewAsType(source, R.id.apply_grid, "field 'applyGrid'", GridView.class);
    target.llLeave = Utils.findRequiredViewAsType(source, R.id.ll_leave, "field 'llLeave'", LinearLayout.class);
    target.llAddCard = Utils.findRequiredViewAsType(source, R.id.ll_add_card, "field 'llAddCard'", LinearLayout.class);
    target.llShifts = Utils.findRequiredViewAsType(source, R.id.ll_shifts, "field 'llShifts'", LinearLayout.class);
    target.llSignIn = Utils.findRequiredViewAsType(source, R.id.ll_sign_in, "field 'llSignIn'", LinearLayout.class);
    target.llTravel = Utils.findRequiredViewAsType(source, R.id.ll_travel, "field 'llTravel'", LinearLayout.class);
    target.llOutside = Utils.findRequiredViewAsType(source, R.id.ll_outside, "field 'llOutside'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordView = view;
    // The debouncing listener adds its own guard against rapid repeat clicks, on top of the
    // isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyFragment target = this.target;
    // A second unbind finds target already null and throws, which makes repeated unbinding fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyGrid = null;
    target.llLeave = null;
    target.llAddCard = null;
    target.llShifts = null;
    target.llSignIn = null;
    target.llTravel = null;
    target.llOutside = null;
    target.record = null;

    // The listener is removed before the reference is dropped, so the record view no longer calls
    // back into the fragment.
    recordView.setOnClickListener(null);
    recordView = null;

    super.unbind();
  }
}
