/*
 * Connects the two text fields of MbsCarListOrderAdapter.ViewHolder to their views and clears them
 * on unbind. findRequiredViewAsType throws if the order-success row layout lacks either ID or
 * holds a view of another type.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsCarListOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MbsCarListOrderAdapter.ViewHolder target;

  public MbsCarListOrderAdapter$ViewHolder_ViewBinding(MbsCarListOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBusNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_bus_no, "field 'tvBusNo'", TextView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_bus_plate_no, "field 'tvPlateNo'", TextView.class);
  }

  @Override
  public void unbind() {
    MbsCarListOrderAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusNo = null;
    target.tvPlateNo = null;
  }
}
