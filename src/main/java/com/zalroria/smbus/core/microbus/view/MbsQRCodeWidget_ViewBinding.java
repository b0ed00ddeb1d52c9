/*
 * Binds MbsQRCodeWidget's ivQRCode to the iv_qr_code view found inside a given source view, and
 * clears it again on unbind.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsQRCodeWidget_ViewBinding implements Unbinder {
  private MbsQRCodeWidget target;

  public MbsQRCodeWidget_ViewBinding(MbsQRCodeWidget target, View source) {
    this.target = target;

    // Throws if the view is missing or not an ImageView; the quoted field name appears in that
    // error.
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MbsQRCodeWidget target = this.target;
    // Unbinding works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;
  }
}
