/*
 * Wires a PayMethodsAdapter.ViewHolder to the views of one inflated pay-method row. The
 * constructor looks up six views by id and stores each one in the matching holder field. unbind()
 * nulls those same fields and drops the holder, so the row's views are no longer held. A binding
 * can be unbound once; a second unbind() throws.
 */
package com.zalroria.smbus.core.pay.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class PayMethodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayMethodsAdapter.ViewHolder target;

  public PayMethodsAdapter$ViewHolder_ViewBinding(PayMethodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different class, so a row layout lacking any of these six ids cannot be bound.
    target.rbPayMethod = Utils.findRequiredViewAsType(source, R.id.rb_pay_method, "field 'rbPayMethod'", RadioButton.class);
    target.ivPayMethodIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_method_icon, "field 'ivPayMethodIcon'", ImageView.class);
    target.tvPayMethodName = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_name, "field 'tvPayMethodName'", TextView.class);
    target.layoutPayMethod = Utils.findRequiredViewAsType(source, R.id.layout_pay_method, "field 'layoutPayMethod'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_discount, "field 'tvDiscount'", TextView.class);
    target.rechargeViewStub = Utils.findRequiredViewAsType(source, R.id.stub_account, "field 'rechargeViewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    PayMethodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPayMethod = null;
    target.ivPayMethodIcon = null;
    target.tvPayMethodName = null;
    target.layoutPayMethod = null;
    target.tvDiscount = null;
    target.rechargeViewStub = null;
  }
}
