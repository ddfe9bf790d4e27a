/*
 * Connects DeliReserveActivity's view fields to views in its layout and routes clicks on the back
 * area, the right-hand button and submit to onViewClicked. The constructor binds every field and
 * attaches three listeners. unbind clears fields and listeners once, and any further call throws.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity_ViewBinding;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

public class DeliReserveActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private DeliReserveActivity target;

    /**
     * The three clickable views are kept so their listeners can be removed after the target's
     * fields are cleared.
     */
    private View llBackView;
    private View sbRightView;
    private View submitView;

    @UiThread
    public DeliReserveActivity_ViewBinding(DeliReserveActivity target) {
        // Uses the window's decor view as the search root for the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        DeliReserveActivity target = this.target;
        // Clearing target first means any later unbind hits the exception above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.ivTitile = null;
        target.sbRight = null;
        target.orderList = null;
        target.rlSubmit = null;
        target.price = null;
        // View fields are released before listeners, and the base binding clears its own fields
        // last.
        target.submit = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        sbRightView.setOnClickListener(null);
        sbRightView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }

    @UiThread
    public DeliReserveActivity_ViewBinding(final DeliReserveActivity target, View source) {
        // Superclass fields are bound before this class's own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with the quoted field and method names if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // Rapid repeated clicks are suppressed before onViewClicked runs, on top of the activity's
        // own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Finds and casts in one call, throwing if the view is absent or of another type.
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
        target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // Submit is bound like the other clickable views, so all three share one handler that
        // switches on the view id.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
