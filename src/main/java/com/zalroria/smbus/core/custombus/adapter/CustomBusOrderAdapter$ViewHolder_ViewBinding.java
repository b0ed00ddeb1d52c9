/*
 * Fills the thirteen view fields of a CustomBusOrderAdapter.ViewHolder from one inflated order
 * row, and clears them again in unbind. Each lookup requires the id to be present in source with
 * the requested view class; otherwise an exception naming the field is thrown. The row layout must
 * therefore contain all thirteen ids with matching view types.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

/**
 * Keeps the filled holder so unbind can reach it; a null reference means the fields were already
 * cleared.
 */
public class CustomBusOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomBusOrderAdapter.ViewHolder target;

    public CustomBusOrderAdapter$ViewHolder_ViewBinding(CustomBusOrderAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.tvScheduleName = Utils.findRequiredViewAsType(source, R.id.tv_schedule_name, "field 'tvScheduleName'", TextView.class);
        target.tvOrderLine = Utils.findRequiredViewAsType(source, R.id.tv_order_line, "field 'tvOrderLine'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvSavingAmount = Utils.findRequiredViewAsType(source, R.id.tv_saving_amount, "field 'tvSavingAmount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvDate'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // linPay is requested as LinearLayout, so the pay container in the layout must be that
        // class or the lookup throws.
        target.linPay = Utils.findRequiredViewAsType(source, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.ivRefundStatus = Utils.findRequiredViewAsType(source, R.id.iv_refund_status, "field 'ivRefundStatus'", ImageView.class);
        target.tvOrderStartS = Utils.findRequiredViewAsType(source, R.id.tv_order_start_s, "field 'tvOrderStartS'", TextView.class);
        target.tvOrderEndS = Utils.findRequiredViewAsType(source, R.id.tv_order_end_s, "field 'tvOrderEndS'", TextView.class);
    }

    /**
     * Can run only once per instance: the first call nulls the target and every field, and any
     * later call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        CustomBusOrderAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvScheduleName = null;
        target.tvOrderLine = null;
        target.tvOrderTime = null;
        target.tvSavingAmount = null;
        target.tvAmount = null;
        target.tvTime = null;
        target.tvDate = null;
        target.tvStatus = null;
        target.linPay = null;
        target.tvCancel = null;
        target.ivRefundStatus = null;
        target.tvOrderStartS = null;
        target.tvOrderEndS = null;
    }
}
