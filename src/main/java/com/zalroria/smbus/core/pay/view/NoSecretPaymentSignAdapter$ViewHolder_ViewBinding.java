/*
 * Finds the two text views of a no-secret-payment row by id and assigns them to the holder's
 * public fields. Unbind nulls both fields. Because the target reference is dropped on the first
 * unbind, a second call throws.
 */
package com.zalroria.smbus.core.pay.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class NoSecretPaymentSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoSecretPaymentSignAdapter.ViewHolder target;

  public NoSecretPaymentSignAdapter$ViewHolder_ViewBinding(NoSecretPaymentSignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row view or the view is not a
    // TextView, and the quoted field name appears in that error.
    target.getTvNoSecretPaymentName = Utils.findRequiredViewAsType(source, R.id.tv_no_secret_payment_name, "field 'getTvNoSecretPaymentName'", TextView.class);
    target.tvNoSecretPaymentState = Utils.findRequiredViewAsType(source, R.id.tv_no_secret_payment_state, "field 'tvNoSecretPaymentState'", TextView.class);
  }

  @Override
  public void unbind() {
    NoSecretPaymentSignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getTvNoSecretPaymentName = null;
    target.tvNoSecretPaymentState = null;
  }
}
