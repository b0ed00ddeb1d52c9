/*
 * Binds CBQrCodeActivity's views and click handler by resource id. The constructor finds each
 * required view in source and stores it in the activity field. It also gives seven clickable views
 * a debounced listener that forwards to OnViewClicked, and keeps those views so unbind can detach
 * the listeners. unbind clears every field and listener, and it can run successfully only once.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CBQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which marks the binding as cleared.
   */
  private CBQrCodeActivity target;

  /**
   * Kept only so that unbind can remove their click listeners; three of them have no field in the
   * activity.
   */
  private View ivTurnLeftView;
  private View ivTurnRightView;
  private View tvTurnRightView;
  private View tvTurnLeftView;
  private View tvOrderRecordView;
  private View tvQrCodeCloseView;
  private View tvQrCodeLocationView;

  /**
   * With no source given, views are looked up in the window's decor view.
   */
  public CBQrCodeActivity_ViewBinding(CBQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CBQrCodeActivity_ViewBinding(final CBQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvSeatNo = Utils.findRequiredViewAsType(source, R.id.tv_seat_no, "field 'tvSeatNo'", TextView.class);
    target.tvBusNo = Utils.findRequiredViewAsType(source, R.id.tv_bus_no, "field 'tvBusNo'", TextView.class);
    target.vpQrCode = Utils.findRequiredViewAsType(source, R.id.vp_qr_code, "field 'vpQrCode'", ViewPager.class);
    // The lookup and the cast are split because the same view is needed both for the field and for
    // the listener. The description string names the field and the method so a missing view can be
    // reported clearly.
    view = Utils.findRequiredView(source, R.id.iv_turn_left, "field 'ivTurnLeft' and method 'OnViewClicked'");
    target.ivTurnLeft = Utils.castView(view, R.id.iv_turn_left, "field 'ivTurnLeft'", ImageView.class);
    ivTurnLeftView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself, so a
    // rapid double tap triggers OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turn_right, "field 'ivTurnRight' and method 'OnViewClicked'");
    target.ivTurnRight = Utils.castView(view, R.id.iv_turn_right, "field 'ivTurnRight'", ImageView.class);
    ivTurnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_mbs_qr_code_notice, "field 'tvNotice'", TextView.class);
    target.tvScheduleName = Utils.findRequiredViewAsType(source, R.id.tv_schedule_name, "field 'tvScheduleName'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_order_line, "field 'tvLine'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_order_start_s, "field 'tvStartStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_order_end_s, "field 'tvEndStation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivNoTicket = Utils.findRequiredViewAsType(source, R.id.iv_no_ticket, "field 'ivNoTicket'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_turn_right, "field 'tvTurnRight' and method 'OnViewClicked'");
    target.tvTurnRight = Utils.castView(view, R.id.tv_turn_right, "field 'tvTurnRight'", TextView.class);
    tvTurnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_left, "field 'tvTurnLeft' and method 'OnViewClicked'");
    target.tvTurnLeft = Utils.castView(view, R.id.tv_turn_left, "field 'tvTurnLeft'", TextView.class);
    tvTurnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // No activity field exists for this view; it is held only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_order_record, "method 'OnViewClicked'");
    tvOrderRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_close, "method 'OnViewClicked'");
    tvQrCodeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_location, "method 'OnViewClicked'");
    tvQrCodeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CBQrCodeActivity target = this.target;
    // A second call throws here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeatNo = null;
    target.tvBusNo = null;
    target.vpQrCode = null;
    target.ivTurnLeft = null;
    target.ivTurnRight = null;
    target.tvNotice = null;
    target.tvScheduleName = null;
    target.tvLine = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvTime = null;
    target.ivNoTicket = null;
    target.tvTurnRight = null;
    target.tvTurnLeft = null;

    // Detaching each listener drops its reference to the activity held by the anonymous class.
    ivTurnLeftView.setOnClickListener(null);
    ivTurnLeftView = null;
    ivTurnRightView.setOnClickListener(null);
    ivTurnRightView = null;
    tvTurnRightView.setOnClickListener(null);
    tvTurnRightView = null;
    tvTurnLeftView.setOnClickListener(null);
    tvTurnLeftView = null;
    tvOrderRecordView.setOnClickListener(null);
    tvOrderRecordView = null;
    tvQrCodeCloseView.setOnClickListener(null);
    tvQrCodeCloseView = null;
    tvQrCodeLocationView.setOnClickListener(null);
    tvQrCodeLocationView = null;
  }
}
