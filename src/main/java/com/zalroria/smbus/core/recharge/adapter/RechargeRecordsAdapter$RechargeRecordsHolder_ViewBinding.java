/*
 * Looks up the five text views of a recharge record row by resource id and stores them on the
 * holder, then nulls them on unbind. The constructor assigns every field before the adapter reads
 * them. unbind clears the target reference first, so a second unbind throws IllegalStateException.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class RechargeRecordsAdapter$RechargeRecordsHolder_ViewBinding implements Unbinder {
  private RechargeRecordsAdapter.RechargeRecordsHolder target;

  public RechargeRecordsAdapter$RechargeRecordsHolder_ViewBinding(RechargeRecordsAdapter.RechargeRecordsHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when an id is missing or the view has the wrong
    // type, which ties these ids to the record row layout.
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvPayableAmount = Utils.findRequiredViewAsType(source, R.id.tv_payable_amount, "field 'tvPayableAmount'", TextView.class);
    target.tvRechargePayWay = Utils.findRequiredViewAsType(source, R.id.tv_recharge_pay_way, "field 'tvRechargePayWay'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.tvRechargeOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_recharge_order_no, "field 'tvRechargeOrderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeRecordsAdapter.RechargeRecordsHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeAmount = null;
    target.tvPayableAmount = null;
    target.tvRechargePayWay = null;
    target.tvRechargeTime = null;
    target.tvRechargeOrderNo = null;
  }
}
