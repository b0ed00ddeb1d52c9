/*
 * Fills the six view fields of a BusNearStationAdapter row holder by looking each one up by id in
 * the row's root view, and clears them again on unbind. All binding happens in the constructor.
 * Unbind may run only once per binding, and a second call throws.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusNearStationAdapter$BusLineViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. Unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private BusNearStationAdapter.BusLineViewHolder target;

  public BusNearStationAdapter$BusLineViewHolder_ViewBinding(
      BusNearStationAdapter.BusLineViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the requested
    // class, and the quoted field name appears in the error message.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_title, "field 'tv_Title'", TextView.class);
    target.ivStation = Utils.findRequiredViewAsType(source, R.id.iv_station, "field 'ivStation'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvStartAndEndStation = Utils.findRequiredViewAsType(source, R.id.tv_start_and_end_station, "field 'tvStartAndEndStation'", TextView.class);
    target.rvLineList = Utils.findRequiredViewAsType(source, R.id.rv_line_list, "field 'rvLineList'", RecyclerView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    BusNearStationAdapter.BusLineViewHolder target = this.target;
    // A null target means unbind already ran, so a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.ivStation = null;
    target.ivLine = null;
    target.tvStartAndEndStation = null;
    target.rvLineList = null;
    target.tvDistance = null;
  }
}
