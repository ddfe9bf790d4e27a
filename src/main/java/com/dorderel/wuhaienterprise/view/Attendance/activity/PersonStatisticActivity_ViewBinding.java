/*
 * Connects a PersonStatisticActivity's fields to views found under a root view and sends taps on
 * six of them to its onViewClicked(View). The constructor fills the target's fields and installs
 * the listeners, and unbind undoes both. unbind may run only once. The clickable views are also
 * kept in this object's own fields, so unbind can still remove their listeners after the target's
 * fields are cleared.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

/**
 * Binds PersonStatisticActivity's views and sends taps on back, last, next, month, week and rules
 * to onViewClicked(View).
 */
public class PersonStatisticActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonStatisticActivity target;

  private View llBackView;
  private View lastView;
  private View nextView;
  private View llWeekView;
  private View llMonthView;
  private View rulesView;

  @UiThread
  public PersonStatisticActivity_ViewBinding(PersonStatisticActivity target) {
    // With no root given, the binding searches the activity's whole window, starting at its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonStatisticActivity_ViewBinding(final PersonStatisticActivity target, View source) {
    // The base binding is set up first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this field and method when the
    // id is missing under source, so a layout without the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView throws when the found view is not a LinearLayout, naming the field in the message.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A DebouncingOnClickListener ignores further taps until the main thread has handled the
    // pending one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no taps are found and type-checked in one call and are not kept here.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    // The back, last, next, week, month and rules views all share one handler, which gets the
    // tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", LinearLayout.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", LinearLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'exListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onViewClicked'");
    target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    llWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onViewClicked'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rules, "field 'rules' and method 'onViewClicked'");
    target.rules = Utils.castView(view, R.id.rules, "field 'rules'", TextView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonStatisticActivity target = this.target;
    // A second unbind throws. target is cleared before the other steps, so this binding cannot be
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to these views.
    target.llBack = null;
    target.ivTitile = null;
    target.photo = null;
    target.name = null;
    target.group = null;
    target.tvDate = null;
    target.last = null;
    target.next = null;
    target.exListView = null;
    target.llWeek = null;
    target.llMonth = null;
    target.rules = null;

    // Listeners are removed through this object's own references because the target's fields are
    // already null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    llWeekView.setOnClickListener(null);
    llWeekView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;

    // The base binding is cleared last, after this class's own bindings.
    super.unbind();
  }
}
