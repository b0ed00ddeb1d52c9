/*
 * Butter Knife binding for BusBaseAMapSimpleActivity: it finds the TextureMapView with id mapView
 * in the source view, or the window's decor view by default, and stores it in mMapView, failing on
 * a missing or wrongly typed view.
 */
package com.zalroria.smbus.base.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zalroria.smbus.R;

public class BusBaseAMapSimpleActivity_ViewBinding implements Unbinder {
  private BusBaseAMapSimpleActivity target;

  @UiThread
  public BusBaseAMapSimpleActivity_ViewBinding(BusBaseAMapSimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusBaseAMapSimpleActivity_ViewBinding(BusBaseAMapSimpleActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusBaseAMapSimpleActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
