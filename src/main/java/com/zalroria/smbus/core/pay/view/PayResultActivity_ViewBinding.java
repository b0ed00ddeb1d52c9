/*
 * Connects a PayResultActivity to its layout. The constructor looks up twenty views by id and
 * stores each one in the matching field of the activity. unbind() clears all twenty fields and
 * forgets the activity. Lookups search the given view tree, so binding must happen after the
 * layout has been set; a second unbind() throws.
 */
package com.zalroria.smbus.core.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is set first; unbind() relies on it being non-null to tell that the binding is still
   * live.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the tree or the view is not of the requested
    // class. The string argument only feeds that error message.
    target.ivPaymentStatus = Utils.findRequiredViewAsType(source, R.id.iv_payment_status, "field 'ivPaymentStatus'", ImageView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.tvStartStationTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_station_title, "field 'tvStartStationTitle'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvEndStationTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_station_title, "field 'tvEndStationTitle'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    // The field and id names differ here: tvPrice is bound to the tv_amount id, and tvBuyTime
    // below is bound to tv_time.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvBuyTime'", TextView.class);
    target.tablePaySuccess = Utils.findRequiredViewAsType(source, R.id.table_pay_success, "field 'tablePaySuccess'", TableLayout.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.tablePayFail = Utils.findRequiredViewAsType(source, R.id.table_pay_fail, "field 'tablePayFail'", TableLayout.class);
    target.layoutPaymentResult = Utils.findRequiredViewAsType(source, R.id.layout_payment_result, "field 'layoutPaymentResult'", SwipeRefreshLayout.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvQuantityTitle = Utils.findRequiredViewAsType(source, R.id.tv_quantity_title, "field 'tvQuantityTitle'", TextView.class);
    target.tvPaymentTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_title, "field 'tvPaymentTypeTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvGoToRoutePage = Utils.findRequiredViewAsType(source, R.id.tv_go_to_route_page, "field 'tvGoToRoutePage'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and then clearing target makes a second call hit the check below and throw, instead
    // of nulling the fields again.
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them after unbind()
    // fails with a NullPointerException.
    target.ivPaymentStatus = null;
    target.tvPaymentStatus = null;
    target.tvStartStationTitle = null;
    target.tvStartStation = null;
    target.tvEndStationTitle = null;
    target.tvEndStation = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.tvPaymentType = null;
    target.tvOrderNumber = null;
    target.tvBuyTime = null;
    target.tablePaySuccess = null;
    target.tvFailReason = null;
    target.tablePayFail = null;
    target.layoutPaymentResult = null;
    target.tvAmountTitle = null;
    target.tvQuantityTitle = null;
    target.tvPaymentTypeTitle = null;
    target.tvTimeTitle = null;
    target.tvGoToRoutePage = null;
  }
}
