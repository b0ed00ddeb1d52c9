/*
 * Looks up the views of a refund row by resource id, five as typed views and the separator as a
 * plain View, and stores them on the holder. unbind nulls them all. unbind clears the target
 * first, so only its first call succeeds and a repeat throws IllegalStateException.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class TicketOrderRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketOrderRefundAdapter.ViewHolder target;

  public TicketOrderRefundAdapter$ViewHolder_ViewBinding(TicketOrderRefundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view has another type.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvTicketMonth = Utils.findRequiredViewAsType(source, R.id.tv_ticket_month, "field 'tvTicketMonth'", TextView.class);
    target.relMonth = Utils.findRequiredViewAsType(source, R.id.rel_month, "field 'relMonth'", RelativeLayout.class);
    // findRequiredView does no type check, matching the dotLine field's plain View type.
    target.dotLine = Utils.findRequiredView(source, R.id.dot_line, "field 'dotLine'");
  }

  @Override
  public void unbind() {
    TicketOrderRefundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvRefundTime = null;
    target.tvRefundAmount = null;
    target.tvTicketMonth = null;
    target.relMonth = null;
    target.dotLine = null;
  }
}
