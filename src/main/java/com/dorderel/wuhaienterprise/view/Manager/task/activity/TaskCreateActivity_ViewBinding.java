/*
 * Connects the task-creation screen's layout to the fields of a TaskCreateActivity and sends taps
 * on ten of its views to that activity's onViewClicked. The constructor lets the base class bind
 * its own views first. It then finds each required view by id, casts it to the field's type and
 * stores it on the activity. For each clickable view it also keeps a private reference and
 * attaches a debouncing listener. unbind undoes this: it nulls the activity's fields, removes
 * every listener through the kept references, then lets the base class clear its bindings, and it
 * throws if called a second time.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class TaskCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks these bindings as already
   * cleared.
   */
  private TaskCreateActivity target;

  /**
   * Private copies of the clickable views. unbind nulls the activity's fields before it removes
   * the listeners, so it cannot reach these views through those fields and needs these copies.
   */
  private View llBackView;
  private View superviseView;
  private View mainDutyView;
  private View teamWorkView;
  private View assignedView;
  private View zipChooseView;
  private View startTimeView;
  private View endTimeView;
  private View saveView;
  private View publishView;

  @UiThread
  public TaskCreateActivity_ViewBinding(TaskCreateActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCreateActivity_ViewBinding(final TaskCreateActivity target, View source) {
    // Base class views are bound before any lookup in this class, and unbind clears them in the
    // reverse order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this field and method
    // description if the id is not in the layout. A missing view therefore fails at bind time, not
    // later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, and its message reuses the same
    // kind of description.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // All clickable views share one handler, so onViewClicked has to tell them apart by the id of
    // the view it receives. The debouncing listener drops a repeat tap that arrives before it
    // re-enables itself, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.titleCount = Utils.findRequiredViewAsType(source, R.id.title_count, "field 'titleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supervise, "field 'supervise' and method 'onViewClicked'");
    target.supervise = Utils.castView(view, R.id.supervise, "field 'supervise'", TextView.class);
    superviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // On this screen mainDuty is clickable; the serve screen's binding only looks it up.
    view = Utils.findRequiredView(source, R.id.main_duty, "field 'mainDuty' and method 'onViewClicked'");
    target.mainDuty = Utils.castView(view, R.id.main_duty, "field 'mainDuty'", TextView.class);
    mainDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbImportant = Utils.findRequiredViewAsType(source, R.id.rb_important, "field 'rbImportant'", RadioButton.class);
    target.rbUrgent = Utils.findRequiredViewAsType(source, R.id.rb_urgent, "field 'rbUrgent'", RadioButton.class);
    target.rgGrade = Utils.findRequiredViewAsType(source, R.id.rg_grade, "field 'rgGrade'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.team_work, "field 'teamWork' and method 'onViewClicked'");
    target.teamWork = Utils.castView(view, R.id.team_work, "field 'teamWork'", SimpleButton.class);
    teamWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assigned, "field 'assigned' and method 'onViewClicked'");
    target.assigned = Utils.castView(view, R.id.assigned, "field 'assigned'", SimpleButton.class);
    assignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noTeamWork = Utils.findRequiredViewAsType(source, R.id.no_team_work, "field 'noTeamWork'", TextView.class);
    // The lists are cast to the project's MyListView, so a layout that declares a plain ListView
    // at these ids fails the cast.
    target.lvTeamWork = Utils.findRequiredViewAsType(source, R.id.lv_team_work, "field 'lvTeamWork'", MyListView.class);
    target.noAssigned = Utils.findRequiredViewAsType(source, R.id.no_assigned, "field 'noAssigned'", TextView.class);
    target.lvAssigned = Utils.findRequiredViewAsType(source, R.id.lv_assigned, "field 'lvAssigned'", MyListView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.content_count, "field 'contentCount'", TextView.class);
    target.lvZip = Utils.findRequiredViewAsType(source, R.id.lv_zip, "field 'lvZip'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.zip_choose, "field 'zipChoose' and method 'onViewClicked'");
    target.zipChoose = Utils.castView(view, R.id.zip_choose, "field 'zipChoose'", SimpleButton.class);
    zipChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zipTip = Utils.findRequiredViewAsType(source, R.id.zip_tip, "field 'zipTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", LinearLayout.class);
    // Each notice option is bound as two separate fields: its checkbox and the layout around it.
    target.cbMsg = Utils.findRequiredViewAsType(source, R.id.cb_msg, "field 'cbMsg'", CheckBox.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", LinearLayout.class);
    target.cbEmail = Utils.findRequiredViewAsType(source, R.id.cb_email, "field 'cbEmail'", CheckBox.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", LinearLayout.class);
    target.cbPhone = Utils.findRequiredViewAsType(source, R.id.cb_phone, "field 'cbPhone'", CheckBox.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", SimpleButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the ten click bindings; unbind removes all ten, in this same order.
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", SimpleButton.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCreateActivity target = this.target;
    // A second unbind, or any call after the target was cleared, throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Releases every bound view held by the activity, so the views can be collected even if the
    // activity object lives on after its window.
    target.llBack = null;
    target.ivTitile = null;
    target.title = null;
    target.titleCount = null;
    target.supervise = null;
    target.mainDuty = null;
    target.rbNormal = null;
    target.rbImportant = null;
    target.rbUrgent = null;
    target.rgGrade = null;
    target.teamWork = null;
    target.assigned = null;
    target.noTeamWork = null;
    target.lvTeamWork = null;
    target.noAssigned = null;
    target.lvAssigned = null;
    target.content = null;
    target.contentCount = null;
    target.lvZip = null;
    target.zipChoose = null;
    target.zipTip = null;
    target.startTime = null;
    target.endTime = null;
    target.news = null;
    target.cbMsg = null;
    target.msg = null;
    target.cbEmail = null;
    target.email = null;
    target.cbPhone = null;
    target.phone = null;
    target.save = null;
    target.publish = null;

    // Each anonymous listener holds the activity, so removing it drops the view's reference back
    // to that activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    superviseView.setOnClickListener(null);
    superviseView = null;
    mainDutyView.setOnClickListener(null);
    mainDutyView = null;
    teamWorkView.setOnClickListener(null);
    teamWorkView = null;
    assignedView.setOnClickListener(null);
    assignedView = null;
    zipChooseView.setOnClickListener(null);
    zipChooseView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Base class bindings are cleared last, the reverse of the constructor, which bound them
    // first.
    super.unbind();
  }
}
