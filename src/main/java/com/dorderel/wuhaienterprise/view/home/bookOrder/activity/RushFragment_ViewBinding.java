/*
 * Binds RushFragment's list, price, submit bar and submit views to its layout, and sends taps on
 * the submit view to onViewClicked through a debouncing listener. The constructor's required
 * lookups throw when an id is missing. unbind clears the fields and the listener, and a second
 * call to unbind throws IllegalStateException.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;

public class RushFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RushFragment target;

  /**
   * The submit view is kept here so that unbind can remove its click listener.
   */
  private View viewSubmit;

  @UiThread
  public RushFragment_ViewBinding(final RushFragment target, View source) {
    super(target, source);

    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // One lookup serves both as the submit field and as the click target.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RushFragment target = this.target;
    // A null target means that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
    target.rlSubmit = null;
    target.price = null;
    target.submit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
