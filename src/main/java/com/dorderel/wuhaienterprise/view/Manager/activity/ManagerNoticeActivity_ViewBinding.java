/*
 * Connects ManagerNoticeActivity to its layout. Each view id is looked up from a root view and
 * assigned to the matching activity field. Clicks on the back and search views are sent to
 * onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * releases the fields and the listeners.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class ManagerNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManagerNoticeActivity target;

  private View llBackView;
  private View searchView;

  @UiThread
  public ManagerNoticeActivity_ViewBinding(ManagerNoticeActivity target) {
    // The decor view serves as the lookup root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerNoticeActivity_ViewBinding(final ManagerNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming this field and method in its message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.evSearch = Utils.findRequiredViewAsType(source, R.id.ev_search, "field 'evSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is called lvNotice, but the layout id is notice_list and the view is cast to
    // RecyclerView.
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'lvNotice'", RecyclerView.class);
  }

  /**
   * Throws on a second call, because the target is cleared first. The click listeners are removed
   * so the views no longer reference the activity, and the base class unbinds last.
   */
  @Override
  public void unbind() {
    ManagerNoticeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.llBack = null;
      target.ivTitile = null;
      target.evSearch = null;
      target.search = null;
      target.lvNotice = null;

      llBackView.setOnClickListener(null);
      llBackView = null;
      searchView.setOnClickListener(null);
      searchView = null;
      super.unbind();
    }
  }
}
