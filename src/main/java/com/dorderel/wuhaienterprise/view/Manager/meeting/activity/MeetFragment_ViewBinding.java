/*
 * Binds MeetFragment's RecyclerView field and sends clicks on the create view to onViewClicked.
 * The create view is looked up only for its listener and is held here so unbind can remove it.
 * unbind may run only once.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;

public class MeetFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetFragment target;

  private View createView;

  @UiThread
  public MeetFragment_ViewBinding(final MeetFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lvMeet = Utils.findRequiredViewAsType(source, R.id.lv_meet, "field 'lvMeet'", RecyclerView.class);
    // A missing create id throws with this description, even though no field receives the view.
    view = Utils.findRequiredView(source, R.id.create, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeetFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMeet = null;

    // The listener captures the fragment, so detaching it releases that reference.
    createView.setOnClickListener(null);
    createView = null;

    super.unbind();
  }
}
