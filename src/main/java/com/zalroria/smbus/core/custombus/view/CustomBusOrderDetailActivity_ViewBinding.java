/*
 * Binds the order detail screen's views to fields of CustomBusOrderDetailActivity and wires six
 * clickable views to its single onClickView method, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id under a root view and stores it on the activity.
 * For clickable views it also keeps the view here. unbind reverses this: it nulls the activity's
 * fields, detaches each listener and drops the kept views. It may run only once per binding.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class CustomBusOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private CustomBusOrderDetailActivity target;

  /**
   * Clickable views are kept here apart from the activity's fields so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewTvRefundApply;

  private View viewTvRefundRecord;

  private View viewTvNav;

  private View viewBtnUseQrCode;

  private View viewRelLocation;

  private View viewTvCalling;

  public CustomBusOrderDetailActivity_ViewBinding(CustomBusOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout. The content view must already be set, or the lookups find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws IllegalStateException, and the quoted description
   * names the field or method in the message. So a layout lacking any of these ids fails at once
   * here rather than leaving a null field.
   */
  public CustomBusOrderDetailActivity_ViewBinding(final CustomBusOrderDetailActivity target,
                                                  View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result, which is then cast for the
    // field, kept for unbinding and given a listener.
    View view;
    target.ivStatusBg = Utils.findRequiredViewAsType(source, R.id.iv_cb_status_bg, "field 'ivStatusBg'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmountTop = Utils.findRequiredViewAsType(source, R.id.tv_amount_top, "field 'tvAmountTop'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvLineFirstLastStaion = Utils.findRequiredViewAsType(source, R.id.tv_line_start_end, "field 'tvLineFirstLastStaion'", TextView.class);
    target.tvLineTime = Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tvLineTime'", TextView.class);
    target.tvOrderStartS = Utils.findRequiredViewAsType(source, R.id.tv_order_start_s, "field 'tvOrderStartS'", TextView.class);
    target.tvOrderEndS = Utils.findRequiredViewAsType(source, R.id.tv_order_end_s, "field 'tvOrderEndS'", TextView.class);
    target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.tv_order_data, "field 'tvDataNum'", TextView.class);
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_order_passenger_no, "field 'tvPassengerNum'", TextView.class);
    // Clickable views are fetched untyped first so that the same View instance gets both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_refund_apply, "field 'tvRefundApply' and method 'onClickView'");
    target.tvRefundApply = Utils.castView(view, R.id.tv_refund_apply, "field 'tvRefundApply'", TextView.class);
    viewTvRefundApply = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six clickable views call this same method with the clicked view, so the activity has
        // to tell them apart, for example by clicked.getId().
        target.onClickView(clicked);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvSavingAmount = Utils.findRequiredViewAsType(source, R.id.tv_saving_amount, "field 'tvSavingAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.linPay = Utils.findRequiredViewAsType(source, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    target.layoutDateRefund = Utils.findRequiredViewAsType(source, R.id.layout_order_date_refund, "field 'layoutDateRefund'", RelativeLayout.class);
    target.layoutDateOrder = Utils.findRequiredViewAsType(source, R.id.layout_order_date_book, "field 'layoutDateOrder'", RelativeLayout.class);
    target.ivTicketStatus = Utils.findRequiredViewAsType(source, R.id.iv_ticket_status, "field 'ivTicketStatus'", ImageView.class);
    target.ivRefundStatus = Utils.findRequiredViewAsType(source, R.id.iv_refund_status, "field 'ivRefundStatus'", ImageView.class);
    target.rvDateBook = Utils.findRequiredViewAsType(source, R.id.rv_date_book, "field 'rvDateBook'", NonScrollRecyclerView.class);
    target.rvDateRefund = Utils.findRequiredViewAsType(source, R.id.rv_date_refund, "field 'rvDateRefund'", NonScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_record, "field 'tvRefundRecord' and method 'onClickView'");
    target.tvRefundRecord = Utils.castView(view, R.id.tv_refund_record, "field 'tvRefundRecord'", TextView.class);
    viewTvRefundRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav, "field 'tvNav' and method 'onClickView'");
    target.tvNav = Utils.castView(view, R.id.tv_nav, "field 'tvNav'", TextView.class);
    viewTvNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_qr_code, "field 'btnUseQrCode' and method 'onClickView'");
    // Cast to ImageView, so the layout element under this id must be an ImageView or a subclass,
    // otherwise castView throws.
    target.btnUseQrCode = Utils.castView(view, R.id.btn_use_qr_code, "field 'btnUseQrCode'", ImageView.class);
    viewBtnUseQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.linSaveAmountPayable = Utils.findRequiredViewAsType(source, R.id.lin_save_amount_amount_payable, "field 'linSaveAmountPayable'", LinearLayout.class);
    target.linPayMethodTradeNo = Utils.findRequiredViewAsType(source, R.id.lin_pay_method_trade_no, "field 'linPayMethodTradeNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_location, "field 'relLocation' and method 'onClickView'");
    target.relLocation = Utils.castView(view, R.id.rel_location, "field 'relLocation'", RelativeLayout.class);
    viewRelLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Only a listener is bound here. The activity has no field for this view, so viewTvCalling is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_calling, "method 'onClickView'");
    viewTvCalling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a second call throws
    // instead of clearing everything twice.
    CustomBusOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor placed on the activity. The list must match the
    // constructor's assignments when fields are added or removed.
    target.ivStatusBg = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvAmountTop = null;
    target.tvLine = null;
    target.tvLineFirstLastStaion = null;
    target.tvLineTime = null;
    target.tvOrderStartS = null;
    target.tvOrderEndS = null;
    target.tvDataNum = null;
    target.tvPassengerNum = null;
    target.tvRefundApply = null;
    target.tvOrderNo = null;
    target.tvTime = null;
    target.tvTimeTitle = null;
    target.tvPayMethod = null;
    target.tvOrderId = null;
    target.tvAmount = null;
    target.tvSavingAmount = null;
    target.tvPayAmount = null;
    target.linPay = null;
    target.layoutDateRefund = null;
    target.layoutDateOrder = null;
    target.ivTicketStatus = null;
    target.ivRefundStatus = null;
    target.rvDateBook = null;
    target.rvDateRefund = null;
    target.tvRefundRecord = null;
    target.tvNav = null;
    target.btnUseQrCode = null;
    target.linSaveAmountPayable = null;
    target.linPayMethodTradeNo = null;
    target.relLocation = null;

    // Listeners are removed through the kept views because the activity fields are already null.
    // Each anonymous listener holds target, so removing it also ends that reference.
    viewTvRefundApply.setOnClickListener(null);
    viewTvRefundApply = null;
    viewTvRefundRecord.setOnClickListener(null);
    viewTvRefundRecord = null;
    viewTvNav.setOnClickListener(null);
    viewTvNav = null;
    viewBtnUseQrCode.setOnClickListener(null);
    viewBtnUseQrCode = null;
    viewRelLocation.setOnClickListener(null);
    viewRelLocation = null;
    viewTvCalling.setOnClickListener(null);
    viewTvCalling = null;
  }
}
