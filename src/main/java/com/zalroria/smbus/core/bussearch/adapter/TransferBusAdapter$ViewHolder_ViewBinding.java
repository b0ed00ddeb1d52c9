/*
 * Resolves the four views of a transfer-bus row holder from the inflated row at construction: the
 * mode icon, the divider, the label text and the content container. Utils.findRequiredViewAsType
 * fails if an id is missing or has another type. All four are nulled on unbind, and unbinding
 * twice throws because the target is cleared on the first call.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class TransferBusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferBusAdapter.ViewHolder target;

  public TransferBusAdapter$ViewHolder_ViewBinding(TransferBusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTransferIcon = Utils.findRequiredViewAsType(source, R.id.iv_transfer, "field 'ivTransferIcon'", ImageView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.relTransferContent = Utils.findRequiredViewAsType(source, R.id.rel_transfer_content, "field 'relTransferContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransferBusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTransferIcon = null;
    target.ivDivider = null;
    target.tvTransfer = null;
    target.relTransferContent = null;
  }
}
