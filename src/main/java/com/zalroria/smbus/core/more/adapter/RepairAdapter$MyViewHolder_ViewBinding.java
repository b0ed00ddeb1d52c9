/*
 * Binds the six views of a service-point row to a RepairAdapter.MyViewHolder, and clears them on
 * unbind. The holder's constructor triggers the binding through ButterKnife.bind. unbind nulls the
 * same six fields and the target, so a second call throws IllegalStateException.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class RepairAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RepairAdapter.MyViewHolder target;

  public RepairAdapter$MyViewHolder_ViewBinding(RepairAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvName'", TextView.class);
    target.tvGasStationLocation = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_location, "field 'tvGasStationLocation'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_phone, "field 'tvPhone'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_distance, "field 'tvDistance'", TextView.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    target.ivStationType = Utils.findRequiredViewAsType(source, R.id.iv_station_type, "field 'ivStationType'", ImageView.class);
  }

  @Override
  public void unbind() {
    RepairAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGasStationLocation = null;
    target.tvPhone = null;
    target.tvDistance = null;
    target.btnEnsure = null;
    target.ivStationType = null;
  }
}
