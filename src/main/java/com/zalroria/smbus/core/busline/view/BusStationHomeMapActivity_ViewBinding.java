/*
 * Binds the activity's views by id and routes clicks on four views to the activity's Click method;
 * unbind undoes both. The constructor looks up each required view, keeps the clickable ones in
 * fields and wraps their listeners in DebouncingOnClickListener. unbind clears the activity's view
 * fields, detaches those listeners and then calls the base unbind.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity_ViewBinding;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.yinglan.scrolllayout.content.ContentScrollView;

public class BusStationHomeMapActivity_ViewBinding extends BusBaseAMapSimpleActivity_ViewBinding {
  /**
   * Cleared by unbind, so a second unbind call fails with IllegalStateException.
   */
  private BusStationHomeMapActivity target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners. The
   * locate view has no activity field and is kept only here.
   */
  private View view7f09063e;

  private View view7f0904ef;

  private View view7f09037a;

  private View view7f090525;

  public BusStationHomeMapActivity_ViewBinding(BusStationHomeMapActivity target) {
    // Binds against the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BusStationHomeMapActivity_ViewBinding(final BusStationHomeMapActivity target,
      View source) {
    // Base-class fields are bound first, before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // error message names the field.
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ContentScrollView.class);
    target.rvBus = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvBus'", ContentRecyclerView.class);
    target.tvNearStation = Utils.findRequiredViewAsType(source, R.id.tv_near_station, "field 'tvNearStation'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_near_station_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_traffic_on_map, "field 'tvTraffic' and method 'Click'");
    target.tvTraffic = Utils.castView(view, R.id.tv_traffic_on_map, "field 'tvTraffic'", TextView.class);
    view7f09063e = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite_on_map, "field 'tvFavorite' and method 'Click'");
    target.tvFavorite = Utils.castView(view, R.id.tv_favorite_on_map, "field 'tvFavorite'", TextView.class);
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.ivTurnTop = Utils.findRequiredViewAsType(source, R.id.iv_turn_top, "field 'ivTurnTop'", ImageView.class);
    target.relNearStation = Utils.findRequiredViewAsType(source, R.id.rel_near_station, "field 'relNearStation'", RelativeLayout.class);
    target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tvOpenStatus'", TextView.class);
    target.tvStationType = Utils.findRequiredViewAsType(source, R.id.tv_station_type, "field 'tvStationType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_station_type, "field 'relStationType' and method 'Click'");
    target.relStationType = Utils.castView(view, R.id.rel_station_type, "field 'relStationType'", RelativeLayout.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The locate view is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_locate_on_map, "method 'Click'");
    view7f090525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusStationHomeMapActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollLayout = null;
    target.sv = null;
    target.rvBus = null;
    target.tvNearStation = null;
    target.tvDistance = null;
    target.tvTraffic = null;
    target.tvFavorite = null;
    target.ivTurnTop = null;
    target.relNearStation = null;
    target.tvOpenStatus = null;
    target.tvStationType = null;
    target.relStationType = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // click classes.
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090525.setOnClickListener(null);
    view7f090525 = null;

    super.unbind();
  }
}
