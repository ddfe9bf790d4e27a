/*
 * Binds MyBookOrderActivity's views to its fields and routes clicks on the back and month-filter
 * layouts to onViewClicked. The constructor looks up each view by id under the given root, which
 * defaults to the window's decor view. unbind later clears the same fields and listeners, and it
 * may be called only once.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class MyBookOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyBookOrderActivity target;

  private View llRightView;
  private View llBackView;

  @UiThread
  public MyBookOrderActivity_ViewBinding(MyBookOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookOrderActivity_ViewBinding(final MyBookOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    View view;
    // ll_right is both stored in llRight and given a click handler. ll_back below gets only the
    // handler, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBookOrderActivity target = this.target;
    // target is set to null here, so a second unbind throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitile = null;
    target.llRight = null;
    target.tvRight = null;
    target.ivRight = null;
    target.orderList = null;

    llRightView.setOnClickListener(null);
    llRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
