/*
 * Attaches an AttendanceActivity to its view tree. The constructor resolves fourteen field views
 * plus iv_right by id and writes them into the activity's fields. Clicks on ll_back, the four tab
 * buttons and iv_right all go to the activity's onViewClicked(View), which then branches on the
 * clicked view's id. unbind clears those fields, removes the six listeners and hands over to the
 * base binding; calling it a second time throws.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class AttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceActivity target;

  /**
   * One field per view that gets a click listener, held so unbind can remove each listener from
   * the exact view it was set on.
   */
  private View llBackView;
  private View tabClockView;
  private View tabApplyView;
  private View tabStatisticView;
  private View tabApproveView;
  private View ivRightView;

  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // When no root is given, the window's decor view is the root, so every id is searched across
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails on an id missing from the layout, and castView fails when the found
    // view is not the field's type, so a mismatch stops binding here.
    target.llBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'"), R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. This works alongside the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.tabClock = Utils.castView(view = Utils.findRequiredView(source, R.id.tab_clock, "field 'tabClock' and method 'onViewClicked'"), R.id.tab_clock, "field 'tabClock'", RadioButton.class);
    tabClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are plain View fields, so they are found without a cast.
    target.lineClock = Utils.findRequiredView(source, R.id.line_clock, "field 'lineClock'");
    target.tabApply = Utils.castView(view = Utils.findRequiredView(source, R.id.tab_apply, "field 'tabApply' and method 'onViewClicked'"), R.id.tab_apply, "field 'tabApply'", RadioButton.class);
    tabApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineApply = Utils.findRequiredView(source, R.id.line_apply, "field 'lineApply'");
    target.tabStatistic = Utils.castView(view = Utils.findRequiredView(source, R.id.tab_statistic, "field 'tabStatistic' and method 'onViewClicked'"), R.id.tab_statistic, "field 'tabStatistic'", RadioButton.class);
    tabStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineStatistic = Utils.findRequiredView(source, R.id.line_statistic, "field 'lineStatistic'");
    // The tab_review button is stored in the field named tabApprove, and the activity's switch
    // tests R.id.tab_review for the same button.
    target.tabApprove = Utils.castView(view = Utils.findRequiredView(source, R.id.tab_review, "field 'tabApprove' and method 'onViewClicked'"), R.id.tab_review, "field 'tabApprove'", RadioButton.class);
    tabApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineApprove = Utils.findRequiredView(source, R.id.line_approve, "field 'lineApprove'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.noPermission = Utils.findRequiredViewAsType(source, R.id.no_permission, "field 'noPermission'", LinearLayout.class);
    // iv_right gets a click listener but no field, so the activity can react to it without holding
    // the view.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.tvRight = null;
    target.rgTab = null;
    target.tabClock = null;
    target.lineClock = null;
    target.tabApply = null;
    target.lineApply = null;
    target.tabStatistic = null;
    target.lineStatistic = null;
    target.tabApprove = null;
    target.lineApprove = null;
    target.flContainer = null;
    target.noPermission = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tabClockView.setOnClickListener(null);
    tabClockView = null;
    tabApplyView.setOnClickListener(null);
    tabApplyView = null;
    tabStatisticView.setOnClickListener(null);
    tabStatisticView = null;
    tabApproveView.setOnClickListener(null);
    tabApproveView = null;
    // Removing the listeners releases the anonymous classes' hold on target, so the views no
    // longer keep the activity reachable through them.
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    super.unbind();
  }
}
