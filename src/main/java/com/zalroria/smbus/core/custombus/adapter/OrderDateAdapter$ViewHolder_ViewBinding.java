/*
 * Connects an OrderDateAdapter.ViewHolder to its month label and nested RecyclerView by resource
 * id, throwing if either view is absent or mistyped. unbind reverses this once: it nulls target
 * before clearing the two fields, so a repeated call throws rather than running twice.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class OrderDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDateAdapter.ViewHolder target;

  public OrderDateAdapter$ViewHolder_ViewBinding(OrderDateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rv = null;
  }
}
