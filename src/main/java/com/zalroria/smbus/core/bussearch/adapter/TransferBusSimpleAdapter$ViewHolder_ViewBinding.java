/*
 * Looks up the icon, divider, label and content container of a styled transfer-bus row holder at
 * construction, and clears all four on unbind. findRequiredViewAsType fails if an id is missing or
 * has another type. A second unbind throws because the stored target is already null.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class TransferBusSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferBusSimpleAdapter.ViewHolder target;

  public TransferBusSimpleAdapter$ViewHolder_ViewBinding(TransferBusSimpleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTransferIcon = Utils.findRequiredViewAsType(source, R.id.iv_transfer, "field 'ivTransferIcon'", ImageView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.relTransferContent = Utils.findRequiredViewAsType(source, R.id.rel_transfer_content, "field 'relTransferContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransferBusSimpleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTransferIcon = null;
    target.ivDivider = null;
    target.tvTransfer = null;
    target.relTransferContent = null;
  }
}
