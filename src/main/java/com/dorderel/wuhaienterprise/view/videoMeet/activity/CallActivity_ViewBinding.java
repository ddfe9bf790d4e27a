/*
 * Binds CallActivity's tv_info view to its tvInfo field after the base binding has run, and clears
 * that field on unbind.
 */
package com.dorderel.wuhaienterprise.view.videoMeet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;

public class CallActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CallActivity target;

    public CallActivity_ViewBinding(CallActivity target) {
        // When no view is given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public CallActivity_ViewBinding(CallActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        CallActivity target = this.target;
        // A second unbind throws, because the first one nulls target. The field is cleared before
        // the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfo = null;

        super.unbind();
    }
}
