/*
 * Binds MeetingActivity's back view, title text, two tab views and fragment container by id under
 * the given root. Clicks on the back view and both tabs go to the activity's single onViewClicked,
 * which switches on the view id. These three clickable views are also held here so unbind can
 * detach their listeners after clearing the activity's fields. unbind may be called only once.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class MeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeetingActivity target;

  private View llBackView;

  private View meetListView;

  private View meetManageView;

  @UiThread
  public MeetingActivity_ViewBinding(MeetingActivity target) {
    // Searches the window's decor view, so every id must exist in the activity's window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: a missing ll_back throws with this description instead of leaving llBack
    // null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.meetList, "field 'meetList' and method 'onViewClicked'");
    // castView throws, naming the field, if the meetList view is not a TextView.
    target.meetList = Utils.castView(view, R.id.meetList, "field 'meetList'", TextView.class);
    meetListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meetManage, "field 'meetManage' and method 'onViewClicked'");
    target.meetManage = Utils.castView(view, R.id.meetManage, "field 'meetManage'", TextView.class);
    meetManageView = view;
    // Like the other tab, this passes the view itself, so onViewClicked can tell meetManage from
    // meetList by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flContainer has no listener, so no reference to it is held here.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MeetingActivity target = this.target;
    // target is cleared first, so a repeat call throws IllegalStateException instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.meetList = null;
    target.meetManage = null;
    target.flContainer = null;

    // The listeners capture the activity, so they are removed before the held views are dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    meetListView.setOnClickListener(null);
    meetListView = null;
    meetManageView.setOnClickListener(null);
    meetManageView = null;

    // The base binding cleans up last.
    super.unbind();
  }
}
