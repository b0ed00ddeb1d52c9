/*
 * Generated ButterKnife binding for WaitingPaymentAdapter.ViewHolder, created by the
 * ButterKnife.bind call in that holder's constructor. The constructor finds the row container,
 * payment icon, method name, amount, count and commit views by id. unbind() then nulls them all
 * and allows only one call.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class WaitingPaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaitingPaymentAdapter.ViewHolder target;

  public WaitingPaymentAdapter$ViewHolder_ViewBinding(WaitingPaymentAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind() can clear the same holder later.
    this.target = target;

    // Each call throws if the id is absent from source or has the wrong view type, naming the
    // field in the message.
    target.relListView = Utils.findRequiredViewAsType(source, R.id.rel_waiting_payment_list, "field 'relListView'", RelativeLayout.class);
    target.ivPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'ivPayMethod'", ImageView.class);
    target.tvPayMethodName = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethodName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_waiting_payment_amount, "field 'tvAmount'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_payment_num, "field 'tvNum'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_waiting_payment, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitingPaymentAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relListView = null;
    target.ivPayMethod = null;
    target.tvPayMethodName = null;
    target.tvAmount = null;
    target.tvNum = null;
    target.tvCommit = null;
  }
}
