/*
 * Binds sixteen view fields of a CustomBusAllLineAdapter.ViewHolder to views found by id in a
 * given item view, and unbind nulls them again. The adapter inflates items_custom_bus_add for
 * these holders, so that layout must hold every id looked up here. This includes the price,
 * station and stop views that CustomBusAddAdapter's binding does not look up. Each instance can
 * unbind only once.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CustomBusAllLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomBusAllLineAdapter.ViewHolder target;

  public CustomBusAllLineAdapter$ViewHolder_ViewBinding(CustomBusAllLineAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if its id is missing from source or if the found view is not of the
    // requested class. None of these bindings is optional.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvScheduleName = Utils.findRequiredViewAsType(source, R.id.tv_schedule_name, "field 'tvScheduleName'", TextView.class);
    target.tvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title, "field 'tvScheduleTitle'", TextView.class);
    target.tvOrderLine = Utils.findRequiredViewAsType(source, R.id.tv_order_line, "field 'tvOrderLine'", TextView.class);
    target.tvLastUse = Utils.findRequiredViewAsType(source, R.id.tv_order_last_use, "field 'tvLastUse'", TextView.class);
    target.tvLineStart = Utils.findRequiredViewAsType(source, R.id.tv_line_start_d, "field 'tvLineStart'", TextView.class);
    target.tvLineEnd = Utils.findRequiredViewAsType(source, R.id.tv_line_end_d, "field 'tvLineEnd'", TextView.class);
    target.tvThroughStop = Utils.findRequiredViewAsType(source, R.id.tv_through_stop, "field 'tvThroughStop'", TextView.class);
    target.relAddSchedule = Utils.findRequiredViewAsType(source, R.id.rel_add_schedule, "field 'relAddSchedule'", RelativeLayout.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
    target.relBookAlready = Utils.findRequiredViewAsType(source, R.id.rel_already_book, "field 'relBookAlready'", RelativeLayout.class);
    target.relBookNever = Utils.findRequiredViewAsType(source, R.id.rel_never_book, "field 'relBookNever'", RelativeLayout.class);
    target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top_right, "field 'ivTopRight'", ImageView.class);
    target.relScheduleTypeTop = Utils.findRequiredViewAsType(source, R.id.rel_schedule_type_top, "field 'relScheduleTypeTop'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top, "field 'ivTop'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before its fields are nulled, so a second call throws
    // IllegalStateException with the message below.
    CustomBusAllLineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields are null, so binding data into this holder again would
    // throw NullPointerException.
    target.tvAmount = null;
    target.tvScheduleName = null;
    target.tvScheduleTitle = null;
    target.tvOrderLine = null;
    target.tvLastUse = null;
    target.tvLineStart = null;
    target.tvLineEnd = null;
    target.tvThroughStop = null;
    target.relAddSchedule = null;
    target.relLayout = null;
    target.relBookAlready = null;
    target.relBookNever = null;
    target.ivTopRight = null;
    target.relScheduleTypeTop = null;
    target.ivTop = null;
    target.ivBook = null;
  }
}
