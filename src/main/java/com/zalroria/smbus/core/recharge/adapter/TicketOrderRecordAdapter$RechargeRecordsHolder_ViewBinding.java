/*
 * Looks up the six views of a ticket order row by resource id, including the refund badge image,
 * and stores them on the holder. unbind nulls them again. unbind clears the target reference
 * first, so only the first call succeeds and any later call throws IllegalStateException.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class TicketOrderRecordAdapter$RechargeRecordsHolder_ViewBinding implements Unbinder {
  private TicketOrderRecordAdapter.RechargeRecordsHolder target;

  public TicketOrderRecordAdapter$RechargeRecordsHolder_ViewBinding(TicketOrderRecordAdapter.RechargeRecordsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view is not the
    // requested type, so every id must exist in the ticket order row layout.
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvPayableAmount = Utils.findRequiredViewAsType(source, R.id.tv_payable_amount, "field 'tvPayableAmount'", TextView.class);
    target.tvRechargePayWay = Utils.findRequiredViewAsType(source, R.id.tv_recharge_pay_way, "field 'tvRechargePayWay'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.tvRechargeOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_recharge_order_no, "field 'tvRechargeOrderNo'", TextView.class);
    // The refund badge is the only ImageView here. The adapter toggles its visibility for each
    // row.
    target.ivRefundStatus = Utils.findRequiredViewAsType(source, R.id.iv_refund_status, "field 'ivRefundStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    TicketOrderRecordAdapter.RechargeRecordsHolder target = this.target;
    // A null target here means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeAmount = null;
    target.tvPayableAmount = null;
    target.tvRechargePayWay = null;
    target.tvRechargeTime = null;
    target.tvRechargeOrderNo = null;
    target.ivRefundStatus = null;
  }
}
