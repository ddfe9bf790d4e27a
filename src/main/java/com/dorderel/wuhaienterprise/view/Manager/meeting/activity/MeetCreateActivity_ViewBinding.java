/*
 * Finds each view of MeetCreateActivity's layout under the given root view and stores it in the
 * activity's matching field. Clicks on seven of those views go to the activity's single
 * onViewClicked, which must tell them apart by view id. The seven clickable views are also held in
 * this object's own fields, so unbind can detach their listeners after it has nulled the
 * activity's fields. Every lookup is required, so binding only works once the layout holding all
 * these ids is in place. unbind undoes everything and may run only once.
 */
package com.dorderel.wuhaienterprise.view.Manager.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.MyGridView;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class MeetCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets this to null and uses that null to detect a
   * second call.
   */
  private MeetCreateActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  private View llBackView;

  private View unitView;

  private View leadView;

  private View chooseAttendeeView;

  private View timeView;

  private View chooseBelongView;

  private View createView;

  @UiThread
  public MeetCreateActivity_ViewBinding(MeetCreateActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetCreateActivity_ViewBinding(final MeetCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent. A layout without
    // ll_back therefore fails at bind time instead of leaving llBack null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not a LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each listener passes the clicked view itself, so onViewClicked distinguishes the seven
    // clickable views through v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and get no held reference,
    // since unbind only has to null the activity field.
    target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unit, "field 'unit' and method 'onViewClicked'");
    target.unit = Utils.castView(view, R.id.unit, "field 'unit'", TextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lead, "field 'lead' and method 'onViewClicked'");
    target.lead = Utils.castView(view, R.id.lead, "field 'lead'", TextView.class);
    leadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvAttendee = Utils.findRequiredViewAsType(source, R.id.lv_attendee, "field 'lvAttendee'", ListView.class);
    view = Utils.findRequiredView(source, R.id.choose_attendee, "field 'chooseAttendee' and method 'onViewClicked'");
    target.chooseAttendee = Utils.castView(view, R.id.choose_attendee, "field 'chooseAttendee'", SimpleButton.class);
    chooseAttendeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvBelong = Utils.findRequiredViewAsType(source, R.id.lv_belong, "field 'lvBelong'", ListView.class);
    view = Utils.findRequiredView(source, R.id.choose_belong, "field 'chooseBelong' and method 'onViewClicked'");
    target.chooseBelong = Utils.castView(view, R.id.choose_belong, "field 'chooseBelong'", SimpleButton.class);
    chooseBelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // gvAddress must be the custom MyGridView type, or the typed lookup throws.
    target.gvAddress = Utils.findRequiredViewAsType(source, R.id.gv_address, "field 'gvAddress'", MyGridView.class);
    target.claim = Utils.findRequiredViewAsType(source, R.id.claim, "field 'claim'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", SimpleButton.class);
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
    MeetCreateActivity target = this.target;
    // target is read and cleared first, so a repeat call finds null and throws rather than
    // touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field in the activity so it no longer references its views.
    target.llBack = null;
    target.ivTitile = null;
    target.title = null;
    target.unit = null;
    target.lead = null;
    target.lvAttendee = null;
    target.chooseAttendee = null;
    target.time = null;
    target.lvBelong = null;
    target.chooseBelong = null;
    target.gvAddress = null;
    target.claim = null;
    target.remark = null;
    target.create = null;

    // Each listener captures the activity as target, so it is removed before the held view
    // reference is dropped. A listener left attached would keep the activity reachable from the
    // view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    leadView.setOnClickListener(null);
    leadView = null;
    chooseAttendeeView.setOnClickListener(null);
    chooseAttendeeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    chooseBelongView.setOnClickListener(null);
    chooseBelongView = null;
    createView.setOnClickListener(null);
    createView = null;

    // The base binding clears its own part last.
    super.unbind();
  }
}
