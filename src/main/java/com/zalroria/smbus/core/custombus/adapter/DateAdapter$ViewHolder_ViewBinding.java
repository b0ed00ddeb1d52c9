/*
 * Attaches the date cell views of a DateAdapter.ViewHolder and detaches them again. The
 * constructor finds the refund label, order label and status icon by id in source and throws if
 * any is missing or of the wrong type. unbind nulls the same three fields and throws on a second
 * call, because target is cleared first.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class DateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DateAdapter.ViewHolder target;

  public DateAdapter$ViewHolder_ViewBinding(DateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDateRefund = Utils.findRequiredViewAsType(source, R.id.tv_date_refund, "field 'tvDateRefund'", TextView.class);
    target.tvDateOrder = Utils.findRequiredViewAsType(source, R.id.tv_date_order, "field 'tvDateOrder'", TextView.class);
    target.ivDateOrder = Utils.findRequiredViewAsType(source, R.id.iv_date_order, "field 'ivDateOrder'", ImageView.class);
  }

  @Override
  public void unbind() {
    DateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateRefund = null;
    target.tvDateOrder = null;
    target.ivDateOrder = null;
  }
}
