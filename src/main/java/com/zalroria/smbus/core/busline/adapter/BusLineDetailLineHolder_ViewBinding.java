/*
 * Sets the line holder's bus icon and count text from its item view by id, and fails at bind time
 * if either view is missing or of another type. unbind returns both fields to null; because it
 * clears target first, a second call throws.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusLineDetailLineHolder_ViewBinding implements Unbinder {
  private BusLineDetailLineHolder target;

  public BusLineDetailLineHolder_ViewBinding(BusLineDetailLineHolder target, View source) {
    this.target = target;

    target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
    target.tvBusNum = Utils.findRequiredViewAsType(source, R.id.tv_bus_num, "field 'tvBusNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BusLineDetailLineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBus = null;
    target.tvBusNum = null;
  }
}
