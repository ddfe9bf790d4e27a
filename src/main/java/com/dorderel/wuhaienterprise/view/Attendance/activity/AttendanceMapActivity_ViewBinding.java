/*
 * Connects an AttendanceMapActivity to its view tree. The constructor resolves the toolbar, back
 * button, title and map view by id into the activity's fields and sends ll_back clicks to the
 * no-argument onViewClicked(). unbind clears those fields and the one listener, and it throws if
 * called again.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class AttendanceMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceMapActivity target;

  private View llBackView;

  public AttendanceMapActivity_ViewBinding(AttendanceMapActivity target) {
    // When no root is given, the window's decor view serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceMapActivity_ViewBinding(final AttendanceMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", RelativeLayout.class);
    target.llBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'"), R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument, and only
        // ll_back reaches it.
        target.onViewClicked();
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AttendanceMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.llBack = null;
    target.ivTitile = null;
    target.mMapView = null;

    // ll_back is the only view given a listener, so it is the only one detached.
    llBackView.setOnClickListener(null);
    llBackView = null;

    super.unbind();
  }
}
