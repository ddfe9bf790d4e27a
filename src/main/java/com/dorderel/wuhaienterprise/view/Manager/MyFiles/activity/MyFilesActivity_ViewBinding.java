/*
 * Binds the views of a MyFilesActivity layout to the activity's fields and routes clicks to its
 * onViewClicked method, in the style of Butter Knife generated code. The constructor first lets
 * the base binding do its own work, then looks up each view by id, casts it and stores it on the
 * target. Six views get a debouncing click listener, and each of those views is also kept in a
 * private field here. unbind reverses all of this: it nulls the target's fields, detaches the six
 * listeners and finally calls the base unbind.
 */
package com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.pinnedheader.PinnedHeaderRecyclerView;

public class MyFilesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; unbind sets it back to null, and a null value is
   * how a second unbind call is detected.
   */
  private MyFilesActivity target;

  /**
   * This field and the five like it below keep the clickable views after construction, because
   * unbind has to reach them again to remove their listeners.
   */
  private View llBackView;

  private View llTitleView;

  private View labelView;

  private View moreView;

  private View searchView;

  private View createView;

  @UiThread
  public MyFilesActivity_ViewBinding(MyFilesActivity target) {
    // Searches the whole window through its decor view, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFilesActivity_ViewBinding(final MyFilesActivity target, View source) {
    // The base binding handles the base activity's own fields before this class binds its views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Every clickable view forwards to the same onViewClicked, so the activity must tell them
    // apart by v.getId(); the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup with a cast to the given class, for views that
    // only need a field and no listener.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.label, "field 'label' and method 'onViewClicked'");
    target.label = Utils.castView(view, R.id.label, "field 'label'", ImageView.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.evSearch = Utils.findRequiredViewAsType(source, R.id.ev_search, "field 'evSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is bound as the custom pinned-header recycler type, so the layout's pv_list view
    // must be of that class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pv_list, "field 'mRecyclerView'", PinnedHeaderRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", SimpleButton.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFilesActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.title = null;
    target.count = null;
    target.ivOpen = null;
    target.llTitle = null;
    target.label = null;
    target.more = null;
    target.evSearch = null;
    target.search = null;
    target.mRecyclerView = null;
    target.create = null;

    // Detaching each listener drops the anonymous classes that reference target, so the views no
    // longer point back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    createView.setOnClickListener(null);
    createView = null;

    // The base unbind runs last, once this subclass's own fields and listeners are cleared.
    super.unbind();
  }
}
