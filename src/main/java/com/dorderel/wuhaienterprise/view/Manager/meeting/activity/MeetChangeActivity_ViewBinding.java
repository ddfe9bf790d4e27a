/*
 * Binds the views of the activity's layout to its fields and sends clicks on seven of them to the
 * activity's onViewClicked, using Butter Knife's helpers. The constructor finds each required view
 * under the given root and casts it to its field's type. For each clickable view it keeps the view
 * here and attaches a debouncing listener. unbind undoes this in turn: it clears the activity's
 * fields, removes the listeners, drops the kept views, then runs the base class unbind. unbind
 * works once per binding, and a second call throws IllegalStateException.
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

public class MeetChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; set to null in unbind, which is how a
     * repeated unbind is detected.
     */
    private MeetChangeActivity activity;
    /**
     * These seven view fields are kept only so unbind can remove the click listeners set on the
     * same seven views in the constructor.
     */
    private View llBackView;
    private View unitView;
    private View leadView;
    private View chooseAttendeeView;
    private View timeView;
    private View chooseBelongView;
    private View createView;

    @UiThread
    public MeetChangeActivity_ViewBinding(MeetChangeActivity activity) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // window content.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        MeetChangeActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before any other work so that a later unbind call sees null and throws.
            this.activity = null;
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
            // Removing each listener drops the view's reference to an anonymous listener that
            // captures the activity.
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            this.unitView.setOnClickListener(null);
            this.unitView = null;
            this.leadView.setOnClickListener(null);
            this.leadView = null;
            this.chooseAttendeeView.setOnClickListener(null);
            this.chooseAttendeeView = null;
            this.timeView.setOnClickListener(null);
            this.timeView = null;
            this.chooseBelongView.setOnClickListener(null);
            this.chooseBelongView = null;
            this.createView.setOnClickListener(null);
            this.createView = null;
            // The base class unbind runs last, after this class has released its own fields and
            // listeners.
            super.unbind();
        }
    }

    @UiThread
    public MeetChangeActivity_ViewBinding(final MeetChangeActivity activity, View source) {
        // The base binding is set up first, then this class binds its own views.
        super(activity, source);
        this.activity = activity;
        // findRequiredView throws if the id is absent from the root, naming the field and method
        // in the message, so a layout missing any of these ids fails here rather than later with a
        // null field.
        View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        activity.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        this.llBackView = view;
        // The debouncing listener drops further clicks until the pending one is re-enabled on the
        // main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so the activity must
                // tell the seven views apart by id.
                activity.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and cast in one step; views bound this way get no
        // listener and are not kept here.
        activity.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
        activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        // The local variable is reused for each clickable view, so the matching field must be
        // assigned before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.unit, "field 'unit' and method 'onViewClicked'");
        activity.unit = Utils.castView(view, R.id.unit, "field 'unit'", TextView.class);
        this.unitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lead, "field 'lead' and method 'onViewClicked'");
        activity.lead = Utils.castView(view, R.id.lead, "field 'lead'", TextView.class);
        this.leadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.lvAttendee = Utils.findRequiredViewAsType(source, R.id.lv_attendee, "field 'lvAttendee'", ListView.class);
        view = Utils.findRequiredView(source, R.id.choose_attendee, "field 'chooseAttendee' and method 'onViewClicked'");
        activity.chooseAttendee = Utils.castView(view, R.id.choose_attendee, "field 'chooseAttendee'", SimpleButton.class);
        this.chooseAttendeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
        activity.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        this.timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.lvBelong = Utils.findRequiredViewAsType(source, R.id.lv_belong, "field 'lvBelong'", ListView.class);
        view = Utils.findRequiredView(source, R.id.choose_belong, "field 'chooseBelong' and method 'onViewClicked'");
        activity.chooseBelong = Utils.castView(view, R.id.choose_belong, "field 'chooseBelong'", SimpleButton.class);
        this.chooseBelongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The cast target is the app's own grid view type; the view in the layout must be of this
        // type for the cast to succeed.
        activity.gvAddress = Utils.findRequiredViewAsType(source, R.id.gv_address, "field 'gvAddress'", MyGridView.class);
        activity.claim = Utils.findRequiredViewAsType(source, R.id.claim, "field 'claim'", EditText.class);
        activity.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        // The last clickable view follows the same find, cast, keep and listen pattern as the six
        // before it.
        view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
        activity.create = Utils.castView(view, R.id.create, "field 'create'", SimpleButton.class);
        this.createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }
}
