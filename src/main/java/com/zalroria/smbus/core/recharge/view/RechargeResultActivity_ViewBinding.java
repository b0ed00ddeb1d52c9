/*
 * Binds the recharge result screen's views and its back button with ButterKnife's lookup helpers,
 * then releases them again. One constructor looks up each view by id in a root view and stores it
 * in the activity's fields; the other passes the window's decor view as that root. The back button
 * gets a debouncing click listener that forwards to the activity's onViewClicked. unbind nulls the
 * same fields and detaches that listener, and it must be called at most once per instance.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class RechargeResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to tell a first call from a repeated one.
   */
  private RechargeResultActivity target;

  /**
   * The back button's view is kept here as well as in the activity, so unbind can still detach its
   * listener after it has nulled target.btnBack.
   */
  private View btnBackView;

  @UiThread
  public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full content; this only works after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message uses the quoted description, so a
    // missing or wrongly typed view in the layout shows up here rather than later as a null field.
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.ivRechargeStatus = Utils.findRequiredViewAsType(source, R.id.iv_recharge_status, "field 'ivRechargeStatus'", ImageView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'tvRechargeStatus'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_title, "field 'tvPayAmountTitle'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPaymentTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_title, "field 'tvPaymentTypeTitle'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tablePaySuccess = Utils.findRequiredViewAsType(source, R.id.table_pay_success, "field 'tablePaySuccess'", TableLayout.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.layoutPaymentResult = Utils.findRequiredViewAsType(source, R.id.layout_payment_result, "field 'layoutPaymentResult'", SwipeRefreshLayout.class);
    // A single lookup supplies both the field and the click target, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back_to_home, "field 'btnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener filters out rapid repeat taps, so onViewClicked does not fire
    // several times for one burst of taps.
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
    RechargeResultActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is rejected even if one of the steps
    // below were to fail.
    this.target = null;

    target.ivToolbarLeft = null;
    target.toolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.ivRechargeStatus = null;
    target.tvRechargeStatus = null;
    target.tvAccountBalance = null;
    target.tvOrderNumber = null;
    target.tvTimeTitle = null;
    target.tvTime = null;
    target.tvAmountTitle = null;
    target.tvAmount = null;
    target.tvPayAmountTitle = null;
    target.tvPayAmount = null;
    target.tvPaymentTypeTitle = null;
    target.tvPaymentType = null;
    target.tablePaySuccess = null;
    target.tvFailReason = null;
    target.layoutPaymentResult = null;
    target.btnBack = null;

    // The listener's anonymous class holds the activity, so it is removed here as well as nulling
    // the field.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
