/*
 * Looks up MyVirtualTicketActivity's tab strip and view pager and assigns them to its fields,
 * using the window's decor view when only the activity is given. Each lookup throws, naming the
 * field, if the id is missing or the view has another type. unbind nulls both fields, and it
 * throws if it is called a second time.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class MyVirtualTicketActivity_ViewBinding implements Unbinder {
  private MyVirtualTicketActivity target;

  public MyVirtualTicketActivity_ViewBinding(MyVirtualTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views must be present in the activity's layout before initViews uses them to build the
   * IndicatorViewPager.
   */
  public MyVirtualTicketActivity_ViewBinding(MyVirtualTicketActivity target, View source) {
    this.target = target;

    target.siv = Utils.findRequiredViewAsType(source, R.id.siv_card_status_tab, "field 'siv'", ScrollIndicatorView.class);
    target.vpHomePage = Utils.findRequiredViewAsType(source, R.id.vp_card_status_page, "field 'vpHomePage'", SViewPager.class);
  }

  @Override
  public void unbind() {
    MyVirtualTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.siv = null;
    target.vpHomePage = null;
  }
}
