/*
 * Looks up each view of a refuelling record row by its layout id, casts it to the declared type
 * and stores it in the matching field of BusRecordViewHolder. unbind later sets those fields back
 * to null. The constructor runs on the UI thread with the inflated row as source. unbind works
 * only once per binding: it clears the stored target first, so a second call finds it null and
 * throws.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;

public class GasPayRecordAdapter$BusRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and set back to null in unbind, which is
   * how a repeated unbind is detected.
   */
  private GasPayRecordAdapter.BusRecordViewHolder target;

  @UiThread
  public GasPayRecordAdapter$BusRecordViewHolder_ViewBinding(
      GasPayRecordAdapter.BusRecordViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view is not of the given class. A layout change that drops or retypes one of these
    // ids therefore breaks row creation.
    target.ivTurnRight = Utils.findRequiredViewAsType(source, R.id.iv_turn_right, "field 'ivTurnRight'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_bus_logo, "field 'ivLogo'", ImageView.class);
    target.tvBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_name, "field 'tvBusLineName'", AlwaysMarqueeTextView.class);
    target.tvBusTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_time, "field 'tvBusTime'", TextView.class);
    target.tvBusCost = Utils.findRequiredViewAsType(source, R.id.tv_bus_cost, "field 'tvBusCost'", TextView.class);
    target.tvReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_bus_reduce_price, "field 'tvReducePrice'", TextView.class);
    target.tvBusCostWay = Utils.findRequiredViewAsType(source, R.id.tv_bus_cost_way, "field 'tvBusCostWay'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tvStatus'", TextView.class);
    // The id tv_cost fills the field tvCostInvisible, so search by id rather than by field name
    // when editing the layout.
    target.tvCostInvisible = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCostInvisible'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasPayRecordAdapter.BusRecordViewHolder target = this.target;
    // A second unbind on the same binding ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivTurnRight = null;
    target.ivLogo = null;
    target.tvBusLineName = null;
    target.tvBusTime = null;
    target.tvBusCost = null;
    target.tvReducePrice = null;
    target.tvBusCostWay = null;
    target.tvStatus = null;
    target.tvCostInvisible = null;
  }
}
