/*
 * Finds the checkout panel's actual-pay text, original-price text, buy button and channel list by
 * id in the source view, and assigns them to the widget's fields. Unbind nulls all four. Because
 * the target reference is cleared on the first unbind, a second call throws.
 */
package com.zalroria.smbus.core.pay.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class PayMethodListWidget_ViewBinding implements Unbinder {
  private PayMethodListWidget target;

  public PayMethodListWidget_ViewBinding(PayMethodListWidget target, View source) {
    this.target = target;

    target.tvBuyTicketActualPay = Utils.findRequiredViewAsType(source, R.id.tv_buy_ticket_actual_pay, "field 'tvBuyTicketActualPay'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_ticket_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.btnBuyTicket = Utils.findRequiredViewAsType(source, R.id.btn_buy_ticket, "field 'btnBuyTicket'", Button.class);
    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // type.
    target.rvPayMethods = Utils.findRequiredViewAsType(source, R.id.rv_pay_methods, "field 'rvPayMethods'", NonScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    PayMethodListWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a repeated unbind hit the null
    // check above and throw.
    this.target = null;

    target.tvBuyTicketActualPay = null;
    target.tvTotalAmount = null;
    target.btnBuyTicket = null;
    target.rvPayMethods = null;
  }
}
