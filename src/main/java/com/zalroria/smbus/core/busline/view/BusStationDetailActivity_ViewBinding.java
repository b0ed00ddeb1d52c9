/*
 * Connects BusStationDetailActivity's title-bar text, refresh layout and list, and wires five
 * clickable views to the activity's onViewClicked through debounced listeners. The constructor
 * looks up each id under the given root and fails if one is absent; unbind clears the activity's
 * fields and detaches every listener, and may run only once.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class BusStationDetailActivity_ViewBinding implements Unbinder {
  private BusStationDetailActivity target;

  private View tvTopRightView;

  private View relStartSetView;

  private View relEndSetView;

  private View layoutBusLineMapView;

  private View ivQrCodeSmallView;

  @UiThread
  public BusStationDetailActivity_ViewBinding(BusStationDetailActivity target) {
    // Binds against the window's decor view, so all ids must exist in the activity's inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusStationDetailActivity_ViewBinding(final BusStationDetailActivity target, View source) {
    this.target = target;

    View view;
    // tv_top_right both fills a field and gets a click handler, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the list are looked up and cast in one step, with no click handler.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutRefresh'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    // The remaining four views only get click handlers; their View references are kept so unbind
    // can detach them.
    view = Utils.findRequiredView(source, R.id.rel_start_set, "method 'onViewClicked'");
    relStartSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_end_set, "method 'onViewClicked'");
    relEndSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bus_line_map, "method 'onViewClicked'");
    layoutBusLineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code_small, "method 'onViewClicked'");
    ivQrCodeSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusStationDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity with no view references after unbinding.
    target.tvTopRight = null;
    target.layoutRefresh = null;
    target.rv = null;

    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
    relStartSetView.setOnClickListener(null);
    relStartSetView = null;
    relEndSetView.setOnClickListener(null);
    relEndSetView = null;
    layoutBusLineMapView.setOnClickListener(null);
    layoutBusLineMapView = null;
    ivQrCodeSmallView.setOnClickListener(null);
    ivQrCodeSmallView = null;
  }
}
