/*
 * Finds the voucher package screen's tab indicator and pager by id and stores them in the
 * activity, and clears them on unbind. Lookups fail with an exception naming the field if a view
 * is missing or of the wrong type. A second call to unbind throws because target is already null.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class VoucherPackageActivity_ViewBinding implements Unbinder {
  private VoucherPackageActivity target;

  @UiThread
  public VoucherPackageActivity_ViewBinding(VoucherPackageActivity target) {
    // The decor view root means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherPackageActivity_ViewBinding(VoucherPackageActivity target, View source) {
    this.target = target;

    target.siv = Utils.findRequiredViewAsType(source, R.id.siv_card_status_tab, "field 'siv'", ScrollIndicatorView.class);
    target.vpHomePage = Utils.findRequiredViewAsType(source, R.id.vp_card_status_page, "field 'vpHomePage'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.siv = null;
    target.vpHomePage = null;
  }
}
