/*
 * Connects OrderSuccessActivity's view fields to the views in its layout by id, and routes clicks
 * on three views to viewClick; unbind undoes all of it. Each lookup is required, so a missing id
 * or a wrong view type fails at bind time with the field or method name in the error message.
 * lin_amount_saving is both a field and a click target, while tv_view_money and iv_refund_money
 * are click targets only.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liangfeizc.flowlayout.FlowLayout;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private OrderSuccessActivity target;

  /**
   * These clickable views are kept so unbind can detach their listeners.
   */
  private View linAmountSavingView;
  private View tvViewMoneyView;
  private View ivRefundMoneyView;

  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    // Binds against the activity's window decor view, so ids are looked up anywhere in the
    // window's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the named type; the
    // string names the field for that error message.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relBusDirection = Utils.findRequiredViewAsType(source, R.id.rel_bus_direction, "field 'relBusDirection'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    target.tvScheduleBuses = Utils.findRequiredViewAsType(source, R.id.tv_schedule_buses, "field 'tvScheduleBuses'", TextView.class);
    target.linMbsSuccess = Utils.findRequiredViewAsType(source, R.id.lin_mbs_success, "field 'linMbsSuccess'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", AlwaysMarqueeTextView.class);
    target.relRefund = Utils.findRequiredViewAsType(source, R.id.rel_refund, "field 'relRefund'", LinearLayout.class);
    target.tvTitlePlateNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_plate_no, "field 'tvTitlePlateNo'", TextView.class);
    target.tvTitleNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_no, "field 'tvTitleNo'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_all_group, "field 'rv'", NonScrollRecyclerView.class);
    target.linStartTime = Utils.findRequiredViewAsType(source, R.id.lin_start_time, "field 'linStartTime'", LinearLayout.class);
    target.linEndTime = Utils.findRequiredViewAsType(source, R.id.lin_end_time, "field 'linEndTime'", LinearLayout.class);
    target.linBusOrder = Utils.findRequiredViewAsType(source, R.id.lin_micro_bus_order, "field 'linBusOrder'", LinearLayout.class);
    View view;
    // lin_amount_saving is found once, cast for its field, and given a click listener.
    view = Utils.findRequiredView(source, R.id.lin_amount_saving, "field 'linAmountSaving' and method 'viewClick'");
    target.linAmountSaving = Utils.castView(view, R.id.lin_amount_saving, "field 'linAmountSaving'", LinearLayout.class);
    linAmountSavingView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to
    // viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvAmountSaving = Utils.findRequiredViewAsType(source, R.id.tv_amount_saving, "field 'tvAmountSaving'", TextView.class);
    // These two views have no fields; only the views are kept so their listeners can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.tv_view_money, "method 'viewClick'");
    tvViewMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refund_money, "method 'viewClick'");
    ivRefundMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSuccessActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views after unbind.
    target.flowLayout = null;
    target.tvTitle = null;
    target.relBusDirection = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvPassengerNum = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvScheduleBuses = null;
    target.linMbsSuccess = null;
    target.ivLogo = null;
    target.tvRefundMoney = null;
    target.relRefund = null;
    target.tvTitlePlateNo = null;
    target.tvTitleNo = null;
    target.rv = null;
    target.linStartTime = null;
    target.linEndTime = null;
    target.linBusOrder = null;
    target.linAmountSaving = null;
    target.tvAmountSaving = null;

    // Removing the listeners drops the anonymous classes' references to target.
    linAmountSavingView.setOnClickListener(null);
    linAmountSavingView = null;
    tvViewMoneyView.setOnClickListener(null);
    tvViewMoneyView = null;
    ivRefundMoneyView.setOnClickListener(null);
    ivRefundMoneyView = null;
  }
}
