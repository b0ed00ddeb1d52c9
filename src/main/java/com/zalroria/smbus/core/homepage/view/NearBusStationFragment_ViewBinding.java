/*
 * ButterKnife binding for NearBusStationFragment: six fields are assigned by id from the given
 * source view. tv_more is both stored and given a click listener, while rel_near_station only gets
 * a listener. Both listeners route to OnViewClicked through a DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind clears the fields and listeners and throws if called twice.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class NearBusStationFragment_ViewBinding implements Unbinder {
  private NearBusStationFragment target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View tvMoreView;

  private View relNearStationView;

  /**
   * No single-argument constructor: the caller must supply the root view to search.
   */
  @UiThread
  public NearBusStationFragment_ViewBinding(final NearBusStationFragment target, View source) {
    this.target = target;

    target.tvNearStation = Utils.findRequiredViewAsType(source, R.id.tv_near_station, "field 'tvNearStation'", TextView.class);
    target.tvNearStationDistance = Utils.findRequiredViewAsType(source, R.id.tv_near_station_distance, "field 'tvNearStationDistance'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.relNearBusEmptyView = Utils.findRequiredViewAsType(source, R.id.rel_near_bus_empty_view, "field 'relNearBusEmptyView'", RelativeLayout.class);
    target.rvBus = Utils.findRequiredViewAsType(source, R.id.rv_bus, "field 'rvBus'", RecyclerView.class);
    target.relBus = Utils.findRequiredViewAsType(source, R.id.rel_bus, "field 'relBus'", RelativeLayout.class);
    View view;
    // findRequiredView and then castView let one view serve as both field and click target; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'OnViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_near_station, "method 'OnViewClicked'");
    relNearStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearBusStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNearStation = null;
    target.tvNearStationDistance = null;
    target.ivRefresh = null;
    target.relNearBusEmptyView = null;
    target.rvBus = null;
    target.relBus = null;
    target.tvMore = null;

    // Detaching the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    relNearStationView.setOnClickListener(null);
    relNearStationView = null;
  }
}
