/*
 * Connects ManagerLookActivity to its layout. Each view id is looked up from a root view and
 * stored in the matching field of the activity. Clicks on the back and save views are sent to
 * onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. unbind undoes
 * all of this.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class ManagerLookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManagerLookActivity activity;

  private View llBackView;
  private View saveView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  @UiThread
  public ManagerLookActivity_ViewBinding(ManagerLookActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ManagerLookActivity_ViewBinding(final ManagerLookActivity activity, View source) {
    super(activity, source);


    this.activity = activity;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    activity.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    activity.gvOne = Utils.findRequiredViewAsType(source, R.id.gv_one, "field 'gvOne'", GridView.class);
    activity.gvTwo = Utils.findRequiredViewAsType(source, R.id.gv_two, "field 'gvTwo'", GridView.class);
    activity.lvChoose = Utils.findRequiredViewAsType(source, R.id.lv_choose, "field 'lvChoose'", ListView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    activity.save = Utils.castView(view, R.id.save, "field 'save'", SimpleButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  /**
   * The first call clears the activity reference, so a second call throws IllegalStateException.
   * Nulling the fields and removing the listeners keeps the views from holding on to the activity
   * after unbinding, and the base class is unbound last.
   */
  @Override
  public void unbind() {
    ManagerLookActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      activity.llBack = null;
      activity.ivTitile = null;
      activity.gvOne = null;
      activity.gvTwo = null;
      activity.lvChoose = null;
      activity.save = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      saveView.setOnClickListener(null);
      saveView = null;
      super.unbind();
    }
  }
}
