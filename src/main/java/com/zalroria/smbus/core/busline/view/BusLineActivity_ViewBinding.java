/*
 * Looks up the search TextView, toolbar-right TextView, tab indicator and ViewPager in the
 * activity's layout and stores them in its fields, with clicks on the search view debounced and
 * forwarded to onViewClicked. unbind clears every field and detaches the listener, and may be
 * called only once.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BusLineActivity_ViewBinding implements Unbinder {
  private BusLineActivity target;

  private View view7f09049a;

  @UiThread
  public BusLineActivity_ViewBinding(BusLineActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusLineActivity_ViewBinding(final BusLineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_bus_line_search, "field 'tvBusLineSearch' and method 'onViewClicked'");
    target.tvBusLineSearch = Utils.castView(view, R.id.tv_bus_line_search, "field 'tvBusLineSearch'", TextView.class);
    view7f09049a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.sivBusLine = Utils.findRequiredViewAsType(source, R.id.siv_bus_line, "field 'sivBusLine'", ScrollIndicatorView.class);
    target.vpBusLine = Utils.findRequiredViewAsType(source, R.id.vp_bus_line, "field 'vpBusLine'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusLineSearch = null;
    target.tvToolbarRight = null;
    target.sivBusLine = null;
    target.vpBusLine = null;

    // Removing the listener drops the view's reference to the activity.
    view7f09049a.setOnClickListener(null);
    view7f09049a = null;
  }
}
