/*
 * Binds the bus line list screen's text views, list and swipe layout onto its activity's fields,
 * and sends clicks on the small QR code icon and on the favorite layout to the activity's
 * onViewClicked. The two constructors differ only in where views are searched, and the
 * one-argument form searches the window's decor view. The clicked views are kept in fields so that
 * unbind can detach their listeners. unbind clears everything it set and throws if it is called a
 * second time.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class BusLineListActivity_ViewBinding implements Unbinder {
  private BusLineListActivity target;

  private View qrCodeSmallView;

  private View layoutBusLineFavoriteView;

  public BusLineListActivity_ViewBinding(BusLineListActivity target) {
    // Searching from the decor view means the activity's content must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BusLineListActivity_ViewBinding(final BusLineListActivity target, View source) {
    this.target = target;

    target.tvBusLine = Utils.findRequiredViewAsType(source, R.id.tv_bus_line, "field 'tvBusLine'", TextView.class);
    target.tvBusDirection = Utils.findRequiredViewAsType(source, R.id.tv_bus_direction, "field 'tvBusDirection'", TextView.class);
    target.rvBus = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvBus'", RecyclerView.class);
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_qr_code_small, "method 'onViewClicked'");
    qrCodeSmallView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bus_line_favorite, "method 'onViewClicked'");
    layoutBusLineFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusLineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above instead of
    // running again.
    this.target = null;

    target.tvBusLine = null;
    target.tvBusDirection = null;
    target.rvBus = null;
    target.layoutSwipeToLoad = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity.
    qrCodeSmallView.setOnClickListener(null);
    qrCodeSmallView = null;
    layoutBusLineFavoriteView.setOnClickListener(null);
    layoutBusLineFavoriteView = null;
  }
}
