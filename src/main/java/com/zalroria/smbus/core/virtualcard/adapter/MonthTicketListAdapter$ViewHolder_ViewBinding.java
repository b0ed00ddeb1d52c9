/*
 * Binds MonthTicketListAdapter.ViewHolder's name text, selection icon and row container by id,
 * then clears them on unbind. Utils.findRequiredViewAsType fails when the row layout lacks an id
 * or holds another view type. unbind can run once: it nulls the holder reference and the three
 * fields.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MonthTicketListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind.
   */
  private MonthTicketListAdapter.ViewHolder target;

  public MonthTicketListAdapter$ViewHolder_ViewBinding(MonthTicketListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'ivStatus'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MonthTicketListAdapter.ViewHolder target = this.target;
    // Repeating unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivStatus = null;
    target.rel = null;
  }
}
