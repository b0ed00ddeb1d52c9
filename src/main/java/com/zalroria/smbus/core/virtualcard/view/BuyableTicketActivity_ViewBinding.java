/*
 * Connects the activity's four annotated view fields to views found under a root view, and unbind
 * nulls them again. This screen has no bound click handlers, so only field lookups and clearing
 * happen here.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BuyableTicketActivity_ViewBinding implements Unbinder {
    private BuyableTicketActivity target;

    @UiThread
    public BuyableTicketActivity_ViewBinding(BuyableTicketActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyableTicketActivity_ViewBinding(BuyableTicketActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or if the view has another type.
        target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvCard'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    /**
     * Releases the activity's view references. A second call throws IllegalStateException because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BuyableTicketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCard = null;
        target.layoutEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
    }
}
