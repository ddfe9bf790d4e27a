/*
 * Connects an ApproveFragment to its layout. The constructor looks up six views by id and stores
 * them in the fragment's fields. Clicks on approve, copy and ll_date all go to the fragment's one
 * onViewClicked(View) handler, which tells them apart by the clicked view. unbind reverses this by
 * clearing the fields and detaching those three listeners, and it may run only once per binding.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseFragment_ViewBinding;

public class ApproveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ApproveFragment target;

  /**
   * Holds one of the three clicked views so that unbind can remove the listener from the same view
   * instance it was set on.
   */
  private View approveView;
  private View copyView;
  private View llDateView;

  public ApproveFragment_ViewBinding(final ApproveFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not a TextView, so a layout change fails here at binding time.
    target.approve = Utils.castView(view = Utils.findRequiredView(source, R.id.approve, "field 'approve' and method 'onViewClicked'"), R.id.approve, "field 'approve'", TextView.class);
    approveView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.copy = Utils.castView(view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'"), R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // date, cb_choose and approve_list get fields only; no listener is set on them.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.llDate = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'"), R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.approveList = Utils.findRequiredViewAsType(source, R.id.approve_list, "field 'approveList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApproveFragment target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approve = null;
    target.copy = null;
    target.date = null;
    target.llDate = null;
    target.cbChoose = null;
    target.approveList = null;

    approveView.setOnClickListener(null);
    approveView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
