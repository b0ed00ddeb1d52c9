/*
 * Connects the seat text and clickable seat layout of MbsSeatAdapter.ViewHolder to the seat row
 * views and nulls both on unbind. MbsSeatAdapter needs relSeat for its click listener and tv for
 * the label and styling.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsSeatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MbsSeatAdapter.ViewHolder target;

  public MbsSeatAdapter$ViewHolder_ViewBinding(MbsSeatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_fl_vehicle_info, "field 'tv'", TextView.class);
    target.relSeat = Utils.findRequiredViewAsType(source, R.id.rel_seat, "field 'relSeat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MbsSeatAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.relSeat = null;
  }
}
