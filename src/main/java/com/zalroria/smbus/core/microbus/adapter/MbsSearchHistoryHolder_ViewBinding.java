/*
 * Assigns the station name view of a search history row to MbsSearchHistoryHolder.tvName, throwing
 * if the layout lacks it, and nulls the field on unbind.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsSearchHistoryHolder_ViewBinding implements Unbinder {
  private MbsSearchHistoryHolder target;

  public MbsSearchHistoryHolder_ViewBinding(MbsSearchHistoryHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MbsSearchHistoryHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
