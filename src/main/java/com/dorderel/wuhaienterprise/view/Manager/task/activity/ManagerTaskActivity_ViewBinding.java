/*
 * Binds views from a layout root into the fields of ManagerTaskActivity, and sends clicks on the
 * back, previous, next and search containers to the activity's onViewClicked. The constructor
 * looks each view up by resource id, failing at once if one is missing or of the wrong type. It
 * keeps the four clickable views so that unbind can detach their listeners. unbind clears every
 * field the constructor set, removes the listeners, then calls the base unbind; a second call
 * throws.
 */
package com.dorderel.wuhaienterprise.view.Manager.task.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CicleBarChart;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class ManagerTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ManagerTaskActivity target;

  /**
   * Held only so unbind can remove the listener set on the back container; the three fields below
   * serve the same purpose for their containers.
   */
  private View backView;

  private View lastView;

  private View nextView;

  private View searchView;

  @UiThread
  public ManagerTaskActivity_ViewBinding(ManagerTaskActivity target) {
    // The window's decor view is used as the search root, so ids anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerTaskActivity_ViewBinding(final ManagerTaskActivity target, View source) {
    // The base binding runs first, so its fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // view is reused as a temporary for each clickable lookup. findRequiredView throws if ll_back
    // is absent, and castView throws if it is not a LinearLayout. The quoted descriptions appear
    // only in those error messages.
    target.llBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'"), R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    // A debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same method receives clicks from all four containers, with v identifying which one
        // was tapped.
        target.onViewClicked(v);
      }
    });
    // Lookup and type check happen in one call here; a mismatch throws rather than leaving the
    // field null.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CicleBarChart.class);
    target.chartEmpty = Utils.findRequiredViewAsType(source, R.id.chart_empty, "field 'chartEmpty'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.last = Utils.castView(view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'"), R.id.last, "field 'last'", LinearLayout.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.next = Utils.castView(view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'"), R.id.next, "field 'next'", LinearLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", CheckBox.class);
    target.evSearch = Utils.findRequiredViewAsType(source, R.id.ev_search, "field 'evSearch'", EditText.class);
    target.search = Utils.castView(view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'"), R.id.search, "field 'search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbPlan = Utils.findRequiredViewAsType(source, R.id.rb_plan, "field 'rbPlan'", RadioButton.class);
    target.rbTask = Utils.findRequiredViewAsType(source, R.id.rb_task, "field 'rbTask'", RadioButton.class);
    target.rbDraft = Utils.findRequiredViewAsType(source, R.id.rb_draft, "field 'rbDraft'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ManagerTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call fails the null check above.
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.rlChart = null;
    target.chart = null;
    target.chartEmpty = null;
    target.ivLeft = null;
    target.last = null;
    target.date = null;
    target.next = null;
    target.change = null;
    target.evSearch = null;
    target.search = null;
    target.rbAll = null;
    target.rbPlan = null;
    target.rbTask = null;
    target.rbDraft = null;
    target.rgTab = null;
    target.lv = null;

    // Each listener captures target, so removing it breaks the reference from the view back to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Base bindings are released last, in the reverse order of the constructor.
    super.unbind();
  }
}
