/*
 * Finds the history text view and separator line of a transfer-search row holder at construction
 * and nulls both on unbind. A repeated unbind throws IllegalStateException because the stored
 * target is cleared by the first call.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class SearchTransferHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTransferHistoryAdapter.ViewHolder target;

  public SearchTransferHistoryAdapter$ViewHolder_ViewBinding(
      SearchTransferHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvContent'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    SearchTransferHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.viewLine = null;
  }
}
