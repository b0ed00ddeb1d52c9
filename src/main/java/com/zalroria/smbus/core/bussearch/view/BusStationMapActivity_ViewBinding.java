/*
 * Connects BusStationMapActivity's view fields to the views under a root view and routes clicks on
 * six views to its viewClick. The constructor looks up each id under the source view, keeps each
 * of the six clickable views in a private field, and attaches a debouncing listener that forwards
 * the clicked view. unbind reverses this: it nulls the activity's fields, detaches every listener,
 * and then lets the superclass release its own bindings.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity_ViewBinding;

public class BusStationMapActivity_ViewBinding extends BusBaseAMapSimpleActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private BusStationMapActivity target;

  /**
   * The six view fields keep the clickable views so that unbind can remove their listeners, even
   * for views that have no field in the activity.
   */
  private View view7f09063e;

  private View view7f0904ef;

  private View view7f090376;

  private View view7f090332;

  private View view7f0905ef;

  private View view7f090525;

  public BusStationMapActivity_ViewBinding(BusStationMapActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BusStationMapActivity_ViewBinding(final BusStationMapActivity target, View source) {
    // The base class binds its own views before this class binds any.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the field's description when the id is missing or the view
    // has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvStationDistance = Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'tvStationDistance'", TextView.class);
    target.tvStationDesc = Utils.findRequiredViewAsType(source, R.id.tv_station_desc, "field 'tvStationDesc'", TextView.class);
    target.tvStationLine = Utils.findRequiredViewAsType(source, R.id.tv_station_line, "field 'tvStationLine'", TextView.class);
    target.linSetStartOrEnd = Utils.findRequiredViewAsType(source, R.id.lin_set_start_or_end, "field 'linSetStartOrEnd'", LinearLayout.class);
    target.linSetPlace = Utils.findRequiredViewAsType(source, R.id.rel_set_place, "field 'linSetPlace'", LinearLayout.class);
    target.relPosition = Utils.findRequiredViewAsType(source, R.id.rel_position, "field 'relPosition'", RelativeLayout.class);
    // Views that are both a field and a click target are found once as a plain View and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_traffic_on_map, "field 'tvTraffic' and method 'viewClick'");
    target.tvTraffic = Utils.castView(view, R.id.tv_traffic_on_map, "field 'tvTraffic'", TextView.class);
    view7f09063e = view;
    // The debouncing listener drops rapid repeat clicks; p0 is the clicked view, and viewClick
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite_on_map, "field 'tvFavorite' and method 'viewClick'");
    target.tvFavorite = Utils.castView(view, R.id.tv_favorite_on_map, "field 'tvFavorite'", TextView.class);
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_start_set, "method 'viewClick'");
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_end_set, "method 'viewClick'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_place, "method 'viewClick'");
    view7f0905ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_locate_on_map, "method 'viewClick'");
    view7f090525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusStationMapActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStationName = null;
    target.tvStationDistance = null;
    target.tvStationDesc = null;
    target.tvStationLine = null;
    target.linSetStartOrEnd = null;
    target.linSetPlace = null;
    target.relPosition = null;
    target.tvTraffic = null;
    target.tvFavorite = null;

    // Removing the listeners drops the anonymous classes that hold the activity through the
    // captured target.
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
    view7f090525.setOnClickListener(null);
    view7f090525 = null;

    // The superclass is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
