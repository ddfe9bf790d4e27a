/*
 * Looks up function_grid in the fragment's view and assigns it to functionGrid, failing if it is
 * absent; unbind clears the field and throws on a second call.
 */
package com.dorderel.wuhaienterprise.view;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;

public class FunctionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FunctionFragment target;

  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.functionGrid = Utils.findRequiredViewAsType(source, R.id.function_grid, "field 'functionGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    FunctionFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionGrid = null;

    super.unbind();
  }
}
