/*
 * Generated ButterKnife binding for WaitingPaymentDetailAdapter.ViewHolder. It looks up the title,
 * amount, time, description and pay views in the row by id and stores them on the holder. unbind()
 * nulls them and allows only one call.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class WaitingPaymentDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaitingPaymentDetailAdapter.ViewHolder target;

  public WaitingPaymentDetailAdapter$ViewHolder_ViewBinding(
      WaitingPaymentDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this throw, with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_waiting_payment, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitingPaymentDetailAdapter.ViewHolder target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvPay = null;
  }
}
