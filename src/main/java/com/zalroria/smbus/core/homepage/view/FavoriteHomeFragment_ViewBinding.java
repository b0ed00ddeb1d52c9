/*
 * Binds FavoriteHomeFragment's four text views under a root view and sends clicks on the place,
 * station and line tabs to onViewClicked; the empty-state text is bound without a listener. The
 * three clickable views are kept so unbind can detach their listeners after nulling the fragment's
 * fields. A second unbind throws.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class FavoriteHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already released.
   */
  private FavoriteHomeFragment target;

  private View tvPlaceView;

  private View tvStationView;

  private View tvLineView;

  public FavoriteHomeFragment_ViewBinding(final FavoriteHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_place, "field 'tvPlace' and method 'onViewClicked'");
    target.tvPlace = Utils.castView(view, R.id.tv_place, "field 'tvPlace'", TextView.class);
    tvPlaceView = view;
    // The debouncing wrapper keeps a rapid second tap from running the tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_station, "field 'tvStation' and method 'onViewClicked'");
    target.tvStation = Utils.castView(view, R.id.tv_station, "field 'tvStation'", TextView.class);
    tvStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
    target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
    tvLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the empty-state label is bound without a click handler, so unbind has no listener to
    // remove for it.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlace = null;
    target.tvStation = null;
    target.tvLine = null;
    target.tvEmpty = null;

    // The stored views are used because the fragment's own fields were cleared just above.
    tvPlaceView.setOnClickListener(null);
    tvPlaceView = null;
    tvStationView.setOnClickListener(null);
    tvStationView = null;
    tvLineView.setOnClickListener(null);
    tvLineView = null;
  }
}
