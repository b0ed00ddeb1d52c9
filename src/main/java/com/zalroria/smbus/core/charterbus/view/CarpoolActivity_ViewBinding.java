/*
 * Butter Knife view binding for CarpoolActivity: finds the empty-state LinearLayout under a root
 * view, stores it in the activity's layoutEmpty, and clears it on unbind.
 */
package com.zalroria.smbus.core.charterbus.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CarpoolActivity_ViewBinding implements Unbinder {
  private CarpoolActivity target;

  public CarpoolActivity_ViewBinding(CarpoolActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CarpoolActivity_ViewBinding(CarpoolActivity target, View source) {
    this.target = target;

    // Throws if no layout_empty view of type LinearLayout exists under the root.
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarpoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmpty = null;
  }
}
