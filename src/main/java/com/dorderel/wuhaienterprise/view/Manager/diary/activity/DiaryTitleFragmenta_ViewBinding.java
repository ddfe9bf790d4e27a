/*
 * Binds the titleGrid field of a DiaryTitleFragmenta to the title_grid view inside the source view
 * after the base binding runs, and unbind clears it again before delegating to the base.
 */
package com.dorderel.wuhaienterprise.view.Manager.diary.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;

public class DiaryTitleFragmenta_ViewBinding extends BaseFragment_ViewBinding {
  private DiaryTitleFragmenta target;

  @UiThread
  public DiaryTitleFragmenta_ViewBinding(DiaryTitleFragmenta target, View source) {
    super(target, source);

    this.target = target;

    target.titleGrid = Utils.findRequiredViewAsType(source, R.id.title_grid, "field 'titleGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    DiaryTitleFragmenta target = this.target;
    // Unbinding can happen only once; after the first call target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleGrid = null;

    super.unbind();
  }
}
