/*
 * Binds the ticket order detail screen's text views, its two layout rows and its refund list by id
 * using ButterKnife helpers. The one-argument constructor searches the window's decor view, so the
 * activity must have set its content view first. unbind nulls the same fields, and it throws if
 * called on an instance that is already unbound.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class TicketOrderDetailActivity_ViewBinding implements Unbinder {
  private TicketOrderDetailActivity target;

  @UiThread
  public TicketOrderDetailActivity_ViewBinding(TicketOrderDetailActivity target) {
    // The window's decor view is used as the search root so that ids anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOrderDetailActivity_ViewBinding(TicketOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the stated
    // type, so layout and field types must match.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvAmount'", TextView.class);
    target.tvPayAmountPayable = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_payable, "field 'tvPayAmountPayable'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.tvTicketMonth = Utils.findRequiredViewAsType(source, R.id.tv_ticket_month, "field 'tvTicketMonth'", TextView.class);
    target.relMonth = Utils.findRequiredViewAsType(source, R.id.rel_month, "field 'relMonth'", RelativeLayout.class);
    target.relRefund = Utils.findRequiredViewAsType(source, R.id.rel_refund, "field 'relRefund'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderDetailActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvTime = null;
    target.tvAmount = null;
    target.tvPayAmountPayable = null;
    target.tvPayType = null;
    target.tvTicketType = null;
    target.tvTicketMonth = null;
    target.relMonth = null;
    target.relRefund = null;
    target.rv = null;
  }
}
