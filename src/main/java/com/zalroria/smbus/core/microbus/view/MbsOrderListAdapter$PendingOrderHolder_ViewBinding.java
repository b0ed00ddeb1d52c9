/*
 * Wires each view field of the order-list row holder to its view in the inflated row by resource
 * id, and clears those fields again later. The constructor resolves all twelve fields in one pass
 * from the source view, so the row layout must contain every id listed. unbind drops the holder
 * and nulls every field, and can succeed only once per binding object.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsOrderListAdapter$PendingOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private MbsOrderListAdapter.PendingOrderHolder target;

  public MbsOrderListAdapter$PendingOrderHolder_ViewBinding(
      MbsOrderListAdapter.PendingOrderHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a view of the wrong type throws at once, with the quoted field description in the
    // message, so no field is left null after construction.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStartStation = Utils.findRequiredViewAsType(source, R.id.iv_start_station, "field 'ivStartStation'", ImageView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.ivEndStation = Utils.findRequiredViewAsType(source, R.id.iv_end_station, "field 'ivEndStation'", ImageView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    target.tvEnterOrder = Utils.findRequiredViewAsType(source, R.id.tv_enter_order, "field 'tvEnterOrder'", TextView.class);
    target.tvPassengerAmount = Utils.findRequiredViewAsType(source, R.id.tv_passenger_amount, "field 'tvPassengerAmount'", TextView.class);
    target.tvScheduleLine = Utils.findRequiredViewAsType(source, R.id.tv_schedule_line, "field 'tvScheduleLine'", TextView.class);
    target.tvScheduleTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time_start, "field 'tvScheduleTimeStart'", TextView.class);
    target.relTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MbsOrderListAdapter.PendingOrderHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double teardown of
    // the same row.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the holder once unbind has
    // run.
    this.target = null;

    // Nulling every reference lets the row's views be released even if the holder object itself
    // stays reachable.
    target.tvType = null;
    target.ivTime = null;
    target.tvTime = null;
    target.ivStartStation = null;
    target.tvStartStation = null;
    target.ivEndStation = null;
    target.tvEndStation = null;
    target.tvEnterOrder = null;
    target.tvPassengerAmount = null;
    target.tvScheduleLine = null;
    target.tvScheduleTimeStart = null;
    target.relTime = null;
  }
}
