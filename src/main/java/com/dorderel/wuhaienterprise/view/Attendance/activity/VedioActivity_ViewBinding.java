/*
 * ButterKnife binding for VedioActivity: it finds the camera view in a root view and assigns it to
 * mCameraView, and unbind() clears that field and releases the activity.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.utils.vedio.CameraView;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class VedioActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VedioActivity target;

  public VedioActivity_ViewBinding(VedioActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VedioActivity_ViewBinding(VedioActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the layout lacks a cameraView of type CameraView.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
  }

  @Override
  public void unbind() {
    VedioActivity target = this.target;
    // A second unbind() is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;

    super.unbind();
  }
}
