/*
 * Butter Knife binding for BusRecordNewFragment: the constructor looks up each bound view in the
 * inflated source and assigns it to the fragment's fields. It routes tv_date and rel_status clicks
 * to onClickView through debouncing listeners. unbind nulls those fields and removes both
 * listeners, and a second call throws IllegalStateException. A missing id or a view of the wrong
 * type fails at construction through the Utils checks.
 */
package com.zalroria.smbus.core.recharge.view;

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

public class BusRecordNewFragment_ViewBinding implements Unbinder {
    private BusRecordNewFragment target;

    /**
     * Kept only so unbind can remove the click listeners set below.
     */
    private View tvDateView;
    private View relStatusView;

    public BusRecordNewFragment_ViewBinding(final BusRecordNewFragment target, View source) {
        this.target = target;

        View view;
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutRefresh'", SwipeToLoadLayout.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvRecord'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        // tv_date is both a field and a click target, so it is found once as a plain View, cast
        // for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClickView'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        // The debouncing listener filters out rapid repeat clicks before they reach onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_amount_total, "field 'tvAmountTotal'", TextView.class);
        // rel_status has no field and serves only as a click target.
        view = Utils.findRequiredView(source, R.id.rel_status, "method 'onClickView'");
        relStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BusRecordNewFragment target = this.target;
        // A null target marks bindings that were already cleared.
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

        tvDateView.setOnClickListener(null);
        tvDateView = null;
        relStatusView.setOnClickListener(null);
        relStatusView = null;
    }
}
