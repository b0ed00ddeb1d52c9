/*
 * Finds the amount TextView of a GasPaymentAmountAdapter row and stores it in the holder's tv
 * field, then clears that field in unbind. unbind throws IllegalStateException if called a second
 * time.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class GasPaymentAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GasPaymentAmountAdapter.ViewHolder target;

  @UiThread
  public GasPaymentAmountAdapter$ViewHolder_ViewBinding(GasPaymentAmountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming field 'tv' if tv_gas_payment_amount is absent or is not a
    // TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_gas_payment_amount, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasPaymentAmountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
