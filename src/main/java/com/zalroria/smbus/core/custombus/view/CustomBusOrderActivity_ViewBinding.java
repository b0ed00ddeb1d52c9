/*
 * Binds the tab strip and the view pager of CustomBusOrderActivity from its layout and nulls them
 * on unbind. Both lookups are required and typed, so a missing id or a different view class fails
 * during binding.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class CustomBusOrderActivity_ViewBinding implements Unbinder {
  private CustomBusOrderActivity target;

  public CustomBusOrderActivity_ViewBinding(CustomBusOrderActivity target) {
    // The views are looked up under the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomBusOrderActivity_ViewBinding(CustomBusOrderActivity target, View source) {
    this.target = target;

    target.siv = Utils.findRequiredViewAsType(source, R.id.siv_card_status_tab, "field 'siv'", ScrollIndicatorView.class);
    target.vpHomePage = Utils.findRequiredViewAsType(source, R.id.vp_card_status_page, "field 'vpHomePage'", SViewPager.class);
  }

  @Override
  public void unbind() {
    CustomBusOrderActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siv = null;
    target.vpHomePage = null;
  }
}
