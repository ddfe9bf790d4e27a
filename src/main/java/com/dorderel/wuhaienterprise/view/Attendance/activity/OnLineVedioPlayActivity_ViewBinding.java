/*
 * Wires OnLineVedioPlayActivity to its view tree: the constructor stores the back bar, the video
 * view and the title in the activity's fields and makes the back bar forward its clicks to
 * onViewClicked. unbind clears those fields, removes the one listener and then lets the base
 * binding release its part; a second call throws because target is emptied first.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class OnLineVedioPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnLineVedioPlayActivity target;

  /**
   * Only the back bar gets a listener, so it is the only view kept for unbind.
   */
  private View llBackView;

  public OnLineVedioPlayActivity_ViewBinding(OnLineVedioPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnLineVedioPlayActivity_ViewBinding(final OnLineVedioPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // Found without a click listener, so a tap on the video itself does nothing here.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
  }

  @Override
  public void unbind() {
    OnLineVedioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.mVideoView = null;
    target.ivTitile = null;

    // Detaching the listener stops the back bar from holding a reference to the activity after
    // unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;

    super.unbind();
  }
}
