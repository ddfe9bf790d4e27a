/*
 * Binds the views of a diary-creation layout to fields of DiaryCreate2Activity using ButterKnife's
 * Utils lookups, and gives 11 of them click listeners that all forward to the activity's single
 * onViewClicked(View) method. The constructor runs the parent binding first. It then finds each
 * required id under the root view, casts it to the field's widget type and stores it on the
 * activity. Each clickable view is also held in a private field here so unbind() can later detach
 * its listener; unbind() may run only once, and it clears the 29 activity fields before releasing
 * the parent binding.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class DiaryCreate2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being filled in; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private DiaryCreate2Activity target;

  /**
   * Each of these View fields holds a view that received a click listener, kept only so unbind()
   * can call setOnClickListener(null) on it.
   */
  private View llBackView;

  private View sbPlanView;

  private View sbDiaryView;

  private View sbLeaderView;

  private View leftView;

  private View hasView;

  private View rightView;

  private View completeView;

  private View personView;

  private View startTimeView;

  private View endTimeView;

  /**
   * Binding for an activity: the window's decor view is the search root, so every id below is
   * looked up across the whole window content.
   */
  @UiThread
  public DiaryCreate2Activity_ViewBinding(DiaryCreate2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor; source is the root under which each id is searched. It touches views, so it
   * must run on the UI thread.
   */
  @UiThread
  public DiaryCreate2Activity_ViewBinding(final DiaryCreate2Activity target, View source) {
    // The parent binding runs before any field here is assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is absent under source, so a layout missing any of these ids fails at bind time instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a LinearLayout, so the
    // layout's widget type and the field's type must agree.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat clicks. Because all 11 listeners call the same
    // method, the activity must tell the sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, since
    // unbind() has no listener to remove from them.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lvPlan'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.sb_plan, "field 'sbPlan' and method 'onViewClicked'");
    target.sbPlan = Utils.castView(view, R.id.sb_plan, "field 'sbPlan'", SimpleButton.class);
    sbPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvSelfBuild = Utils.findRequiredViewAsType(source, R.id.lv_self_build, "field 'lvSelfBuild'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.sb_diary, "field 'sbDiary' and method 'onViewClicked'");
    target.sbDiary = Utils.castView(view, R.id.sb_diary, "field 'sbDiary'", SimpleButton.class);
    sbDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gvLeader = Utils.findRequiredViewAsType(source, R.id.gv_leader, "field 'gvLeader'", GridView.class);
    view = Utils.findRequiredView(source, R.id.sb_leader, "field 'sbLeader' and method 'onViewClicked'");
    target.sbLeader = Utils.castView(view, R.id.sb_leader, "field 'sbLeader'", SimpleButton.class);
    sbLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title_pager id is bound as a RecyclerView into the field recyclerView, so the layout
    // must declare that id with a RecyclerView type or castView will throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.title_pager, "field 'recyclerView'", RecyclerView.class);
    // has gets a click listener routed to onViewClicked like the buttons above.
    view = Utils.findRequiredView(source, R.id.has, "field 'has' and method 'onViewClicked'");
    target.has = Utils.castView(view, R.id.has, "field 'has'", ImageView.class);
    hasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", SimpleButton.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.person, "field 'person' and method 'onViewClicked'");
    target.person = Utils.castView(view, R.id.person, "field 'person'", TextView.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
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
    // The four radio buttons, the RadioGroup and the SeekBar below get no listeners in this
    // binding.
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbIng = Utils.findRequiredViewAsType(source, R.id.rb_ing, "field 'rbIng'", RadioButton.class);
    target.rbStop = Utils.findRequiredViewAsType(source, R.id.rb_stop, "field 'rbStop'", RadioButton.class);
    target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", SeekBar.class);
    target.progrsee = Utils.findRequiredViewAsType(source, R.id.progrsee, "field 'progrsee'", EditText.class);
    target.problem = Utils.findRequiredViewAsType(source, R.id.problem, "field 'problem'", EditText.class);
    target.method = Utils.findRequiredViewAsType(source, R.id.method, "field 'method'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
  }

  /**
   * Tears down the binding; afterwards every bound field on the activity is null and must not be
   * used.
   */
  @Override
  public void unbind() {
    DiaryCreate2Activity target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the view hierarchy.
    target.llBack = null;
    target.ivTitile = null;
    target.name = null;
    target.lvPlan = null;
    target.sbPlan = null;
    target.lvSelfBuild = null;
    target.sbDiary = null;
    target.gvLeader = null;
    target.sbLeader = null;
    target.left = null;
    target.recyclerView = null;
    target.has = null;
    target.right = null;
    target.complete = null;
    target.content = null;
    target.person = null;
    target.ivPerson = null;
    target.startTime = null;
    target.endTime = null;
    target.rbOne = null;
    target.rbIng = null;
    target.rbStop = null;
    target.rbDone = null;
    target.rgTab = null;
    target.bar = null;
    target.progrsee = null;
    target.problem = null;
    target.method = null;
    target.remark = null;

    // The listeners are removed through the views kept in this class, which still refer to the
    // views even though the activity's fields were just nulled.
    llBackView.setOnClickListener(null);
    llBackView = null;
    sbPlanView.setOnClickListener(null);
    sbPlanView = null;
    sbDiaryView.setOnClickListener(null);
    sbDiaryView = null;
    sbLeaderView.setOnClickListener(null);
    sbLeaderView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    hasView.setOnClickListener(null);
    hasView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    personView.setOnClickListener(null);
    personView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;

    // The parent binding is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
