/*
 * ButterKnife binding for VedioPlayActivity: it assigns the CustomerVideoView with id play from a
 * root view, and unbind() clears it and drops the activity reference.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.Attendance.CustomerVideoView;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class VedioPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VedioPlayActivity target;

  public VedioPlayActivity_ViewBinding(VedioPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VedioPlayActivity_ViewBinding(VedioPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails if the layout has no view with id play of type CustomerVideoView.
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", CustomerVideoView.class);
  }

  @Override
  public void unbind() {
    VedioPlayActivity target = this.target;
    // Guards against a second unbind(), since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play = null;

    super.unbind();
  }
}
