/*
 * Finds each view of a gas station row by id, casts it to the declared type and stores it in the
 * matching MyViewHolder field. unbind clears those fields again. Each lookup fails if its id is
 * missing or has another view type. A second unbind throws IllegalStateException because the
 * target is cleared before the fields.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class GasStationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GasStationAdapter.MyViewHolder target;

  @UiThread
  public GasStationAdapter$MyViewHolder_ViewBinding(GasStationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvGasStationName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvGasStationName'", TextView.class);
    target.tvGasStationLocation = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_location, "field 'tvGasStationLocation'", TextView.class);
    target.tvGasStationPhone = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_phone, "field 'tvGasStationPhone'", TextView.class);
    target.tvGasStationDistance = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_distance, "field 'tvGasStationDistance'", TextView.class);
    // rv_gas must be a RecyclerView because bindItemData sets a layout manager and a nested
    // adapter on it.
    target.rvGas = Utils.findRequiredViewAsType(source, R.id.rv_gas, "field 'rvGas'", RecyclerView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasStationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check.
    this.target = null;

    target.tvGasStationName = null;
    target.tvGasStationLocation = null;
    target.tvGasStationPhone = null;
    target.tvGasStationDistance = null;
    target.rvGas = null;
    target.btn = null;
  }
}
