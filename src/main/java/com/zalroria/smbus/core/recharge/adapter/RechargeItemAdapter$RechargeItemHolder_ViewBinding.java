/*
 * Looks up the four views of a recharge option row by resource id and stores them in the holder's
 * fields, then nulls those fields on unbind. The constructor fills every field before any field is
 * read. unbind can succeed only once, because it clears the stored target first and a second call
 * finds it null and throws.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class RechargeItemAdapter$RechargeItemHolder_ViewBinding implements Unbinder {
  private RechargeItemAdapter.RechargeItemHolder target;

  public RechargeItemAdapter$RechargeItemHolder_ViewBinding(RechargeItemAdapter.RechargeItemHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the inflated row or the
    // view has another type, so a layout change shows up when the holder is built.
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
    target.layoutRechargeItem = Utils.findRequiredViewAsType(source, R.id.layout_recharge_item, "field 'layoutRechargeItem'", RelativeLayout.class);
    target.ivRechargeItemSelected = Utils.findRequiredViewAsType(source, R.id.iv_recharge_item_selected, "field 'ivRechargeItemSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeItemAdapter.RechargeItemHolder target = this.target;
    // Clearing the target before the fields makes a repeated unbind fail here instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeAmount = null;
    target.tvActualAmount = null;
    target.layoutRechargeItem = null;
    target.ivRechargeItemSelected = null;
  }
}
