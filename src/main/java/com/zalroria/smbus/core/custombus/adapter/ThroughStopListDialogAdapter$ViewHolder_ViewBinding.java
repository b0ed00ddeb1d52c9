/*
 * Attaches the single title view of a through-stop name row to its
 * ThroughStopListDialogAdapter.ViewHolder and clears it on unbind, which throws if called a second
 * time.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class ThroughStopListDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThroughStopListDialogAdapter.ViewHolder target;

  public ThroughStopListDialogAdapter$ViewHolder_ViewBinding(
      ThroughStopListDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if tv_title is missing from the row view or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ThroughStopListDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
