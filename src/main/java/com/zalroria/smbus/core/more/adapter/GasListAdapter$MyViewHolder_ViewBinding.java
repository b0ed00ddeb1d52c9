/*
 * Looks up the views of one fuel-price row by id: price block, divider, no-fuel text, fuel type,
 * price, reduction label and root container. Unbind clears all seven and fails if called twice.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class GasListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GasListAdapter.MyViewHolder target;

  public GasListAdapter$MyViewHolder_ViewBinding(GasListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The divider is looked up without a type cast because the field is a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvNoGas = Utils.findRequiredViewAsType(source, R.id.tv_no_gas, "field 'tvNoGas'", TextView.class);
    target.tvGasStationType = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_type, "field 'tvGasStationType'", TextView.class);
    target.tvGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_gas_price, "field 'tvGasPrice'", TextView.class);
    target.tvGasPriceReduced = Utils.findRequiredViewAsType(source, R.id.tv_gas_price_reduced, "field 'tvGasPriceReduced'", TextView.class);
    // The field rel is bound to the id rel_layout. GasListAdapter casts that view's layout params
    // to RecyclerView.LayoutParams.
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GasListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin = null;
    target.vLine = null;
    target.tvNoGas = null;
    target.tvGasStationType = null;
    target.tvGasPrice = null;
    target.tvGasPriceReduced = null;
    target.rel = null;
  }
}
