/*
 * Binds MbsStationDetailActivity's fields and click handler. The constructor looks up each
 * required view in the source view and assigns it to the matching activity field, then sends
 * clicks on the map button to viewClick. unbind undoes this once: it clears the fields and the
 * listener, then lets the base class unbind its own bindings.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapActivity_ViewBinding;

public class MbsStationDetailActivity_ViewBinding extends BusBaseAMapActivity_ViewBinding {
  private MbsStationDetailActivity target;

  private View ivMapView;

  public MbsStationDetailActivity_ViewBinding(MbsStationDetailActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MbsStationDetailActivity_ViewBinding(final MbsStationDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvStationDistance = Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'tvStationDistance'", TextView.class);
    target.tvStationDesc = Utils.findRequiredViewAsType(source, R.id.tv_station_desc, "field 'tvStationDesc'", TextView.class);
    target.tvStationLine = Utils.findRequiredViewAsType(source, R.id.tv_station_line, "field 'tvStationLine'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'viewClick'");
    ivMapView = view;
    // The debouncing listener drops rapid repeated taps before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MbsStationDetailActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationName = null;
    target.tvStationDistance = null;
    target.tvStationDesc = null;
    target.tvStationLine = null;
    target.vp = null;

    ivMapView.setOnClickListener(null);
    ivMapView = null;

    super.unbind();
  }
}
