/*
 * Connects a BusRecordViewHolder to the six views in its row layout and later releases them. The
 * constructor must run on the inflated row before the holder's fields are read. unbind clears
 * those references and may be called only once per binding.
 */
package com.zalroria.smbus.core.busrecord.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;

public class BusRecordAdapter$BusRecordViewHolder_ViewBinding implements Unbinder {
  private BusRecordAdapter.BusRecordViewHolder target;

  public BusRecordAdapter$BusRecordViewHolder_ViewBinding(
      BusRecordAdapter.BusRecordViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it. A missing view or a wrong type
    // throws IllegalStateException naming the field, so the layout ids and the field types must
    // stay in step.
    target.tvBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_name, "field 'tvBusLineName'", AlwaysMarqueeTextView.class);
    target.tvBusTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_time, "field 'tvBusTime'", TextView.class);
    target.tvBusCost = Utils.findRequiredViewAsType(source, R.id.tv_bus_cost, "field 'tvBusCost'", TextView.class);
    target.tvBusCostWay = Utils.findRequiredViewAsType(source, R.id.tv_bus_cost_way, "field 'tvBusCostWay'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tvStatus'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
  }

  @Override
  public void unbind() {
    BusRecordAdapter.BusRecordViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusLineName = null;
    target.tvBusTime = null;
    target.tvBusCost = null;
    target.tvBusCostWay = null;
    target.tvStatus = null;
    target.tvOperate = null;
  }
}
