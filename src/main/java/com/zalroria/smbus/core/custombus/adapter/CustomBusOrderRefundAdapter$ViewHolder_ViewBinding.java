/*
 * Binds the refund row's views to a CustomBusOrderRefundAdapter.ViewHolder and later releases
 * them. The constructor looks up each view by its resource id in the inflated row and assigns it
 * to the matching holder field, and unbind clears the same fields. The two calls must come in that
 * order, and unbind may run only once per binding.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class CustomBusOrderRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomBusOrderRefundAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is of a different type, and
   * the string names the field in that error.
   */
  public CustomBusOrderRefundAdapter$ViewHolder_ViewBinding(
      CustomBusOrderRefundAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvApplyRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_time, "field 'tvApplyRefundTime'", TextView.class);
    target.tvRefundDateNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_date_no, "field 'tvRefundDateNo'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_date_refund, "field 'rv'", NonScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomBusOrderRefundAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundTime = null;
    target.tvRefundAmount = null;
    target.tvRefundWay = null;
    target.tvOrderNo = null;
    target.tvApplyRefundTime = null;
    target.tvRefundDateNo = null;
    target.rv = null;
  }
}
