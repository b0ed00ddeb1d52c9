/*
 * Binds the layout views of CustomBusRealTimeBusActivity to its fields and wires the QR button
 * click to onViewClick. The constructor calls the base binding first, then looks up each view by
 * id from the given root; Utils.findRequiredViewAsType fails when a view is missing or of the
 * wrong type. unbind reverses this: it nulls every field, detaches the click listener and then
 * unbinds the base class, and it can run only once.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity_ViewBinding;

public class CustomBusRealTimeBusActivity_ViewBinding extends BusBaseAMapSimpleActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private CustomBusRealTimeBusActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnUseQrCodeView;

  /**
   * Binds against the window decor view, so the activity's content view must already be set.
   */
  public CustomBusRealTimeBusActivity_ViewBinding(CustomBusRealTimeBusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomBusRealTimeBusActivity_ViewBinding(final CustomBusRealTimeBusActivity target, View source) {
    // The base class binds its own views first, before the fields of this class are assigned.
    super(target, source);

    this.target = target;

    target.tvBusStatus = Utils.findRequiredViewAsType(source, R.id.tv_bus_status, "field 'tvBusStatus'", TextView.class);
    target.tvLastUse = Utils.findRequiredViewAsType(source, R.id.tv_order_last_use, "field 'tvLastUse'", TextView.class);
    target.tvThroughStop = Utils.findRequiredViewAsType(source, R.id.tv_through_stop, "field 'tvThroughStop'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvTime'", TextView.class);


    target.tvScheduleName = Utils.findRequiredViewAsType(source, R.id.tv_schedule_name, "field 'tvScheduleName'", TextView.class);
    target.tvOrderLine = Utils.findRequiredViewAsType(source, R.id.tv_order_line, "field 'tvOrderLine'", TextView.class);
    target.tvOrderStartS = Utils.findRequiredViewAsType(source, R.id.tv_order_start_s, "field 'tvOrderStartS'", TextView.class);
    target.tvOrderEndS = Utils.findRequiredViewAsType(source, R.id.tv_order_end_s, "field 'tvOrderEndS'", TextView.class);
    target.tvBusPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_order_bus_plate, "field 'tvBusPlateNo'", TextView.class);
    target.tvSeatNo = Utils.findRequiredViewAsType(source, R.id.tv_order_bus_seat_no, "field 'tvSeatNo'", TextView.class);
    target.tvLineStart = Utils.findRequiredViewAsType(source, R.id.tv_line_start_d, "field 'tvLineStart'", TextView.class);
    target.tvLineEnd = Utils.findRequiredViewAsType(source, R.id.tv_line_end_d, "field 'tvLineEnd'", TextView.class);
    target.relAddSchedule = Utils.findRequiredViewAsType(source, R.id.rel_add_schedule, "field 'relAddSchedule'", RelativeLayout.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
    target.relBookAlready = Utils.findRequiredViewAsType(source, R.id.rel_already_book, "field 'relBookAlready'", RelativeLayout.class);
    target.relBookNever = Utils.findRequiredViewAsType(source, R.id.rel_never_book, "field 'relBookNever'", RelativeLayout.class);
    target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top_right, "field 'ivTopRight'", ImageView.class);
    target.relScheduleTypeTop = Utils.findRequiredViewAsType(source, R.id.rel_schedule_type_top, "field 'relScheduleTypeTop'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top, "field 'ivTop'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
    target.ivRecentUse = Utils.findRequiredViewAsType(source, R.id.iv_recent_use, "field 'ivRecentUse'", ImageView.class);


    View view;
    // A single lookup serves both the ivQrCode field and the click handler, which is why the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.btn_use_qr_code, "field 'ivQrCode' and method 'onViewClick'");
    target.ivQrCode = Utils.castView(view, R.id.btn_use_qr_code, "field 'ivQrCode'", ImageView.class);
    btnUseQrCodeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so the QR screen is not launched twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind() {
    CustomBusRealTimeBusActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call fails at the check above.
    this.target = null;

    target.tvBusStatus = null;
    target.tvLastUse = null;
    target.tvThroughStop = null;
    target.tvAmount = null;
    target.tvTime = null;


    target.tvScheduleName = null;
    target.tvOrderLine = null;
    target.tvOrderStartS = null;
    target.tvOrderEndS = null;
    target.tvBusPlateNo = null;
    target.tvSeatNo = null;
    target.tvLineStart = null;
    target.tvLineEnd = null;
    target.relAddSchedule = null;
    target.relLayout = null;
    target.relBookAlready = null;
    target.relBookNever = null;
    target.ivTopRight = null;
    target.relScheduleTypeTop = null;
    target.ivTop = null;
    target.ivBook = null;
    target.ivRecentUse = null;
    target.ivQrCode = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    btnUseQrCodeView.setOnClickListener(null);
    btnUseQrCodeView = null;

    // The base class is unbound last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
