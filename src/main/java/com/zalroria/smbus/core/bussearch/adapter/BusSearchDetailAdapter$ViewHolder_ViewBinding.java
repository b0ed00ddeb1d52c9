/*
 * Binds the eight views of a BusSearchDetailAdapter route row. Each view is looked up by id in the
 * row view, cast to its field type and stored in the holder. unbind nulls all eight fields and
 * drops the holder reference. The constructor must run first, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liangfeizc.flowlayout.FlowLayout;
import com.zalroria.smbus.R;

public class BusSearchDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusSearchDetailAdapter.ViewHolder target;

  public BusSearchDetailAdapter$ViewHolder_ViewBinding(BusSearchDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or mismatched view type throws at construction with the field named in the
    // message. The items_route layout must therefore hold all eight ids, including the FlowLayout
    // and RecyclerView.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rvLine = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rvLine'", RecyclerView.class);
    target.tvStationContent = Utils.findRequiredViewAsType(source, R.id.tv_station_content, "field 'tvStationContent'", TextView.class);
    target.tvBusContent = Utils.findRequiredViewAsType(source, R.id.tv_bus_station_content, "field 'tvBusContent'", TextView.class);
    target.tvTransferMethod = Utils.findRequiredViewAsType(source, R.id.tv_bus_transfer_method, "field 'tvTransferMethod'", TextView.class);
    target.llBusContent = Utils.findRequiredViewAsType(source, R.id.ll_bus_station_content, "field 'llBusContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusSearchDetailAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.rvLine = null;
    target.tvStationContent = null;
    target.tvBusContent = null;
    target.tvTransferMethod = null;
    target.llBusContent = null;
  }
}
