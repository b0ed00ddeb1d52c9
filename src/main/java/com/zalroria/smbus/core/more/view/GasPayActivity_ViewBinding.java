/*
 * Connects an activity's toolbar, station, coupon, amount and payment views to its fields, and
 * routes taps on the voucher row to onViewClicked. Binding starts from the window's decor view
 * unless a root view is passed in. Every lookup is required, so a missing id or a wrong view class
 * fails immediately. unbind nulls all bound fields and removes the click listener, after which a
 * second unbind throws.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class GasPayActivity_ViewBinding implements Unbinder {
  private GasPayActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's linVoucher field has
   * been cleared.
   */
  private View linVoucherView;

  public GasPayActivity_ViewBinding(GasPayActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public GasPayActivity_ViewBinding(final GasPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.tvGasStationName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvGasStationName'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.lin_voucher, "field 'linVoucher' and method 'onViewClicked'");
    target.linVoucher = Utils.castView(view, R.id.lin_voucher, "field 'linVoucher'", LinearLayout.class);
    linVoucherView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.rvPayMethods = Utils.findRequiredViewAsType(source, R.id.rv_pay_methods, "field 'rvPayMethods'", NonScrollRecyclerView.class);
    target.rvRechargeItem = Utils.findRequiredViewAsType(source, R.id.rv_recharge_item, "field 'rvRechargeItem'", NonScrollRecyclerView.class);
    // The btnOk field is bound to the view with id btn_recharge.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnOk'", Button.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayableAmount = Utils.findRequiredViewAsType(source, R.id.tv_payable_amount, "field 'tvPayableAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    GasPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarRight = null;
    target.tvGasStationName = null;
    target.tvCoupon = null;
    target.linVoucher = null;
    target.etAmount = null;
    target.rvPayMethods = null;
    target.rvRechargeItem = null;
    target.btnOk = null;
    target.tvAmount = null;
    target.tvPayableAmount = null;
    target.tvDiscountAmount = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    linVoucherView.setOnClickListener(null);
    linVoucherView = null;
  }
}
