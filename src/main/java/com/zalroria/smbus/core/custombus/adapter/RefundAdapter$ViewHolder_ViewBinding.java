/*
 * Attaches the four views of a refund month row to a RefundAdapter.ViewHolder and detaches them
 * again; the constructor fills the holder's fields by id from the row view, and unbind clears
 * them.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class RefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundAdapter.ViewHolder target;

  public RefundAdapter$ViewHolder_ViewBinding(RefundAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so the row layout must hold all four.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvSelectedAll = Utils.findRequiredViewAsType(source, R.id.tv_selected_all, "field 'tvSelectedAll'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvSelectedAll = null;
    target.vLine = null;
    target.rv = null;
  }
}
