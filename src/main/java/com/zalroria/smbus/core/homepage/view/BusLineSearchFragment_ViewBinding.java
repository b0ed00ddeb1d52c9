/*
 * Binds BusLineSearchFragment's annotated fields to views found under a root view and routes
 * clicks on the right toolbar icon, its label and the search label to the fragment's
 * onViewClicked. The constructor does the binding and keeps each clickable view so unbind can
 * later detach its listener. unbind nulls every bound field and throws if called a second time.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BusLineSearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already released.
   */
  private BusLineSearchFragment target;

  /**
   * This and the next two views are kept only so unbind can remove their click listeners.
   */
  private View tvToolbarRightView;

  private View ivToolbarRightView;

  private View tvBusLineSearchView;

  public BusLineSearchFragment_ViewBinding(final BusLineSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or has another view type, so the layout and these fields must stay in step.
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", AppBarLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClicked'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's posted
    // reset has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivToolbarRight' and method 'onViewClicked'");
    target.ivToolbarRight = Utils.castView(view, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    ivToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click handler; the fragment only hides it.
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bus_line_search, "field 'tvBusLineSearch' and method 'onViewClicked'");
    target.tvBusLineSearch = Utils.castView(view, R.id.tv_bus_line_search, "field 'tvBusLineSearch'", TextView.class);
    tvBusLineSearchView = view;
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
    BusLineSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolbar = null;
    target.tv_toolbar_title = null;
    target.tvToolbarRight = null;
    target.ivToolbarRight = null;
    target.ivToolbarLeft = null;
    target.tvBusLineSearch = null;
    target.sivBusLine = null;
    target.vpBusLine = null;

    // The stored views are used here because the fragment's own fields were already set to null
    // above.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    ivToolbarRightView.setOnClickListener(null);
    ivToolbarRightView = null;
    tvBusLineSearchView.setOnClickListener(null);
    tvBusLineSearchView = null;
  }
}
