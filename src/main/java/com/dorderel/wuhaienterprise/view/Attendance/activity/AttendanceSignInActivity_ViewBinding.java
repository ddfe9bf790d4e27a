/*
 * Attaches AttendanceSignInActivity's toolbar, title, map, address, remark, time and button fields
 * to views under a root view, and sends clicks on the back container and on the action button to
 * onViewClicked through a debouncing listener. unbind nulls those fields, detaches both listeners
 * and then calls the base unbind; a second call throws.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class AttendanceSignInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceSignInActivity target;

  private View llBackView;

  private View btnView;

  public AttendanceSignInActivity_ViewBinding(AttendanceSignInActivity target) {
    // Uses the decor view as root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceSignInActivity_ViewBinding(final AttendanceSignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", RelativeLayout.class);
    // Each lookup is required: a missing id throws during construction, with a message naming the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    // mMapView is bound here but not created; the activity passes the lifecycle calls on to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.nowAdd = Utils.findRequiredViewAsType(source, R.id.now_add, "field 'nowAdd'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    // btnView keeps the view so that unbind can remove its listener after target.btn is nulled.
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.llBack = null;
    target.ivTitile = null;
    target.mMapView = null;
    target.nowAdd = null;
    target.remark = null;
    target.llTime = null;
    target.btn = null;

    // The listeners are removed so the views stop referencing the activity through them.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
