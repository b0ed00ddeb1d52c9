/*
 * Looks up the container and status text of one popup list row by id, and later clears both
 * references so the row views can be released.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusinessRecordsListPopDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessRecordsListPopDialogAdapter.ViewHolder target;

  public BusinessRecordsListPopDialogAdapter$ViewHolder_ViewBinding(
      BusinessRecordsListPopDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessRecordsListPopDialogAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvStatus = null;
  }
}
