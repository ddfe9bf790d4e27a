/*
 * Wires LookPicActivity to its view tree: the constructor finds each view by id, stores it in the
 * activity's field, and gives the back bar and the photo click listeners that forward to
 * onViewClicked with the clicked view. The two clickable views are also kept here so unbind can
 * remove their listeners after clearing the activity's fields. The single-argument constructor
 * binds against the window's decor view, so the layout must already be set.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class LookPicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LookPicActivity target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View llBackView;
  private View photoView;

  public LookPicActivity_ViewBinding(LookPicActivity target) {
    // getDecorView reaches the whole window, so every id in the activity's layout can be found
    // from here.
    this(target, target.getWindow().getDecorView());
  }

  public LookPicActivity_ViewBinding(final LookPicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found as a plain View first because the same object is both cast into the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores extra taps that arrive almost at once, so a double tap
    // reaches onViewClicked only one time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.photo = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    photoView.setOnClickListener(null);
    photoView = null;

    super.unbind();
  }
}
