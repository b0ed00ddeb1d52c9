/*
 * Fills the six view fields of a BusStationDetailLineAdapter holder from its item view by id,
 * checking each view's type, and sets them to null on unbind. Binding is done entirely in the
 * constructor. Calling unbind a second time throws, because the stored target is already cleared.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusStationDetailLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusStationDetailLineAdapter.ViewHolder target;

  public BusStationDetailLineAdapter$ViewHolder_ViewBinding(
      BusStationDetailLineAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.ivBusLine = Utils.findRequiredViewAsType(source, R.id.iv_bus_line, "field 'ivBusLine'", ImageView.class);
    target.tvBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_name, "field 'tvBusLineName'", TextView.class);
    target.tvBusLineDirection = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_direction, "field 'tvBusLineDirection'", TextView.class);
    target.tvBusLineDesc = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_desc, "field 'tvBusLineDesc'", TextView.class);
    target.tvBusNextStation = Utils.findRequiredViewAsType(source, R.id.tv_bus_next_station, "field 'tvBusNextStation'", TextView.class);
    target.ivBusLineFavorite = Utils.findRequiredViewAsType(source, R.id.iv_bus_line_favorite, "field 'ivBusLineFavorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusStationDetailLineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes any later unbind hit the check
    // above.
    this.target = null;

    target.ivBusLine = null;
    target.tvBusLineName = null;
    target.tvBusLineDirection = null;
    target.tvBusLineDesc = null;
    target.tvBusNextStation = null;
    target.ivBusLineFavorite = null;
  }
}
