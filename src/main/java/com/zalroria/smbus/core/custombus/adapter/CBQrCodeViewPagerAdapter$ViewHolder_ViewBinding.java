/*
 * Wires a CBQrCodeViewPagerAdapter.ViewHolder to its item view. The constructor looks up four
 * views by id in the source view and stores them in the holder's fields, and unbind clears those
 * fields again. Each instance can unbind only once.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CBQrCodeViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CBQrCodeViewPagerAdapter.ViewHolder target;

  public CBQrCodeViewPagerAdapter$ViewHolder_ViewBinding(CBQrCodeViewPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the found view has
    // another type, so the source view must contain all four ids.
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
    target.tvActualCost = Utils.findRequiredViewAsType(source, R.id.tv_actual_cost, "field 'tvActualCost'", TextView.class);
    target.layoutQrCodeExtContainer = Utils.findRequiredViewAsType(source, R.id.layout_qr_code_ext_container, "field 'layoutQrCodeExtContainer'", RelativeLayout.class);
    target.layoutQrCode = Utils.findRequiredViewAsType(source, R.id.layout_qr_code, "field 'layoutQrCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CBQrCodeViewPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;
    target.tvActualCost = null;
    target.layoutQrCodeExtContainer = null;
    target.layoutQrCode = null;
  }
}
