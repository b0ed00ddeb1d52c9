/*
 * Binds the views of a BusLineDetailActivity layout into that activity's fields and sends clicks
 * on seven of them to the activity's one onViewClicked method. The constructor looks up each view
 * by resource id under the source view and casts it to the field's type. The lookup fails with an
 * exception naming the field if the view is missing or has another type, so the layout must
 * contain every id used here. Each clicked view is also kept in a private field of this binder,
 * because unbind later detaches its listener. unbind may run only once: it nulls the activity's
 * view fields and listeners, and a second call throws.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;

/**
 * Holds the activity and its clickable views from construction until unbind, so one instance
 * serves one binding only.
 */
public class BusLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private BusLineDetailActivity target;

  /**
   * This field and the six View fields after it each keep one view that got a click listener, so
   * unbind can remove exactly those listeners again.
   */
  private View view7f090231;

  private View view7f090232;

  private View view7f09022e;

  private View view7f090230;

  private View view7f09022f;

  private View view7f0901d1;

  private View view7f09039e;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window; it only works after the content view has been set.
   */
  public BusLineDetailActivity_ViewBinding(BusLineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, which lets the same bindings run against any view tree that holds
   * these ids.
   */
  public BusLineDetailActivity_ViewBinding(final BusLineDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup so the same uncast reference can be cast into the activity
    // field and also stored for unbind.
    View view;
    // Each plain lookup fails at once with the quoted field name in its message if the id is
    // absent or the view has the wrong class.
    target.ivBusTo = Utils.findRequiredViewAsType(source, R.id.iv_bus_to, "field 'ivBusTo'", ImageView.class);
    target.tvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_amount, "field 'tvTicketAmount'", AlwaysMarqueeTextView.class);
    target.tvBeginStation = Utils.findRequiredViewAsType(source, R.id.tv_begin_station, "field 'tvBeginStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    target.tvFirstBus = Utils.findRequiredViewAsType(source, R.id.tv_first_bus, "field 'tvFirstBus'", TextView.class);
    target.tvLastBus = Utils.findRequiredViewAsType(source, R.id.tv_last_bus, "field 'tvLastBus'", TextView.class);
    target.ivNearestBus = Utils.findRequiredViewAsType(source, R.id.iv_nearest_bus, "field 'ivNearestBus'", ImageView.class);
    target.ivSecondNearestBus = Utils.findRequiredViewAsType(source, R.id.iv_second_nearest_bus, "field 'ivSecondNearestBus'", ImageView.class);
    target.tvNearestBusStationNum = Utils.findRequiredViewAsType(source, R.id.tv_nearest_bus_station_num, "field 'tvNearestBusStationNum'", TextView.class);
    target.tvNearestBusRemainingTimeDistance = Utils.findRequiredViewAsType(source, R.id.tv_nearest_bus_remaining_time_distance, "field 'tvNearestBusRemainingTimeDistance'", TextView.class);
    target.layoutNearestBus = Utils.findRequiredViewAsType(source, R.id.layout_nearest_bus, "field 'layoutNearestBus'", RelativeLayout.class);
    target.tvSecondNearestBusRemainingTimeDistance = Utils.findRequiredViewAsType(source, R.id.tv_second_nearest_bus_remaining_time_distance, "field 'tvSecondNearestBusRemainingTimeDistance'", TextView.class);
    target.tvSecondNearestBusStationNum = Utils.findRequiredViewAsType(source, R.id.tv_second_nearest_bus_station_num, "field 'tvSecondNearestBusStationNum'", TextView.class);
    target.layoutSecondNearestBus = Utils.findRequiredViewAsType(source, R.id.layout_second_nearest_bus, "field 'layoutSecondNearestBus'", RelativeLayout.class);
    // A clickable view is looked up first without a type and then cast on the next line; its
    // description names both the field and the method, so a failure message says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.layout_bus_list_table, "field 'layoutBusListTable' and method 'onViewClicked'");
    target.layoutBusListTable = Utils.castView(view, R.id.layout_bus_list_table, "field 'layoutBusListTable'", RelativeLayout.class);
    view7f090231 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has run
    // the reset it posts after a handled click, so a fast double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bus_list_time_table, "field 'layoutBusListTimeTable' and method 'onViewClicked'");
    target.layoutBusListTimeTable = Utils.castView(view, R.id.layout_bus_list_time_table, "field 'layoutBusListTimeTable'", RelativeLayout.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBusStation = Utils.findRequiredViewAsType(source, R.id.rv_bus_station, "field 'rvBusStation'", RecyclerView.class);
    target.ivBusLineFavorite = Utils.findRequiredViewAsType(source, R.id.iv_bus_line_favorite, "field 'ivBusLineFavorite'", ImageView.class);
    target.tvBusLineFavorite = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_favorite, "field 'tvBusLineFavorite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bus_line_favorite, "field 'layoutBusLineFavorite' and method 'onViewClicked'");
    target.layoutBusLineFavorite = Utils.castView(view, R.id.layout_bus_line_favorite, "field 'layoutBusLineFavorite'", LinearLayout.class);
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBusLineReverse = Utils.findRequiredViewAsType(source, R.id.iv_bus_line_reverse, "field 'ivBusLineReverse'", ImageView.class);
    target.tvBusLineReverse = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_reverse, "field 'tvBusLineReverse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bus_line_reverse, "field 'layoutBusLineReverse' and method 'onViewClicked'");
    target.layoutBusLineReverse = Utils.castView(view, R.id.layout_bus_line_reverse, "field 'layoutBusLineReverse'", LinearLayout.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBusLineMap = Utils.findRequiredViewAsType(source, R.id.iv_bus_line_map, "field 'ivBusLineMap'", ImageView.class);
    target.tvBusLineMap = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_map, "field 'tvBusLineMap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bus_line_map, "field 'layoutBusLineMap' and method 'onViewClicked'");
    target.layoutBusLineMap = Utils.castView(view, R.id.layout_bus_line_map, "field 'layoutBusLineMap'", LinearLayout.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The small QR code image is clickable and follows the same pattern as the layouts above, with
    // ImageView as its cast type.
    view = Utils.findRequiredView(source, R.id.iv_qr_code_small, "field 'ivQrCodeSmall' and method 'onViewClicked'");
    target.ivQrCodeSmall = Utils.castView(view, R.id.iv_qr_code_small, "field 'ivQrCodeSmall'", ImageView.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNoBus = Utils.findRequiredViewAsType(source, R.id.layout_no_bus, "field 'layoutNoBus'", RelativeLayout.class);
    target.tvNoBus = Utils.findRequiredViewAsType(source, R.id.tv_no_bus, "field 'tvNoBus'", TextView.class);
    target.tvBusCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_current_time, "field 'tvBusCurrentTime'", TextView.class);
    // The field name rl_direction is used as it stands in the activity; this view also routes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_direction, "field 'rl_direction' and method 'onViewClicked'");
    target.rl_direction = Utils.castView(view, R.id.rl_direction, "field 'rl_direction'", RelativeLayout.class);
    view7f09039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest of the lookups get no listener, so they need no binder field and are only nulled in
    // unbind.
    target.relNearOrArrive = Utils.findRequiredViewAsType(source, R.id.rel_near_or_arrive, "field 'relNearOrArrive'", RelativeLayout.class);
    target.relTimeDistance = Utils.findRequiredViewAsType(source, R.id.rel_nearest_bus_remaining_time_distance, "field 'relTimeDistance'", RelativeLayout.class);
    target.tvNearestBusNum = Utils.findRequiredViewAsType(source, R.id.tv_nearest_bus_num, "field 'tvNearestBusNum'", TextView.class);
    target.relSecondTimeDistance = Utils.findRequiredViewAsType(source, R.id.rel_second_nearest_bus_remaining_time_distance, "field 'relSecondTimeDistance'", RelativeLayout.class);
    target.tvSecondNearestBusNum = Utils.findRequiredViewAsType(source, R.id.tv_second_nearest_bus_num, "field 'tvSecondNearestBusNum'", TextView.class);
    target.relSecondNearOrArrive = Utils.findRequiredViewAsType(source, R.id.rel_second_near_or_arrive, "field 'relSecondNearOrArrive'", RelativeLayout.class);
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tvArrive'", TextView.class);
    target.tvSecondArrive = Utils.findRequiredViewAsType(source, R.id.tv_second_arrive, "field 'tvSecondArrive'", TextView.class);
    target.tvNextBusTime = Utils.findRequiredViewAsType(source, R.id.tv_next_bus_time, "field 'tvNextBusTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the binder's own reference
    // is dropped.
    BusLineDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard above trips even if a later step fails.
    this.target = null;

    // Nulling every bound field lets the activity drop its view tree; code that reads these fields
    // after unbind will see null.
    target.ivBusTo = null;
    target.tvTicketAmount = null;
    target.tvBeginStation = null;
    target.tvEndStation = null;
    target.tvFirstBus = null;
    target.tvLastBus = null;
    target.ivNearestBus = null;
    target.ivSecondNearestBus = null;
    target.tvNearestBusStationNum = null;
    target.tvNearestBusRemainingTimeDistance = null;
    target.layoutNearestBus = null;
    target.tvSecondNearestBusRemainingTimeDistance = null;
    target.tvSecondNearestBusStationNum = null;
    target.layoutSecondNearestBus = null;
    target.layoutBusListTable = null;
    target.layoutBusListTimeTable = null;
    target.rvBusStation = null;
    target.ivBusLineFavorite = null;
    target.tvBusLineFavorite = null;
    target.layoutBusLineFavorite = null;
    target.ivBusLineReverse = null;
    target.tvBusLineReverse = null;
    target.layoutBusLineReverse = null;
    target.ivBusLineMap = null;
    target.tvBusLineMap = null;
    target.layoutBusLineMap = null;
    target.ivQrCodeSmall = null;
    target.layoutNoBus = null;
    target.tvNoBus = null;
    target.tvBusCurrentTime = null;
    target.rl_direction = null;
    target.relNearOrArrive = null;
    target.relTimeDistance = null;
    target.tvNearestBusNum = null;
    target.relSecondTimeDistance = null;
    target.tvSecondNearestBusNum = null;
    target.relSecondNearOrArrive = null;
    target.tvArrive = null;
    target.tvSecondArrive = null;
    target.tvNextBusTime = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable; clearing the field then releases the view itself.
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f09039e.setOnClickListener(null);
    view7f09039e = null;
  }
}
