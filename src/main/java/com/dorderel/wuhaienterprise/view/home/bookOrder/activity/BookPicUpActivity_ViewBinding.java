/*
 * Binds BookPicUpActivity's six view fields, found by default in the window's decor view. It wires
 * the back row to the no-argument onViewClicked through a DebouncingOnClickListener. unbind nulls
 * the fields, removes that one listener and then calls the base unbind.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class BookPicUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookPicUpActivity target;

  /**
   * Only the back row has a listener, so it is the only view kept for unbind to detach.
   */
  private View llBackView;

  @UiThread
  public BookPicUpActivity_ViewBinding(BookPicUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPicUpActivity_ViewBinding(final BookPicUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bound method takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", ImageView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ListView.class);
  }

  @Override
  public void unbind() {
    BookPicUpActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.name = null;
    target.post = null;
    target.complete = null;
    target.orderList = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    super.unbind();
  }
}
