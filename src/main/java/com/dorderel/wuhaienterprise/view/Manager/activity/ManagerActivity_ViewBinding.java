/*
 * Binds ManagerActivity's view fields to views in its layout and sends clicks on seven of them to
 * the activity's single onViewClicked handler, which tells them apart by id. The constructor looks
 * up each view by id under a root view and assigns it to the matching activity field. For each
 * clickable view it also keeps its own reference, so that unbind can detach the listener later.
 * The activity fields are usable only between construction and unbind, and unbind may run only
 * once.
 */
package com.dorderel.wuhaienterprise.view.Manager.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.MyListView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class ManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind, which sets it to null and uses that null to detect a second unbind.
   */
  private ManagerActivity target;

  /**
   * These seven references duplicate the clickable activity fields so that unbind can still reach
   * the views to clear their listeners after it has nulled those fields.
   */
  private View myFileView;

  private View myLogView;

  private View myMailView;

  private View setView;

  private View planView;

  private View meetView;

  private View createView;

  /**
   * Binds against the window's decor view, so the whole content hierarchy is searched; the layout
   * must already be set when this runs.
   */
  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
    // The base class binds its own fields first, before this class binds the ManagerActivity
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw, naming the quoted field, when an id is absent from the layout.
    // The typed variants also throw when the view is of another class, so dropping or retyping a
    // view in the layout fails here, at bind time.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Each clickable view is looked up once, cast into its field and remembered. It then gets a
    // debouncing listener that drops rapid repeated clicks and passes the clicked view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_file, "field 'myFile' and method 'onViewClicked'");
    target.myFile = Utils.castView(view, R.id.my_file, "field 'myFile'", LinearLayout.class);
    myFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_log, "field 'myLog' and method 'onViewClicked'");
    target.myLog = Utils.castView(view, R.id.my_log, "field 'myLog'", LinearLayout.class);
    myLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_mail, "field 'myMail' and method 'onViewClicked'");
    target.myMail = Utils.castView(view, R.id.my_mail, "field 'myMail'", LinearLayout.class);
    myMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", SimpleButton.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These grids, and the work and notice containers and lists below, are bound as fields only;
    // no listener is attached to them here.
    target.gvOne = Utils.findRequiredViewAsType(source, R.id.gv_one, "field 'gvOne'", GridView.class);
    target.gvTwo = Utils.findRequiredViewAsType(source, R.id.gv_two, "field 'gvTwo'", GridView.class);
    view = Utils.findRequiredView(source, R.id.plan, "field 'plan' and method 'onViewClicked'");
    target.plan = Utils.castView(view, R.id.plan, "field 'plan'", SimpleButton.class);
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet, "field 'meet' and method 'onViewClicked'");
    target.meet = Utils.castView(view, R.id.meet, "field 'meet'", SimpleButton.class);
    meetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.lvWork = Utils.findRequiredViewAsType(source, R.id.lv_work, "field 'lvWork'", MyListView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", SimpleButton.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerActivity target = this.target;
    // Because target was nulled on the first call, a repeated unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTitile = null;
    target.ivRight = null;
    target.myFile = null;
    target.myLog = null;
    target.myMail = null;
    target.set = null;
    target.gvOne = null;
    target.gvTwo = null;
    target.plan = null;
    target.meet = null;
    target.llWork = null;
    target.lvWork = null;
    target.llNotice = null;
    target.lvNotice = null;
    target.create = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    myFileView.setOnClickListener(null);
    myFileView = null;
    myLogView.setOnClickListener(null);
    myLogView = null;
    myMailView.setOnClickListener(null);
    myMailView = null;
    setView.setOnClickListener(null);
    setView = null;
    planView.setOnClickListener(null);
    planView = null;
    meetView.setOnClickListener(null);
    meetView = null;
    createView.setOnClickListener(null);
    createView = null;

    // The base class unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
