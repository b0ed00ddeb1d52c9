/*
 * Binds a ParkingWebWidget's swipe-to-load container and web view from the source view into the
 * target's fields, and clears them on unbind. No click handler is attached, so unbind only nulls
 * the two fields.
 */
package com.zalroria.smbus.core.charterbus.widget;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class ParkingWebWidget_ViewBinding implements Unbinder {
  private ParkingWebWidget target;

  /**
   * Both IDs must exist in source with matching types, or the lookup fails and names the field.
   */
  public ParkingWebWidget_ViewBinding(ParkingWebWidget target, View source) {
    this.target = target;

    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ParkingWebWidget target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.webView = null;
  }
}
