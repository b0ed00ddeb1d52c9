/*
 * Connects a QrCodeWidget to the views under a source view: the constructor looks up each view by
 * resource id, stores it in the widget's matching field, and sends clicks on five views to the
 * widget's OnViewClicked. A lookup throws if the id is missing from source or the view has the
 * wrong type, so the layout must contain every id used here. Each clickable view is also kept in
 * its own field so unbind can remove its listener later. unbind clears the widget's fields and
 * those listeners and may run only once; a second call throws IllegalStateException.
 */
package com.zalroria.smbus.core.qrcode.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class QrCodeWidget_ViewBinding implements Unbinder {
  /**
   * Widget being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private QrCodeWidget target;

  /**
   * Holds the iv_qr_code view so unbind can detach its click listener; the four fields below do
   * the same for their own clickable views.
   */
  private View view7f0901cf;

  private View view7f0901f5;

  private View view7f0905a6;

  private View view7f09035d;

  private View view7f09053a;

  /**
   * A failed lookup throws out of this constructor, leaving the widget's later fields unset, so
   * every id must exist in source.
   */
  public QrCodeWidget_ViewBinding(final QrCodeWidget target, View source) {
    this.target = target;

    View view;
    target.tvQrCodeRefreshState = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_refresh_state, "field 'tvQrCodeRefreshState'", TextView.class);
    // iv_qr_code is both a field and a click source, so it is fetched once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQRCode' and method 'OnViewClicked'");
    target.ivQRCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
    view7f0901cf = view;
    // The debouncing listener drops a click that arrives before its earlier click has been
    // released on the main thread, so a rapid double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five handlers pass the clicked view, so OnViewClicked must tell them apart by the
        // view's id.
        target.OnViewClicked(v);
      }
    });
    target.layoutQrCodeExtContainer = Utils.findRequiredViewAsType(source, R.id.layout_qr_code_ext_container, "field 'layoutQrCodeExtContainer'", RelativeLayout.class);
    target.tvBalanceNotEnoughWarming = Utils.findRequiredViewAsType(source, R.id.tv_balance_not_enough_warming, "field 'tvBalanceNotEnoughWarming'", TextView.class);
    target.tvActualCost = Utils.findRequiredViewAsType(source, R.id.tv_actual_cost, "field 'tvActualCost'", TextView.class);
    target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tvCurrentBalance'", TextView.class);
    target.ivQrCodeRecharge = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_recharge, "field 'ivQrCodeRecharge'", ImageView.class);
    target.relWaitingPayment = Utils.findRequiredViewAsType(source, R.id.rel_waiting_payment, "field 'relWaitingPayment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_qr_code_refresh, "field 'ivShowQrCodeRefresh' and method 'OnViewClicked'");
    target.ivShowQrCodeRefresh = Utils.castView(view, R.id.iv_show_qr_code_refresh, "field 'ivShowQrCodeRefresh'", ImageView.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.relCardInfo = Utils.findRequiredViewAsType(source, R.id.rel_card_info, "field 'relCardInfo'", RelativeLayout.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvMktType = Utils.findRequiredViewAsType(source, R.id.tv_mkt_type, "field 'tvMktType'", TextView.class);
    target.ivMktType = Utils.findRequiredViewAsType(source, R.id.iv_mkt_type, "field 'ivMktType'", ImageView.class);
    target.relCurVirtualCard = Utils.findRequiredViewAsType(source, R.id.rel_cur_virtual_card, "field 'relCurVirtualCard'", RelativeLayout.class);
    target.relMktType = Utils.findRequiredViewAsType(source, R.id.rel_mkt_type, "field 'relMktType'", RelativeLayout.class);
    // The help text, pay type row and market type selector get a click handler only, with no field
    // on the widget.
    view = Utils.findRequiredView(source, R.id.tv_qr_code_help, "method 'OnViewClicked'");
    view7f0905a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pay_type, "method 'OnViewClicked'");
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mkt_type_select, "method 'OnViewClicked'");
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the state check above makes any later unbind fail fast.
    this.target = null;

    target.tvQrCodeRefreshState = null;
    target.ivQRCode = null;
    target.layoutQrCodeExtContainer = null;
    target.tvBalanceNotEnoughWarming = null;
    target.tvActualCost = null;
    target.tvCurrentBalance = null;
    target.ivQrCodeRecharge = null;
    target.relWaitingPayment = null;
    target.ivShowQrCodeRefresh = null;
    target.tvDesc = null;
    target.relCardInfo = null;
    target.tvCardInfo = null;
    target.tvPayType = null;
    target.tvMktType = null;
    target.ivMktType = null;
    target.relCurVirtualCard = null;
    target.relMktType = null;

    // Removing each listener drops the view's reference to the anonymous handler, which holds the
    // widget, so these views stop keeping the widget reachable.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0905a6.setOnClickListener(null);
    view7f0905a6 = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
  }
}
