/*
 * Assigns the fragment's tab indicator and pager fields from a given root view and clears them on
 * unbind. Only the root-view constructor exists, so the caller must pass the fragment's inflated
 * view.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class HomeBizOverviewFragment_ViewBinding implements Unbinder {
  private HomeBizOverviewFragment target;

  public HomeBizOverviewFragment_ViewBinding(HomeBizOverviewFragment target, View source) {
    this.target = target;

    // A missing view or one of another type fails with an error naming the field.
    target.sivBusiness = Utils.findRequiredViewAsType(source, R.id.siv_business, "field 'sivBusiness'", ScrollIndicatorView.class);
    target.vpHomePage = Utils.findRequiredViewAsType(source, R.id.vp_home_page, "field 'vpHomePage'", SViewPager.class);
  }

  @Override
  public void unbind() {
    HomeBizOverviewFragment target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivBusiness = null;
    target.vpHomePage = null;
  }
}
