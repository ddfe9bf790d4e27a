/*
 * Connects DiaryCreateActivity's view fields to its layout through ButterKnife's Utils lookups and
 * wires ten clickable views to the activity's one onViewClicked(View) handler. Construction binds
 * the parent first, then resolves each id under the root view and casts it to the field's type.
 * Views given listeners are also held here so that unbind() can detach them. unbind() may run only
 * once: it clears the 29 activity fields, removes the listeners and finally releases the parent
 * binding.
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

public class DiaryCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; nulled by unbind(), and a null value makes any later unbind() throw.
   */
  private DiaryCreateActivity target;

  /**
   * These View fields exist only so unbind() can remove the click listeners set in the
   * constructor.
   */
  private View llBackView;

  private View sbPlanView;

  private View sbDiaryView;

  private View sbLeaderView;

  private View leftView;

  private View rightView;

  private View completeView;

  private View personView;

  private View startTimeView;

  private View endTimeView;

  /**
   * Uses the activity window's decor view as root, so ids are searched across the whole window
   * content.
   */
  @UiThread
  public DiaryCreateActivity_ViewBinding(DiaryCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root for every id lookup; it reads and modifies views, so it must be called on
   * the UI thread.
   */
  @UiThread
  public DiaryCreateActivity_ViewBinding(final DiaryCreateActivity target, View source) {
    // Parent views are bound before any of this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException naming the field, so every
    // id here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView throws IllegalStateException when the view's class does not match LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each debounced listener calls the same onViewClicked, so the activity distinguishes the ten
    // sources by the view id; rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are looked up and cast in one call and need no local field.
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
    // The title_pager id is bound here as a NoScrollViewPager into titlePager, so the layout must
    // give that id a NoScrollViewPager type.
    target.titlePager = Utils.findRequiredViewAsType(source, R.id.title_pager, "field 'titlePager'", NoScrollViewPager.class);
    // has is bound without a listener, so taps on it do not reach onViewClicked.
    target.has = Utils.findRequiredViewAsType(source, R.id.has, "field 'has'", ImageView.class);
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
    // The radio buttons, their group, the SeekBar and the text fields below are bound without
    // listeners.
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
   * Releases the binding; call once, after which the activity's bound fields are null.
   */
  @Override
  public void unbind() {
    DiaryCreateActivity target = this.target;
    // Guards against a repeat call, which would otherwise null fields and detach listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above rejects any later call.
    this.target = null;

    // Each bound field is nulled so the activity stops referencing the views.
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

    // Listeners are detached through the views kept in this class, which are still valid after the
    // activity fields are cleared.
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

    // The parent binding is released after this class's own cleanup, the reverse of construction
    // order.
    super.unbind();
  }
}
