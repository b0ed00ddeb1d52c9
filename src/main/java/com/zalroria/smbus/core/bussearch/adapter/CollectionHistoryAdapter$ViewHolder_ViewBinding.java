/*
 * Looks up the three views of a collection-history row holder by resource id when constructed, and
 * sets them back to null on unbind. The holder reference is kept only so that unbind can reach
 * those fields.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CollectionHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionHistoryAdapter.ViewHolder target;

  public CollectionHistoryAdapter$ViewHolder_ViewBinding(CollectionHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    CollectionHistoryAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call finds null and throws; unbind may run at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivDelete = null;
    target.viewLine = null;
  }
}
