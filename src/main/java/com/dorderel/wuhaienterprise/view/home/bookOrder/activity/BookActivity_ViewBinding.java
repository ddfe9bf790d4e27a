/*
 * Binds BookActivity's views through ButterKnife's Utils. The constructor finds each required view
 * in the source and casts it into the matching activity field. The four clickable views each get a
 * DebouncingOnClickListener that passes the clicked view to onViewClicked. unbind may run only
 * once after binding: it nulls the fields, removes the listeners and then lets the base class
 * unbind.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class BookActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind. A null value marks the binding as already released, so a second unbind
   * throws.
   */
  private BookActivity target;

  /**
   * These four views are kept only so that unbind can remove the click listener from the same
   * views.
   */
  private View llBackView;
  private View sbRightView;
  private View orderView;
  private View rushView;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // Without an explicit source view, lookups search the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(final BookActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the id is missing from the layout. The description string names both the field and
    // the method in that failure's message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_right, "field 'sbRight' and method 'onViewClicked'");
    target.sbRight = Utils.castView(view, R.id.sb_right, "field 'sbRight'", SimpleButton.class);
    sbRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rg_tab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rg_tab'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", RadioButton.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rush, "field 'rush' and method 'onViewClicked'");
    target.rush = Utils.castView(view, R.id.rush, "field 'rush'", RadioButton.class);
    rushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookActivity target = this.target;
    // Reading target into a local before clearing it lets the fields below be nulled after the
    // binding is marked released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.sbRight = null;
    target.flContainer = null;
    target.rg_tab = null;
    target.order = null;
    target.rush = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    sbRightView.setOnClickListener(null);
    sbRightView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    rushView.setOnClickListener(null);
    rushView = null;

    super.unbind();
  }
}
