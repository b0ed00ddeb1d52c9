/*
 * Fills the nine view fields of a favourites row holder from its item view, looking each one up by
 * id and casting it to its declared type; unbind sets them all back to null. A view that is
 * missing or of the wrong type fails at binding time. Calling unbind again after the first call
 * throws.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

import pl.droidsonroids.gif.GifImageView;

public class BusFavoriteAdapter$BusLineViewHolder_ViewBinding implements Unbinder {
  private BusFavoriteAdapter.BusLineViewHolder target;

  public BusFavoriteAdapter$BusLineViewHolder_ViewBinding(
      BusFavoriteAdapter.BusLineViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: the binding throws if source lacks the id, and the description
    // string names the field in that error.
    target.givCar = Utils.findRequiredViewAsType(source, R.id.giv_car, "field 'givCar'", GifImageView.class);
    target.tvBusLineDirection = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_direction, "field 'tvBusLineDirection'", TextView.class);
    target.tvToHere = Utils.findRequiredViewAsType(source, R.id.tv_to_here, "field 'tvToHere'", TextView.class);
    // The tv_Title field is bound to the tv_bus_line_title id.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_title, "field 'tv_Title'", TextView.class);
    target.ivStation = Utils.findRequiredViewAsType(source, R.id.iv_station, "field 'ivStation'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvStartAndEndStation = Utils.findRequiredViewAsType(source, R.id.tv_start_and_end_station, "field 'tvStartAndEndStation'", TextView.class);
    target.rvLineList = Utils.findRequiredViewAsType(source, R.id.rv_line_list, "field 'rvLineList'", RecyclerView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    BusFavoriteAdapter.BusLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.givCar = null;
    target.tvBusLineDirection = null;
    target.tvToHere = null;
    target.tv_Title = null;
    target.ivStation = null;
    target.ivLine = null;
    target.tvStartAndEndStation = null;
    target.rvLineList = null;
    target.tvDistance = null;
  }
}
