/*
 * Binds the bus route detail screen's views to fields of its activity and sends clicks on four of
 * those views to the activity's viewClick method. The base class binds its own views first. The
 * constructor looks up every view by id under one root view. unbind later clears those fields,
 * detaches the listeners and then calls the base unbind. A binding can be unbound only once,
 * because the second call finds no target and throws IllegalStateException.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollViewPager;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity_ViewBinding;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.yinglan.scrolllayout.content.ContentScrollView;

/**
 * Adds this screen's bindings to those the map base class already makes, so both sets are bound
 * and cleared together.
 */
public class BusRouteDetailActivity_ViewBinding extends BusBaseAMapSimpleActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the activity's fields. It is set to null in unbind, which is how
   * a second unbind call is detected.
   */
  private BusRouteDetailActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners. The QR code and
   * locate views have no activity field, so these references are the only way to reach them later.
   */
  private View viewTrafficOnMap;

  private View viewFavoriteOnMap;

  private View viewQrCodeSmall;

  private View viewLocateOnMap;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public BusRouteDetailActivity_ViewBinding(BusRouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusRouteDetailActivity_ViewBinding(final BusRouteDetailActivity target, View source) {
    // The base bindings are made before this class's lookups, and unbind reverses that order.
    super(target, source);

    this.target = target;

    View view;
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ContentScrollView.class);
    target.vpTransferInfo = Utils.findRequiredViewAsType(source, R.id.vp_transfer_info, "field 'vpTransferInfo'", NonScrollViewPager.class);
    target.fiv = Utils.findRequiredViewAsType(source, R.id.fiv_transfer, "field 'fiv'", FixedIndicatorView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ContentRecyclerView.class);
    // ButterKnife's findRequiredView throws when the id is absent under the root, and the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_traffic_on_map, "field 'tvTraffic' and method 'viewClick'");
    target.tvTraffic = Utils.castView(view, R.id.tv_traffic_on_map, "field 'tvTraffic'", TextView.class);
    viewTrafficOnMap = view;
    // The debouncing listener drops rapid repeat clicks. Each anonymous listener captures the
    // final target, so the view holds a reference to the activity until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target.rel_line_info = Utils.findRequiredViewAsType(source, R.id.rel_line_info, "field 'rel_line_info'", RelativeLayout.class);
    target.ivTurnTop = Utils.findRequiredViewAsType(source, R.id.iv_turn_top, "field 'ivTurnTop'", ImageView.class);
    target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tvOpenStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_favorite_on_map, "field 'tvFavorite' and method 'viewClick'");
    target.tvFavorite = Utils.castView(view, R.id.tv_favorite_on_map, "field 'tvFavorite'", TextView.class);
    viewFavoriteOnMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_qr_code_small, "method 'viewClick'");
    viewQrCodeSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_locate_on_map, "method 'viewClick'");
    viewLocateOnMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before any clearing, so a failure midway
    // still leaves the binding marked as cleared.
    BusRouteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopRight = null;
    target.sv = null;
    target.vpTransferInfo = null;
    target.fiv = null;
    target.rv = null;
    target.tvTraffic = null;
    target.mScrollLayout = null;
    target.rel_line_info = null;
    target.ivTurnTop = null;
    target.tvOpenStatus = null;
    target.tvFavorite = null;

    // Removing the listeners drops the views' references to the activity held by the captured
    // target.
    viewTrafficOnMap.setOnClickListener(null);
    viewTrafficOnMap = null;
    viewFavoriteOnMap.setOnClickListener(null);
    viewFavoriteOnMap = null;
    viewQrCodeSmall.setOnClickListener(null);
    viewQrCodeSmall = null;
    viewLocateOnMap.setOnClickListener(null);
    viewLocateOnMap = null;

    // Runs last, so the base class clears its own fields only after this class has finished.
    super.unbind();
  }
}
