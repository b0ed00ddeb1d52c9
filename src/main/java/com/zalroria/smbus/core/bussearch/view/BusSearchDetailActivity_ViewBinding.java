/*
 * Binds the views of a BusSearchDetailActivity layout to the activity's fields and sends clicks on
 * four of those views to its viewClick method. The constructor looks each required view up in the
 * source hierarchy, casts it where a field needs it, and keeps every clicked view in a private
 * field. unbind later nulls the activity fields and detaches those listeners. The calls must run
 * constructor first and unbind at most once, because a second unbind throws.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class BusSearchDetailActivity_ViewBinding implements Unbinder {
  private BusSearchDetailActivity target;

  private View view2131755287;

  private View view2131755288;

  private View view2131755295;

  private View view2131755290;

  /**
   * Searches from the activity window's decor view, so the content layout must already be set;
   * otherwise the required-view lookups throw.
   */
  public BusSearchDetailActivity_ViewBinding(BusSearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusSearchDetailActivity_ViewBinding(final BusSearchDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener: the view is cast for tvMyLocation
    // and also kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_my_location, "field 'tvMyLocation' and method 'viewClick'");
    target.tvMyLocation = Utils.castView(view, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    view2131755287 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // cleared, so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'tvDestination' and method 'viewClick'");
    target.tvDestination = Utils.castView(view, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // These four views get fields only and no listener, so no private view field is kept for them.
    target.rvSearchType = Utils.findRequiredViewAsType(source, R.id.rv_search_type, "field 'rvSearchType'", RecyclerView.class);
    target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipe'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // iv_change_bus has a listener but no activity field, so the private field is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_change_bus, "method 'viewClick'");
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_recommended_route, "method 'viewClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusSearchDetailActivity target = this.target;
    // Clearing target below makes this check reject any repeated unbind instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyLocation = null;
    target.tvDestination = null;
    target.rvSearchType = null;
    target.layoutSwipe = null;
    target.rv = null;
    target.layoutEmpty = null;

    // Removing each listener drops the anonymous class, which holds the activity, so the views no
    // longer keep the activity reachable.
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
  }
}
