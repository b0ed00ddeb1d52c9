/*
 * Wires a GasPayRecordFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and sends clicks on the date text and the status row
 * to onClickView. unbind clears those fields and listeners, and a second call throws.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class GasPayRecordFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind, which uses the null to detect a repeated
     * unbind.
     */
    private GasPayRecordFragment target;

    /**
     * Kept only so unbind can detach the click listener; tvDate on the fragment is this same view
     * cast to TextView.
     */
    private View tvDateView;
    private View relStatusView;

    public GasPayRecordFragment_ViewBinding(final GasPayRecordFragment target, View view) {
        this.target = target;

        // If an id is absent from view, the lookup throws an exception naming the field, so the
        // layout must contain every one of these ids.
        target.layoutRefresh = Utils.findRequiredViewAsType(view, R.id.layout_swipe_to_load, "field 'layoutRefresh'", SwipeToLoadLayout.class);
        target.rvRecord = Utils.findRequiredViewAsType(view, R.id.swipe_target, "field 'rvRecord'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(view, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);

        // Looked up untyped first because this one view backs both the tvDate field and the click
        // handler.
        tvDateView = Utils.findRequiredView(view, R.id.tv_date, "field 'tvDate' and method 'onClickView'");
        target.tvDate = Utils.castView(tvDateView, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The debouncing listener ignores repeat clicks arriving in quick succession.
        tvDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });

        target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmountTotal = Utils.findRequiredViewAsType(view, R.id.tv_amount_total, "field 'tvAmountTotal'", TextView.class);

        // The status row has no fragment field, so onClickView must tell the two sources apart by
        // the clicked view.
        relStatusView = Utils.findRequiredView(view, R.id.rel_status, "method 'onClickView'");
        relStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GasPayRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRefresh = null;
        target.rvRecord = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.layoutEmpty = null;
        target.tvDate = null;
        target.tvStatus = null;
        target.tvAmountTotal = null;

        // Clearing listeners drops the anonymous classes' reference to the fragment.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        relStatusView.setOnClickListener(null);
        relStatusView = null;
    }
}
