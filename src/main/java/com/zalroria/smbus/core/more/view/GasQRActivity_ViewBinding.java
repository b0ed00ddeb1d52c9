/*
 * Binds the views of a gas payment QR screen into GasQRActivity's fields, routes clicks on four of
 * them to its onViewClicked method, and undoes all of it in unbind. The constructors find each
 * view by id under a root view and assign it to the activity field. For each clickable view they
 * also keep a private reference, so unbind can detach its listener later. Every lookup is
 * required, so a layout missing any id fails at construction. unbind may run only once; a second
 * call throws.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class GasQRActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private GasQRActivity target;

  /**
   * Kept only so unbind can remove the click listener from the distance view; the other three view
   * fields below do the same for the phone, copy and examine views.
   */
  private View view7f090502;

  private View view7f090505;

  private View view7f0904c9;

  private View view7f0904ec;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs, or the lookups fail.
   */
  public GasQRActivity_ViewBinding(GasQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasQRActivity_ViewBinding(final GasQRActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view under source and casts it to the given
    // class. If the id is absent, it throws IllegalStateException whose message includes the
    // quoted field description.
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.tvGasAmount = Utils.findRequiredViewAsType(source, R.id.tv_gas_amount, "field 'tvGasAmount'", TextView.class);
    target.tvRefreshQr = Utils.findRequiredViewAsType(source, R.id.tv_refresh_qr, "field 'tvRefreshQr'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    // The coupon amount field comes from tv_coupon1, while tv_coupon feeds tvCoupon.
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon1, "field 'tvCouponAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvActualCost = Utils.findRequiredViewAsType(source, R.id.tv_actual_cost, "field 'tvActualCost'", TextView.class);
    target.tvGasStationName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvGasStationName'", TextView.class);
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast for the field; the same object keeps the listener.
    view = Utils.findRequiredView(source, R.id.tv_gas_station_distance, "field 'tvGasStationDistance' and method 'onViewClicked'");
    target.tvGasStationDistance = Utils.castView(view, R.id.tv_gas_station_distance, "field 'tvGasStationDistance'", TextView.class);
    view7f090502 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once; the activity tells the four views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGasStationLocation = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_location, "field 'tvGasStationLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gas_station_phone, "field 'tvGasStationPhone' and method 'onViewClicked'");
    target.tvGasStationPhone = Utils.castView(view, R.id.tv_gas_station_phone, "field 'tvGasStationPhone'", TextView.class);
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.linPayContent = Utils.findRequiredViewAsType(source, R.id.lin_pay_content, "field 'linPayContent'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.layoutStatusContent = Utils.findRequiredViewAsType(source, R.id.rel_status_content, "field 'layoutStatusContent'", RelativeLayout.class);
    target.ivStatusBg = Utils.findRequiredViewAsType(source, R.id.iv_status_bg, "field 'ivStatusBg'", ImageView.class);
    target.ivStatusLogo = Utils.findRequiredViewAsType(source, R.id.iv_status_logo, "field 'ivStatusLogo'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusNote = Utils.findRequiredViewAsType(source, R.id.tv_status_note, "field 'tvStatusNote'", TextView.class);
    target.linRefundContent = Utils.findRequiredViewAsType(source, R.id.lin_refund_content, "field 'linRefundContent'", LinearLayout.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    // The copy and examine views are bound for clicks only; the activity has no field for them, so
    // only the private reference keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examine, "method 'onViewClicked'");
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes any later unbind call hit the exception
    // above.
    GasQRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is gone.
    target.tvToolbarRight = null;
    target.tvGasAmount = null;
    target.tvRefreshQr = null;
    target.tvCoupon = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tv_pay_method = null;
    target.tvCouponAmount = null;
    target.tvTotalAmount = null;
    target.tvActualCost = null;
    target.tvGasStationName = null;
    target.tvGasStationDistance = null;
    target.tvGasStationLocation = null;
    target.tvGasStationPhone = null;
    target.ivQrCode = null;
    target.rlCoupon = null;
    target.linPayContent = null;
    target.tvNotice = null;
    target.layoutStatusContent = null;
    target.ivStatusBg = null;
    target.ivStatusLogo = null;
    target.tvStatus = null;
    target.tvStatusNote = null;
    target.linRefundContent = null;
    target.tvRefundAmount = null;
    target.tvRefundTime = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which it
    // holds through the final target parameter.
    view7f090502.setOnClickListener(null);
    view7f090502 = null;
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
  }
}
