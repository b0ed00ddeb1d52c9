/*
 * Binds the four views of a BusLineInfoAdapter row holder. Each view is looked up by id in the
 * row's root view, cast to its field type and stored in the holder. unbind nulls the four fields
 * and drops the holder reference. Calling unbind a second time throws IllegalStateException
 * because target is already null.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusLineInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusLineInfoAdapter.ViewHolder target;

  public BusLineInfoAdapter$ViewHolder_ViewBinding(BusLineInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent or the view has
    // another type, so the row layout must contain all four ids.
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.tvBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_name, "field 'tvBusLineName'", TextView.class);
    target.tvViaStop = Utils.findRequiredViewAsType(source, R.id.tv_via_stop, "field 'tvViaStop'", TextView.class);
    target.tvNearBusInfo = Utils.findRequiredViewAsType(source, R.id.tv_near_bus_info, "field 'tvNearBusInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BusLineInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel = null;
    target.tvBusLineName = null;
    target.tvViaStop = null;
    target.tvNearBusInfo = null;
  }
}
