/*
 * Wires AllFunctionActivity's view fields to views found by id in its layout and routes clicks on
 * the back and right title views to onViewClicked through debouncing listeners. unbind reverses
 * this and throws if it runs a second time.
 */
package com.dorderel.wuhaienterprise.view.AllFunction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.AllFunction.widget.DragRecyclerView;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class AllFunctionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllFunctionActivity target;

  private View llBackView;

  private View tvRightView;

  public AllFunctionActivity_ViewBinding(AllFunctionActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllFunctionActivity_ViewBinding(final AllFunctionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", DragRecyclerView.class);
    target.llTopEditApp = Utils.findRequiredViewAsType(source, R.id.ll_top_edit_app, "field 'llTopEditApp'", LinearLayout.class);
    target.allRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'allRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllFunctionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.tvRight = null;
    target.topRecyclerView = null;
    target.llTopEditApp = null;
    target.allRecyclerView = null;

    // Listeners are cleared so the views no longer hold the anonymous classes that reference the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
