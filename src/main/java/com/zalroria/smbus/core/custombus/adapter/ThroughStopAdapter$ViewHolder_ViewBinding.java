/*
 * Attaches the six views of a through-stop row to a ThroughStopAdapter.ViewHolder; the constructor
 * looks each one up by id in the row view, and unbind sets them all back to null.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class ThroughStopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThroughStopAdapter.ViewHolder target;

  public ThroughStopAdapter$ViewHolder_ViewBinding(ThroughStopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, so the row
    // layout must contain all six ids.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivDotStartEnd = Utils.findRequiredViewAsType(source, R.id.iv_dot_start_end, "field 'ivDotStartEnd'", ImageView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.vLineTop = Utils.findRequiredView(source, R.id.v_line_top, "field 'vLineTop'");
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.vLineDivider = Utils.findRequiredView(source, R.id.v_line_divider, "field 'vLineDivider'");
  }

  @Override
  public void unbind() {
    ThroughStopAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivDotStartEnd = null;
    target.ivDot = null;
    target.vLineTop = null;
    target.vLineBottom = null;
    target.vLineDivider = null;
  }
}
