/*
 * Butter Knife view binding for ParkingFragment; it has only the root-view constructor, so the
 * caller must supply the view to search.
 */
package com.zalroria.smbus.core.charterbus.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
    this.target = target;

    // Throws if the root holds no layout_empty LinearLayout.
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParkingFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmpty = null;
  }
}
