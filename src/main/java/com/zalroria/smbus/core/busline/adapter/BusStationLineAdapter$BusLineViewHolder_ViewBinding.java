/*
 * Binds the single line-name text view of a BusStationLineAdapter cell by id and sets it to null
 * on unbind. A second unbind throws.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusStationLineAdapter$BusLineViewHolder_ViewBinding implements Unbinder {
  private BusStationLineAdapter.BusLineViewHolder target;

  public BusStationLineAdapter$BusLineViewHolder_ViewBinding(
      BusStationLineAdapter.BusLineViewHolder target, View source) {
    this.target = target;

    // This throws, naming tv_Title, if the cell has no tv_bus_line view or that view is not a
    // TextView.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_bus_line, "field 'tv_Title'", TextView.class);
  }

  @Override
  public void unbind() {
    BusStationLineAdapter.BusLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
  }
}
