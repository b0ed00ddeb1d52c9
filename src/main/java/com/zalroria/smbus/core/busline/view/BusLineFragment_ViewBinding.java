/*
 * Binds the search box, tab strip and pager of BusLineFragment's layout into its fields, and sends
 * search box clicks to onViewClicked through a debouncing listener. The search view is also kept
 * here so unbind can detach that listener. unbind nulls the fragment's fields, may run only once,
 * and throws on a second call.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BusLineFragment_ViewBinding implements Unbinder {
  private BusLineFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the search box.
   */
  private View view7f09049a;

  /**
   * The source must be the fragment's inflated root; each lookup throws, naming the field, if its
   * id is missing or has another class.
   */
  public BusLineFragment_ViewBinding(final BusLineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bus_line_search, "field 'tvBusLineSearch' and method 'onViewClicked'");
    target.tvBusLineSearch = Utils.castView(view, R.id.tv_bus_line_search, "field 'tvBusLineSearch'", TextView.class);
    view7f09049a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sivBusLine = Utils.findRequiredViewAsType(source, R.id.siv_bus_line, "field 'sivBusLine'", ScrollIndicatorView.class);
    target.vpBusLine = Utils.findRequiredViewAsType(source, R.id.vp_bus_line, "field 'vpBusLine'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BusLineFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusLineSearch = null;
    target.sivBusLine = null;
    target.vpBusLine = null;

    // Removing the listener drops its reference to the fragment held by the view.
    view7f09049a.setOnClickListener(null);
    view7f09049a = null;
  }
}
