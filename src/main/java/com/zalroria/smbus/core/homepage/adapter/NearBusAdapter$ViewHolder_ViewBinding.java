/*
 * Binds the four TextViews of a NearBusAdapter.ViewHolder from an inflated row view and clears
 * them again. The constructor looks up each view by id and fails if one is missing or has another
 * type. unbind nulls the fields and may be called only once.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class NearBusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearBusAdapter.ViewHolder target;

  public NearBusAdapter$ViewHolder_ViewBinding(NearBusAdapter.ViewHolder target, View view) {
    this.target = target;

    target.tvLineName = Utils.findRequiredViewAsType(view, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(view, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvStationNum = Utils.findRequiredViewAsType(view, R.id.tv_station_num, "field 'tvStationNum'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    NearBusAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLineName = null;
    target.tvDirection = null;
    target.tvStationNum = null;
    target.tvDistance = null;
  }
}
