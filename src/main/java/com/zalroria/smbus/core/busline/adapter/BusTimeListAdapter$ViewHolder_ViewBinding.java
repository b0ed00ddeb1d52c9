/*
 * Binds the marker image, time text and bus type text of a BusTimeListAdapter row by id when
 * constructed, and sets all three to null on unbind. Because the stored target becomes null, a
 * second unbind throws.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusTimeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusTimeListAdapter.ViewHolder target;

  public BusTimeListAdapter$ViewHolder_ViewBinding(BusTimeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ivLogo field is bound to the iv_time_current view. Each lookup throws if its id is
    // missing or the view has another type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_time_current, "field 'ivLogo'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
  }

  @Override
  public void unbind() {
    BusTimeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTime = null;
    target.tvBusType = null;
  }
}
