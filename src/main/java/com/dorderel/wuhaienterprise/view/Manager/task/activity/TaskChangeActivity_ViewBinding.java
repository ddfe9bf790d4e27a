/*
 * Connects the task editing form's views to TaskChangeActivity. The constructor finds each view by
 * id, casts it, and stores it in an activity field. The title and content EditTexts, the grade
 * RadioButtons with their RadioGroup, and the three CheckBoxes are only stored. Ten views, among
 * them the four TextViews supervise, mainDuty, startTime and endTime, are also kept here and
 * forward their clicks to the activity's one onViewClicked handler. unbind clears the activity
 * fields, then the listeners, then the base binding, and throws if called a second time.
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

public class TaskChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target whose fields get filled. unbind sets it to null, and a later unbind detects that
   * and throws.
   */
  private TaskChangeActivity activity;

  /**
   * References to the ten clickable views, held only so unbind can detach their listeners after
   * the activity's fields are nulled.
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
  public TaskChangeActivity_ViewBinding(TaskChangeActivity activity) {
    // Searches the whole decor view, so the activity's content view must already be set or the
    // first required lookup throws.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TaskChangeActivity_ViewBinding(final TaskChangeActivity activity, View view) {
    super(activity, view);
    this.activity = activity;

    View view1;
    // A missing id throws IllegalStateException with this description. A layout change that drops
    // or renames any view listed here fails as soon as the screen binds.
    view1 = Utils.findRequiredView(view, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    activity.llBack = Utils.castView(view1, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.ivTitile = Utils.findRequiredViewAsType(view, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    // title is cast to EditText here. A layout that declares a plain TextView under this id makes
    // castView throw.
    activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", EditText.class);
    activity.titleCount = Utils.findRequiredViewAsType(view, R.id.title_count, "field 'titleCount'", TextView.class);
    // supervise is a TextView, yet it gets a listener like the buttons. Clicks on it reach the
    // same onViewClicked as every other clickable view here.
    view1 = Utils.findRequiredView(view, R.id.supervise, "field 'supervise' and method 'onViewClicked'");
    activity.supervise = Utils.castView(view1, R.id.supervise, "field 'supervise'", TextView.class);
    superviseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.main_duty, "field 'mainDuty' and method 'onViewClicked'");
    activity.mainDuty = Utils.castView(view1, R.id.main_duty, "field 'mainDuty'", TextView.class);
    mainDutyView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Each RadioButton is bound as its own field alongside the RadioGroup. Lookups are by id
    // alone, so the order of these lines does not matter.
    activity.rbNormal = Utils.findRequiredViewAsType(view, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    activity.rbImportant = Utils.findRequiredViewAsType(view, R.id.rb_important, "field 'rbImportant'", RadioButton.class);
    activity.rbUrgent = Utils.findRequiredViewAsType(view, R.id.rb_urgent, "field 'rbUrgent'", RadioButton.class);
    activity.rgGrade = Utils.findRequiredViewAsType(view, R.id.rg_grade, "field 'rgGrade'", RadioGroup.class);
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
    // The empty-state TextViews and their MyListView counterparts are bound as separate fields.
    // Nothing here switches between them.
    activity.noTeamWork = Utils.findRequiredViewAsType(view, R.id.no_team_work, "field 'noTeamWork'", TextView.class);
    activity.lvTeamWork = Utils.findRequiredViewAsType(view, R.id.lv_team_work, "field 'lvTeamWork'", MyListView.class);
    activity.noAssigned = Utils.findRequiredViewAsType(view, R.id.no_assigned, "field 'noAssigned'", TextView.class);
    activity.lvAssigned = Utils.findRequiredViewAsType(view, R.id.lv_assigned, "field 'lvAssigned'", MyListView.class);
    activity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", EditText.class);
    activity.contentCount = Utils.findRequiredViewAsType(view, R.id.content_count, "field 'contentCount'", TextView.class);
    activity.lvZip = Utils.findRequiredViewAsType(view, R.id.lv_zip, "field 'lvZip'", MyListView.class);
    // zipChoose is the only clickable view among the attachment views. lvZip and zipTip are stored
    // without listeners.
    view1 = Utils.findRequiredView(view, R.id.zip_choose, "field 'zipChoose' and method 'onViewClicked'");
    activity.zipChoose = Utils.castView(view1, R.id.zip_choose, "field 'zipChoose'", SimpleButton.class);
    zipChooseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.zipTip = Utils.findRequiredViewAsType(view, R.id.zip_tip, "field 'zipTip'", TextView.class);
    // startTime and endTime are cast to TextView. Each forwards its clicks to onViewClicked like
    // the buttons.
    view1 = Utils.findRequiredView(view, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    activity.startTime = Utils.castView(view1, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    activity.endTime = Utils.castView(view1, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.news = Utils.findRequiredViewAsType(view, R.id.news, "field 'news'", LinearLayout.class);
    // Each CheckBox and the LinearLayout with the matching name are separate fields. Only their
    // ids relate them, and no code here links their states.
    activity.cbMsg = Utils.findRequiredViewAsType(view, R.id.cb_msg, "field 'cbMsg'", CheckBox.class);
    activity.msg = Utils.findRequiredViewAsType(view, R.id.msg, "field 'msg'", LinearLayout.class);
    activity.cbEmail = Utils.findRequiredViewAsType(view, R.id.cb_email, "field 'cbEmail'", CheckBox.class);
    activity.email = Utils.findRequiredViewAsType(view, R.id.email, "field 'email'", LinearLayout.class);
    activity.cbPhone = Utils.findRequiredViewAsType(view, R.id.cb_phone, "field 'cbPhone'", CheckBox.class);
    activity.phone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'phone'", LinearLayout.class);
    // save and publish are bound last, with the same find, cast, store and listen steps. Both lead
    // to the shared handler, which must tell them apart by the clicked view.
    view1 = Utils.findRequiredView(view, R.id.save, "field 'save' and method 'onViewClicked'");
    activity.save = Utils.castView(view1, R.id.save, "field 'save'", SimpleButton.class);
    saveView = view1;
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
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field keeps the activity reachable for the clearing
    // below.
    TaskChangeActivity activity = this.activity;
    // A second unbind finds the target null and throws, instead of calling setOnClickListener on
    // view fields that were already nulled.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Every field the constructor set on the activity is nulled so the activity no longer holds
    // the view hierarchy. Code reading these fields afterwards sees null.
    activity.llBack = null;
    activity.ivTitile = null;
    activity.title = null;
    activity.titleCount = null;
    activity.supervise = null;
    activity.mainDuty = null;
    activity.rbNormal = null;
    activity.rbImportant = null;
    activity.rbUrgent = null;
    activity.rgGrade = null;
    activity.teamWork = null;
    activity.assigned = null;
    activity.noTeamWork = null;
    activity.lvTeamWork = null;
    activity.noAssigned = null;
    activity.lvAssigned = null;
    activity.content = null;
    activity.contentCount = null;
    activity.lvZip = null;
    activity.zipChoose = null;
    activity.zipTip = null;
    activity.startTime = null;
    activity.endTime = null;
    activity.news = null;
    activity.cbMsg = null;
    activity.msg = null;
    activity.cbEmail = null;
    activity.email = null;
    activity.cbPhone = null;
    activity.phone = null;
    activity.save = null;
    activity.publish = null;

    // The anonymous listeners capture the activity, so each is removed from its view before the
    // reference is dropped. All ten fields are non-null here because the constructor assigned each
    // one.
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

    // The base class is unbound after this class's own cleanup, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
