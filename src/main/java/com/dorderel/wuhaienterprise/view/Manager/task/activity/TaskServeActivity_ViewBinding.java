/*
 * Connects the task-serve screen's layout to a TaskServeActivity's fields and sends taps on six
 * views to that activity's onViewClicked. The constructor binds the base class first, then finds
 * each required view by id and casts it to its field's type. Each clickable view also gets a
 * debouncing listener and a private reference. unbind nulls the activity's fields, removes the
 * listeners through those references, then clears the base class, and it throws if called twice.
 * Unlike the create screen, mainDuty takes no taps, the lists are plain ListView, and there is no
 * publish, team-work or assigned button.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class TaskServeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses null to detect a second call.
   */
  private TaskServeActivity target;

  /**
   * Copies of the six clickable views, kept so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View llBackView;
  private View superviseView;
  private View zipChooseView;
  private View startTimeView;
  private View endTimeView;
  private View saveView;

  @UiThread
  public TaskServeActivity_ViewBinding(TaskServeActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskServeActivity_ViewBinding(final TaskServeActivity target, View source) {
    // The base class binds its own views before this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws at once, with this description in the message; castView below also
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each click goes to the one onViewClicked, which must switch on the view's id. The debouncing
    // wrapper ignores a repeat tap that comes before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Only looked up here, with no listener, so taps on mainDuty reach no handler on this screen.
    target.mainDuty = Utils.findRequiredViewAsType(source, R.id.main_duty, "field 'mainDuty'", TextView.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbImportant = Utils.findRequiredViewAsType(source, R.id.rb_important, "field 'rbImportant'", RadioButton.class);
    target.rbUrgent = Utils.findRequiredViewAsType(source, R.id.rb_urgent, "field 'rbUrgent'", RadioButton.class);
    target.rgGrade = Utils.findRequiredViewAsType(source, R.id.rg_grade, "field 'rgGrade'", RadioGroup.class);
    // ll_team exists only in this binding and is cleared in unbind like the other fields.
    target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    target.noTeamWork = Utils.findRequiredViewAsType(source, R.id.no_team_work, "field 'noTeamWork'", TextView.class);
    // Cast to plain ListView, so any ListView subclass in the layout also passes.
    target.lvTeamWork = Utils.findRequiredViewAsType(source, R.id.lv_team_work, "field 'lvTeamWork'", ListView.class);
    target.noAssigned = Utils.findRequiredViewAsType(source, R.id.no_assigned, "field 'noAssigned'", TextView.class);
    target.lvAssigned = Utils.findRequiredViewAsType(source, R.id.lv_assigned, "field 'lvAssigned'", ListView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.content_count, "field 'contentCount'", TextView.class);
    target.lvZip = Utils.findRequiredViewAsType(source, R.id.lv_zip, "field 'lvZip'", ListView.class);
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
    target.cbMsg = Utils.findRequiredViewAsType(source, R.id.cb_msg, "field 'cbMsg'", CheckBox.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", LinearLayout.class);
    target.cbEmail = Utils.findRequiredViewAsType(source, R.id.cb_email, "field 'cbEmail'", CheckBox.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", LinearLayout.class);
    target.cbPhone = Utils.findRequiredViewAsType(source, R.id.cb_phone, "field 'cbPhone'", CheckBox.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
    // save is the last of the six click bindings; this screen has no publish binding.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", SimpleButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskServeActivity target = this.target;
    // Fails loudly on a repeated unbind instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind fails the check above.
    this.target = null;

    // Releases the activity's references to every bound view, ll_team included.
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
    target.ll_team = null;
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

    // The anonymous listeners hold the activity, so they are removed to break the views' link back
    // to it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    superviseView.setOnClickListener(null);
    superviseView = null;
    zipChooseView.setOnClickListener(null);
    zipChooseView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Clears the base class bindings last, the reverse of the order in the constructor.
    super.unbind();
  }
}
