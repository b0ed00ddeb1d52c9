/*
 * Connects BusRecordDetailActivity's annotated fields and its click handler to the views of its
 * layout, in the ButterKnife binding pattern. The constructor looks up every id in the given root
 * view, casts each view into the matching field, and attaches a debounced listener to the submit
 * button that forwards to onClickView. The layout must already be in place when the constructor
 * runs, because every lookup is required. unbind undoes all of this exactly once.
 */
package com.zalroria.smbus.core.busrecord.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private BusRecordDetailActivity target;

  /**
   * The submit button, kept so unbind can detach its listener.
   */
  private View view2131296416;

  public BusRecordDetailActivity_ViewBinding(BusRecordDetailActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BusRecordDetailActivity_ViewBinding(final BusRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusNote = Utils.findRequiredViewAsType(source, R.id.tv_status_note, "field 'tvStatusNote'", TextView.class);
    target.relPayAmount = Utils.findRequiredViewAsType(source, R.id.rel_pay_amount, "field 'relPayAmount'", RelativeLayout.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.relTicketAmount = Utils.findRequiredViewAsType(source, R.id.rel_ticket_amount, "field 'relTicketAmount'", RelativeLayout.class);
    target.tvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_amount, "field 'tvTicketAmount'", TextView.class);
    target.relSavingAmount = Utils.findRequiredViewAsType(source, R.id.rel_saving_amount, "field 'relSavingAmount'", RelativeLayout.class);
    target.tvSavingAmount = Utils.findRequiredViewAsType(source, R.id.tv_saving_amount, "field 'tvSavingAmount'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.relLineName = Utils.findRequiredViewAsType(source, R.id.rel_line_name, "field 'relLineName'", RelativeLayout.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.relOrderNo = Utils.findRequiredViewAsType(source, R.id.rel_order_no, "field 'relOrderNo'", RelativeLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.linRefundInfo = Utils.findRequiredViewAsType(source, R.id.lin_refund_info, "field 'linRefundInfo'", LinearLayout.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_serial_no, "field 'tvRefundSerialNo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.relPayTime = Utils.findRequiredViewAsType(source, R.id.rel_pay_time, "field 'relPayTime'", RelativeLayout.class);
    target.relPayMethod = Utils.findRequiredViewAsType(source, R.id.rel_pay_method, "field 'relPayMethod'", RelativeLayout.class);
    target.relPayTradeNo = Utils.findRequiredViewAsType(source, R.id.rel_pay_trade_no, "field 'relPayTradeNo'", RelativeLayout.class);
    target.tvPayTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_trade_no, "field 'tvPayTradeNo'", TextView.class);
    target.tvStationUp = Utils.findRequiredViewAsType(source, R.id.tv_station_up, "field 'tvStationUp'", TextView.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    target.tvStationDown = Utils.findRequiredViewAsType(source, R.id.tv_station_down, "field 'tvStationDown'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    target.relStationDown = Utils.findRequiredViewAsType(source, R.id.rel_station_down, "field 'relStationDown'", RelativeLayout.class);
    target.relDownTime = Utils.findRequiredViewAsType(source, R.id.rel_down_time, "field 'relDownTime'", RelativeLayout.class);
    target.relStationUp = Utils.findRequiredViewAsType(source, R.id.rel_station_up, "field 'relStationUp'", RelativeLayout.class);
    target.relUpTime = Utils.findRequiredViewAsType(source, R.id.rel_up_time, "field 'relUpTime'", RelativeLayout.class);
    target.relRefundSerialNo = Utils.findRequiredViewAsType(source, R.id.rel_refund_serial_no, "field 'relRefundSerialNo'", RelativeLayout.class);
    // The button is fetched and cast in two steps because the same view also receives the
    // listener. Its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickView'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296416 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onClickView twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusRecordDetailActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are cleared, any later showData or click handling in the activity would hit
    // null views.
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusNote = null;
    target.relPayAmount = null;
    target.tvPayAmount = null;
    target.relTicketAmount = null;
    target.tvTicketAmount = null;
    target.relSavingAmount = null;
    target.tvSavingAmount = null;
    target.tvPayMethod = null;
    target.relLineName = null;
    target.tvLineName = null;
    target.relOrderNo = null;
    target.tvOrderNo = null;
    target.linRefundInfo = null;
    target.tvRefundAmount = null;
    target.tvRefundTime = null;
    target.tvRefundSerialNo = null;
    target.tvRemark = null;
    target.tvPayTime = null;
    target.relPayTime = null;
    target.relPayMethod = null;
    target.relPayTradeNo = null;
    target.tvPayTradeNo = null;
    target.tvStationUp = null;
    target.tvUpTime = null;
    target.tvStationDown = null;
    target.tvDownTime = null;
    target.relStationDown = null;
    target.relDownTime = null;
    target.relStationUp = null;
    target.relUpTime = null;
    target.relRefundSerialNo = null;
    target.btnSubmit = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
