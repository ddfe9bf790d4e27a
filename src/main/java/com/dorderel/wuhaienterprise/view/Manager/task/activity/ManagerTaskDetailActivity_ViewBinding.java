/*
 * Connects the task-detail screen's views to ManagerTaskDetailActivity. The constructor finds each
 * view by id under one root view, casts it, and stores it in a field of the activity. Eight of
 * these views (back, team work, assigned, change, delete, complete, publish, refuse) are also kept
 * in this object and send their clicks to the activity's single onViewClicked handler. The base
 * binding runs first through super. unbind reverses the work: it nulls the activity's fields,
 * removes the eight click listeners and then unbinds the base class. It may run once per instance;
 * a second call throws.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class ManagerTaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ManagerTaskDetailActivity activity;

  /**
   * These clickable views are kept here only so unbind can remove their listeners. The activity's
   * fields point to the same views but are nulled before the listeners are removed.
   */
  private View llBackView;
  private View teamWorkView;
  private View assignedView;
  private View changeView;
  private View deleteView;
  private View completeView;
  private View publishView;
  private View refuseView;

  @UiThread
  public ManagerTaskDetailActivity_ViewBinding(ManagerTaskDetailActivity activity) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's window. The content view must already be set when this runs, or the required
    // lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ManagerTaskDetailActivity_ViewBinding(final ManagerTaskDetailActivity activity, View view) {
    super(activity, view);
    this.activity = activity;

    View view1;
    // findRequiredView throws IllegalStateException, naming this description, when the id is
    // absent. A layout missing any of these views therefore fails at bind time rather than with a
    // later NullPointerException.
    view1 = Utils.findRequiredView(view, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws if the layout declares a
    // different type under this id.
    activity.llBack = Utils.castView(view1, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view1;
    // The debouncing listener collapses rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once. Every clickable view shares that one handler, which must tell them apart
    // by the clicked view it receives.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Views that take no clicks are found and cast in one call. They get no listener, so no field
    // of this class is needed for them.
    activity.ivTitile = Utils.findRequiredViewAsType(view, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    activity.supervise = Utils.findRequiredViewAsType(view, R.id.supervise, "field 'supervise'", TextView.class);
    activity.mainDuty = Utils.findRequiredViewAsType(view, R.id.main_duty, "field 'mainDuty'", TextView.class);
    activity.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    activity.post = Utils.findRequiredViewAsType(view, R.id.post, "field 'post'", TextView.class);
    activity.grade = Utils.findRequiredViewAsType(view, R.id.grade, "field 'grade'", TextView.class);
    activity.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
    activity.llServe = Utils.findRequiredViewAsType(view, R.id.ll_serve, "field 'llServe'", LinearLayout.class);
    view1 = Utils.findRequiredView(view, R.id.team_work, "field 'teamWork' and method 'onViewClicked'");
    activity.teamWork = Utils.castView(view1, R.id.team_work, "field 'teamWork'", SimpleButton.class);
    teamWorkView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.assigned, "field 'assigned' and method 'onViewClicked'");
    activity.assigned = Utils.castView(view1, R.id.assigned, "field 'assigned'", SimpleButton.class);
    assignedView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The three MyListView fields and their TextView counterparts are bound independently. Nothing
    // here chooses which of each pair is shown.
    activity.lvTeamWork = Utils.findRequiredViewAsType(view, R.id.lv_team_work, "field 'lvTeamWork'", MyListView.class);
    activity.noTeamWork = Utils.findRequiredViewAsType(view, R.id.no_team_work, "field 'noTeamWork'", TextView.class);
    activity.lvAssigned = Utils.findRequiredViewAsType(view, R.id.lv_assigned, "field 'lvAssigned'", MyListView.class);
    activity.noAssigned = Utils.findRequiredViewAsType(view, R.id.no_assigned, "field 'noAssigned'", TextView.class);
    activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    activity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
    activity.lvZip = Utils.findRequiredViewAsType(view, R.id.lv_zip, "field 'lvZip'", MyListView.class);
    activity.noZip = Utils.findRequiredViewAsType(view, R.id.no_zip, "field 'noZip'", TextView.class);
    activity.startTime = Utils.findRequiredViewAsType(view, R.id.start_time, "field 'startTime'", TextView.class);
    activity.endTime = Utils.findRequiredViewAsType(view, R.id.end_time, "field 'endTime'", TextView.class);
    activity.llDays = Utils.findRequiredViewAsType(view, R.id.ll_days, "field 'llDays'", LinearLayout.class);
    activity.imgDays = Utils.findRequiredViewAsType(view, R.id.img_days, "field 'imgDays'", ImageView.class);
    activity.days = Utils.findRequiredViewAsType(view, R.id.days, "field 'days'", TextView.class);
    activity.news = Utils.findRequiredViewAsType(view, R.id.news, "field 'news'", LinearLayout.class);
    activity.msg = Utils.findRequiredViewAsType(view, R.id.msg, "field 'msg'", LinearLayout.class);
    activity.email = Utils.findRequiredViewAsType(view, R.id.email, "field 'email'", LinearLayout.class);
    activity.phone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'phone'", LinearLayout.class);
    activity.llBtn = Utils.findRequiredViewAsType(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // The five action buttons, change through refuse, follow the same find, cast, store and listen
    // steps. Each has its own listener instance, but all lead to the same handler.
    view1 = Utils.findRequiredView(view, R.id.change, "field 'change' and method 'onViewClicked'");
    activity.change = Utils.castView(view1, R.id.change, "field 'change'", SimpleButton.class);
    changeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.delete, "field 'delete' and method 'onViewClicked'");
    activity.delete = Utils.castView(view1, R.id.delete, "field 'delete'", SimpleButton.class);
    deleteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.complete, "field 'complete' and method 'onViewClicked'");
    activity.complete = Utils.castView(view1, R.id.complete, "field 'complete'", SimpleButton.class);
    completeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.publish, "field 'publish' and method 'onViewClicked'");
    activity.publish = Utils.castView(view1, R.id.publish, "field 'publish'", SimpleButton.class);
    publishView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    activity.refuse = Utils.castView(view1, R.id.refuse, "field 'refuse'", SimpleButton.class);
    refuseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method still reach the
    // activity.
    ManagerTaskDetailActivity activity = this.activity;
    // A null target means unbind already ran. Throwing here makes a double unbind visible instead
    // of failing later on the nulled view fields below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling these fields drops the activity's references to the view hierarchy. Any activity
    // code that reads them after unbind gets null.
    activity.llBack = null;
    activity.ivTitile = null;
    activity.title = null;
    activity.supervise = null;
    activity.mainDuty = null;
    activity.name = null;
    activity.post = null;
    activity.grade = null;
    activity.type = null;
    activity.llServe = null;
    activity.teamWork = null;
    activity.assigned = null;
    activity.lvTeamWork = null;
    activity.noTeamWork = null;
    activity.lvAssigned = null;
    activity.noAssigned = null;
    activity.webView = null;
    activity.content = null;
    activity.lvZip = null;
    activity.noZip = null;
    activity.startTime = null;
    activity.endTime = null;
    activity.llDays = null;
    activity.imgDays = null;
    activity.days = null;
    activity.news = null;
    activity.msg = null;
    activity.email = null;
    activity.phone = null;
    activity.llBtn = null;
    activity.change = null;
    activity.delete = null;
    activity.complete = null;
    activity.publish = null;
    activity.refuse = null;

    // Each listener is an anonymous class holding the activity, so removing it from its view
    // breaks that link if the view outlives this binding. Every one of these fields is non-null
    // here because the constructor assigned all eight.
    llBackView.setOnClickListener(null);
    llBackView = null;
    teamWorkView.setOnClickListener(null);
    teamWorkView = null;
    assignedView.setOnClickListener(null);
    assignedView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;

    // The base binding is cleared last, after this class's own fields, reversing the constructor
    // where super ran first.
    super.unbind();
  }
}
