/*
 * Connects the QR image, cost text and two layouts of MbsQrCodeViewPagerAdapter.ViewHolder to
 * views in the QR page layout, and nulls them on unbind. The adapter later adds layoutQrCode to
 * the pager, so that view must come from this same inflated layout.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsQrCodeViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MbsQrCodeViewPagerAdapter.ViewHolder target;

  public MbsQrCodeViewPagerAdapter$ViewHolder_ViewBinding(
      MbsQrCodeViewPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
    target.tvActualCost = Utils.findRequiredViewAsType(source, R.id.tv_actual_cost, "field 'tvActualCost'", TextView.class);
    target.layoutQrCodeExtContainer = Utils.findRequiredViewAsType(source, R.id.layout_qr_code_ext_container, "field 'layoutQrCodeExtContainer'", RelativeLayout.class);
    // Each lookup throws an IllegalStateException naming the field if the ID is missing from the
    // layout, so a bad layout fails when the holder is created rather than on first use.
    target.layoutQrCode = Utils.findRequiredViewAsType(source, R.id.layout_qr_code, "field 'layoutQrCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MbsQrCodeViewPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;
    target.tvActualCost = null;
    target.layoutQrCodeExtContainer = null;
    target.layoutQrCode = null;
  }
}
