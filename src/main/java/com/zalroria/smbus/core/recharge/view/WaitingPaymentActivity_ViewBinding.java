/*
 * Connects the two @BindView fields of WaitingPaymentActivity to views looked up by id and clears
 * them again. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class WaitingPaymentActivity_ViewBinding implements Unbinder {
    private WaitingPaymentActivity target;

    public WaitingPaymentActivity_ViewBinding(WaitingPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaitingPaymentActivity_ViewBinding(WaitingPaymentActivity target, View source) {
        this.target = target;

        target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WaitingPaymentActivity target = this.target;
        // unbind works only once: this.target is nulled next, so a second call throws before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSwipeToLoad = null;
        target.rv = null;
    }
}
