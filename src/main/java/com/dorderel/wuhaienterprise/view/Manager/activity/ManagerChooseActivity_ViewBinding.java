/*
 * Binds ManagerChooseActivity's seven view fields to its layout and routes clicks on back, search
 * and confirm to the activity's onViewClicked. The constructor looks up each view by id and keeps
 * its own reference to each of the three clickable views. unbind clears the fields and listeners
 * and may run only once.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class ManagerChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private ManagerChooseActivity target;

  /**
   * These copies of the three clickable views let unbind detach their listeners after it has
   * nulled the activity fields.
   */
  private View llBackView;

  private View searchView;

  private View sureView;

  @UiThread
  public ManagerChooseActivity_ViewBinding(ManagerChooseActivity target) {
    // Searches the whole window content under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerChooseActivity_ViewBinding(final ManagerChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view type throws here, naming the quoted field. The debouncing
    // listener drops rapid repeated clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lvUnit = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'lvUnit'", ListView.class);
    // The field etSearch is bound to the id ev_search; the field name and the id differ.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.ev_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", SimpleButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerChooseActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.title = null;
    target.lvUnit = null;
    target.etSearch = null;
    target.search = null;
    target.sure = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // The base class fields are released last, after this class has cleared its own.
    super.unbind();
  }
}
