/*
 * Connects AllFileActivity's fields and click handler to its views. The constructor finds each
 * view by id under the given root, casts it and stores it in the activity's field. Four of the
 * views also get a click listener that forwards to onViewClicked. unbind undoes this by clearing
 * the fields and listeners, and it may run only once per binding.
 */
package com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class AllFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllFileActivity activity;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View llBackView;

  private View ivRightView;

  private View evSearchView;

  private View createView;

  @UiThread
  public AllFileActivity_ViewBinding(AllFileActivity activity) {
    // Uses the window's decor view as the root, so every bound id must be found in the activity's
    // current view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AllFileActivity_ViewBinding(final AllFileActivity activity, View source) {
    // The base class binds its own fields first.
    super(activity, source);

    this.activity = activity;

    View view;
    // findRequiredView fails with the given description if the id is absent. The description names
    // both the field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    activity.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // No handler is bound to this id, so only the field is set.
    activity.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    activity.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ev_search, "field 'evSearch' and method 'onViewClicked'");
    activity.evSearch = Utils.castView(view, R.id.ev_search, "field 'evSearch'", EditText.class);
    evSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    activity.pvList = Utils.findRequiredViewAsType(source, R.id.pv_list, "field 'pvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    activity.create = Utils.castView(view, R.id.create, "field 'create'", SimpleButton.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllFileActivity activity = this.activity;
    if (activity == null) {
      // A second unbind fails here, because the first one set activity to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.llBack = null;
    activity.ivTitile = null;
    activity.ivRight = null;
    activity.evSearch = null;
    activity.search = null;
    activity.pvList = null;
    activity.create = null;

    // Clearing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    evSearchView.setOnClickListener(null);
    evSearchView = null;
    createView.setOnClickListener(null);
    createView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
