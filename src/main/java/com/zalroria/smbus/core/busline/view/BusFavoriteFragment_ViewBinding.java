/*
 * Binds the QR-code ImageView from the layout into the fragment and forwards its clicks to
 * onViewClicked through a debouncing click listener; unbind reverses both.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusFavoriteFragment_ViewBinding implements Unbinder {
  private BusFavoriteFragment target;

  /**
   * Holds the clicked view so unbind can detach its listener.
   */
  private View view7f0901d1;

  @UiThread
  public BusFavoriteFragment_ViewBinding(final BusFavoriteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_qr_code_small, "field 'ivQrCodeSmall' and method 'onViewClicked'");
    target.ivQrCodeSmall = Utils.castView(view, R.id.iv_qr_code_small, "field 'ivQrCodeSmall'", ImageView.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusFavoriteFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCodeSmall = null;

    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
  }
}
