/*
 * Binds the five views of one line row in MbsLineAdapter to fields of its holder, looking each up
 * by id in the row view, and clears them in unbind.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsLineAdapter$MbsLineHolder_ViewBinding implements Unbinder {
  private MbsLineAdapter.MbsLineHolder target;

  public MbsLineAdapter$MbsLineHolder_ViewBinding(MbsLineAdapter.MbsLineHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type, naming the field in the message.
    target.tvBusIcon = Utils.findRequiredViewAsType(source, R.id.tv_bus_icon, "field 'tvBusIcon'", TextView.class);
    target.tvScheduleBuses = Utils.findRequiredViewAsType(source, R.id.tv_schedule_buses, "field 'tvScheduleBuses'", TextView.class);
    target.tvCoverZoom = Utils.findRequiredViewAsType(source, R.id.tv_cover_zoom, "field 'tvCoverZoom'", TextView.class);
    target.ivBgSyzx = Utils.findRequiredViewAsType(source, R.id.iv_bg_syzx, "field 'ivBgSyzx'", ImageView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
  }

  @Override
  public void unbind() {
    MbsLineAdapter.MbsLineHolder target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusIcon = null;
    target.tvScheduleBuses = null;
    target.tvCoverZoom = null;
    target.ivBgSyzx = null;
    target.btnOrder = null;
  }
}
