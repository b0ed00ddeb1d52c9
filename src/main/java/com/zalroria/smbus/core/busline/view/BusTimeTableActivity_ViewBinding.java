/*
 * Connects BusTimeTableActivity's bound fields and its QR click handler to views found under a
 * root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup throws if the id is missing or the view has the
 * wrong type, so a layout change must keep every id here. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.utils.swipetoload.RefreshHeaderView;

public class BusTimeTableActivity_ViewBinding implements Unbinder {
  private BusTimeTableActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View qrCodeSmallView;

  public BusTimeTableActivity_ViewBinding(BusTimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusTimeTableActivity_ViewBinding(final BusTimeTableActivity target, View source) {
    this.target = target;

    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.tvBusLine = Utils.findRequiredViewAsType(source, R.id.tv_bus_line, "field 'tvBusLine'", TextView.class);
    target.tvBusDirection = Utils.findRequiredViewAsType(source, R.id.tv_bus_direction, "field 'tvBusDirection'", TextView.class);
    target.tvFirstBus = Utils.findRequiredViewAsType(source, R.id.tv_first_bus, "field 'tvFirstBus'", TextView.class);
    target.tvLastBus = Utils.findRequiredViewAsType(source, R.id.tv_last_bus, "field 'tvLastBus'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    View view;
    // Looked up untyped first because the same view serves both as the ivQrCodeSmall field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.iv_qr_code_small, "field 'ivQrCodeSmall' and method 'onViewClicked'");
    target.ivQrCodeSmall = Utils.castView(view, R.id.iv_qr_code_small, "field 'ivQrCodeSmall'", ImageView.class);
    qrCodeSmallView = view;
    // The debouncing listener suppresses rapid repeat taps, so the login or QR screen is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_amount, "field 'tvTicketAmount'", AlwaysMarqueeTextView.class);
  }

  @Override
  public void unbind() {
    BusTimeTableActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of working on
    // stale state.
    this.target = null;

    target.swipeRefreshHeader = null;
    target.tvBusLine = null;
    target.tvBusDirection = null;
    target.tvFirstBus = null;
    target.tvLastBus = null;
    target.rv = null;
    target.layoutSwipeToLoad = null;
    target.ivQrCodeSmall = null;
    target.layoutEmpty = null;
    target.tvEmpty = null;
    target.tvTicketAmount = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps the activity alive.
    qrCodeSmallView.setOnClickListener(null);
    qrCodeSmallView = null;
  }
}
