/*
 * Binds DiaryFragment's titleGrid to the title_grid view under the source, throwing if it is
 * missing; unbind nulls it before the base bindings are released, and a second unbind throws.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;

public class DiaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DiaryFragment target;

  @UiThread
  public DiaryFragment_ViewBinding(DiaryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleGrid = Utils.findRequiredViewAsType(source, R.id.title_grid, "field 'titleGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    DiaryFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleGrid = null;

    super.unbind();
  }
}
