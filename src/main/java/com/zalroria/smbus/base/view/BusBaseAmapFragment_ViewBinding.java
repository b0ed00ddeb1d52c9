/*
 * Binds BusBaseAmapFragment's mMapView to the required view R.id.map in the given view tree.
 * unbind clears that field and this binding's target.
 */
package com.zalroria.smbus.base.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalroria.smbus.R;

public class BusBaseAmapFragment_ViewBinding implements Unbinder {
  private BusBaseAmapFragment target;

  public BusBaseAmapFragment_ViewBinding(BusBaseAmapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    BusBaseAmapFragment target = this.target;
    // A second unbind on the same binding throws, because the first unbind already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
