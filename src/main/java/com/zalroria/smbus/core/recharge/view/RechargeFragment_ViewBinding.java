/*
 * Wires RechargeFragment's view fields and click handlers to views found under the source view,
 * and clears them in unbind. Eight fields are assigned through type-checked lookups. Five
 * clickable views all forward to the single onViewClicked, through listeners that drop rapid
 * repeat clicks. Each clicked view is also held in a field of this class, so that unbind can
 * detach its listener after nulling the fragment's fields. There is no decor-view constructor, so
 * the caller must supply the source view.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a second unbind then finds it null and throws.
   */
  private RechargeFragment target;

  /**
   * Holds the balance-help icon so unbind can remove its listener; the four view fields below do
   * the same for their views.
   */
  private View view7f09016f;

  private View view7f0905a4;

  private View view7f0905b7;

  private View view7f0904d2;

  private View view7f09016e;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
    // contain every one of these ids.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnOk'", Button.class);
    target.rvPayMethods = Utils.findRequiredViewAsType(source, R.id.rv_pay_methods, "field 'rvPayMethods'", NonScrollRecyclerView.class);
    target.rvRechargeItem = Utils.findRequiredViewAsType(source, R.id.rv_recharge_item, "field 'rvRechargeItem'", NonScrollRecyclerView.class);
    target.stubEmpty = Utils.findRequiredViewAsType(source, R.id.stub_empty, "field 'stubEmpty'", ViewStub.class);
    target.layoutAvailableBalance = Utils.findRequiredViewAsType(source, R.id.layout_available_balance, "field 'layoutAvailableBalance'", LinearLayout.class);
    target.tvRechargeDesc = Utils.findRequiredViewAsType(source, R.id.tv_recharge_desc, "field 'tvRechargeDesc'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvTotalBalance'", TextView.class);
    // iv_balance_qa is both a field and a click target, so it is looked up once as a plain view
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_balance_qa, "field 'ivBalanceQa' and method 'onViewClicked'");
    target.ivBalanceQa = Utils.castView(view, R.id.iv_balance_qa, "field 'ivBalanceQa'", ImageView.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the three after it are click targets only, and the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_qa, "method 'onViewClicked'");
    view7f0905a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
    view7f0905b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_phone, "method 'onViewClicked'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment's fields are nulled first, then each stored view loses its listener, so no
    // click reaches the fragment after unbind.
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.rvPayMethods = null;
    target.rvRechargeItem = null;
    target.stubEmpty = null;
    target.layoutAvailableBalance = null;
    target.tvRechargeDesc = null;
    target.tvTotalBalance = null;
    target.ivBalanceQa = null;

    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;
    view7f0905b7.setOnClickListener(null);
    view7f0905b7 = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f09016e.setOnClickListener(null);
    view7f09016e = null;
  }
}
