/*
 * Connects BookStateActivity's view fields to views in its layout and sends clicks on the back
 * area and the confirm button to onViewClicked. The constructor fills every field and attaches
 * both listeners. unbind reverses this once, clearing fields and listeners, and any later call
 * throws.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class BookStateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind, where null marks the binding as cleared.
     */
    private BookStateActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * target's own fields have been nulled.
     */
    private View llBackView;
    private View sureView;

    @UiThread
    public BookStateActivity_ViewBinding(BookStateActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BookStateActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.ivTitile = null;
        target.success = null;
        target.tvSuccess = null;
        target.tvSuccessTip = null;
        target.fail = null;
        target.tvError = null;
        target.tvErrorTip = null;
        target.sure = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        sureView.setOnClickListener(null);
        sureView = null;

        super.unbind();
    }

    @UiThread
    public BookStateActivity_ViewBinding(final BookStateActivity target, View source) {
        // The base binding handles the superclass's fields before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The quoted text names the field and method
        // so the error says which binding failed.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of these both finds and casts, throwing if the view is missing or has a different
        // type.
        target.ivTitile = Utils.findRequiredViewAsType(source, R.id.iv_titile, "field 'ivTitile'", TextView.class);
        target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", LinearLayout.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'tvSuccessTip'", TextView.class);
        target.fail = Utils.findRequiredViewAsType(source, R.id.fail, "field 'fail'", LinearLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
        // The confirm button is bound the same way as the back area, sharing the one click
        // handler.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
