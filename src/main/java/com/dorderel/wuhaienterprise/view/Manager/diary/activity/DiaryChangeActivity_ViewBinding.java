/*
 * Connects DiaryChangeActivity's layout views to its fields. These include text inputs, lists, a
 * grid, a pager, status radio buttons, a seek bar and several buttons and images. Eleven views get
 * a debouncing click listener that forwards to the single onViewClicked method, which must tell
 * them apart by view id. The constructor looks up, casts and stores each view. unbind clears all
 * 29 fields and the 11 listeners, and it can run only once.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.NoScrollViewPager;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class DiaryChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity receiving the views. unbind sets it to null and checks it to reject a second call.
   */
  private DiaryChangeActivity target;

  /**
   * One entry for each clickable view, kept only for removing its listener later. Views bound only
   * as fields have no entry.
   */
  private View llBackView;
  private View sbPlanView;
  private View sbDiaryView;
  private View sbLeaderView;
  private View leftView;
  private View hasView;
  private View rightView;
  private View completeView;
  private View startTimeView;
  private View endTimeView;
  private View llPersonView;

  @UiThread
  public DiaryChangeActivity_ViewBinding(DiaryChangeActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryChangeActivity_ViewBinding(final DiaryChangeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: a missing id or a wrong type raises an error naming the field, so the
    // layout must contain every id bound below.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are fetched and cast in one step, since nothing else needs the raw
    // View.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lvPlan'", MyListView.class);
    // The sb_plan, sb_diary and sb_leader buttons are SimpleButton fields, and each click goes to
    // onViewClicked like every other listener here.
    view = Utils.findRequiredView(source, R.id.sb_plan, "field 'sbPlan' and method 'onViewClicked'");
    target.sbPlan = Utils.castView(view, R.id.sb_plan, "field 'sbPlan'", SimpleButton.class);
    sbPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvSelfBuild = Utils.findRequiredViewAsType(source, R.id.lv_self_build, "field 'lvSelfBuild'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.sb_diary, "field 'sbDiary' and method 'onViewClicked'");
    target.sbDiary = Utils.castView(view, R.id.sb_diary, "field 'sbDiary'", SimpleButton.class);
    sbDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvLeader = Utils.findRequiredViewAsType(source, R.id.gv_leader, "field 'gvLeader'", GridView.class);
    view = Utils.findRequiredView(source, R.id.sb_leader, "field 'sbLeader' and method 'onViewClicked'");
    target.sbLeader = Utils.castView(view, R.id.sb_leader, "field 'sbLeader'", SimpleButton.class);
    sbLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // left, has and right are ImageView fields bound around titlePager, and their clicks also go
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast directly to NoScrollViewPager, so the layout's view must be that class or a subclass of
    // it.
    target.titlePager = Utils.findRequiredViewAsType(source, R.id.title_pager, "field 'titlePager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.has, "field 'has' and method 'onViewClicked'");
    target.has = Utils.castView(view, R.id.has, "field 'has'", ImageView.class);
    hasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // complete is a SimpleButton, and onViewClicked tells its click apart from the others only by
    // id.
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", SimpleButton.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    // start_time and end_time reuse the ids seen in DiaryActivity but fill this activity's own
    // fields.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four radio buttons and rgTab are bound as separate fields, and none of them gets a click
    // listener here.
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbIng = Utils.findRequiredViewAsType(source, R.id.rb_ing, "field 'rbIng'", RadioButton.class);
    target.rbStop = Utils.findRequiredViewAsType(source, R.id.rb_stop, "field 'rbStop'", RadioButton.class);
    target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    // bar is a SeekBar and progrsee an EditText, and this class sets no listener on either.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", SeekBar.class);
    target.progrsee = Utils.findRequiredViewAsType(source, R.id.progrsee, "field 'progrsee'", EditText.class);
    target.problem = Utils.findRequiredViewAsType(source, R.id.problem, "field 'problem'", EditText.class);
    target.method = Utils.findRequiredViewAsType(source, R.id.method, "field 'method'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // ll_person is bound for its click alone and has no activity field, so unbind only clears its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiaryChangeActivity target = this.target;
    // Fails if unbind already ran, because target would then be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, dropping the activity's references to the
    // view tree.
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
    target.titlePager = null;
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

    // Each stored view loses its listener so it no longer points back to the activity.
    // llPersonView is included even though it has no field.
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
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    llPersonView.setOnClickListener(null);
    llPersonView = null;

    // The base binding is unbound last, after this class's fields and listeners.
    super.unbind();
  }
}
