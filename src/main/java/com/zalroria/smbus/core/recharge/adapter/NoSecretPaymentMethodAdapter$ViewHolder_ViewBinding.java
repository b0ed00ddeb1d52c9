package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class NoSecretPaymentMethodAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; null after unbind, which the repeat-call check relies on.
   */
  private NoSecretPaymentMethodAdapter.ViewHolder target;

  public NoSecretPaymentMethodAdapter$ViewHolder_ViewBinding(
      NoSecretPaymentMethodAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field named layout is bound to R.id.rel_layout, not to an id called layout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'layout'", RelativeLayout.class);
    target.relStatus = Utils.findRequiredViewAsType(source, R.id.rel_status, "field 'relStatus'", RelativeLayout.class);
    target.ivPayMethodIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_method_icon, "field 'ivPayMethodIcon'", ImageView.class);
    target.tvPayMethodName = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_name, "field 'tvPayMethodName'", TextView.class);
    target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDiscountDesc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    NoSecretPaymentMethodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so another unbind call fails at the check above.
    this.target = null;

    target.layout = null;
    target.relStatus = null;
    target.ivPayMethodIcon = null;
    target.tvPayMethodName = null;
    target.tvDiscountDesc = null;
    target.tvStatus = null;
  }
}
