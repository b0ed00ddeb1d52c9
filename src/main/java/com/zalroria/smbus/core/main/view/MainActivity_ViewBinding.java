/*
 * Binds MainActivity's three view fields from a root view and clears them on unbind; the
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.zalroria.smbus.core.main.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.MyRelativeLayout;
import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has a different type.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", MyRelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
    target.fiv = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'fiv'", FixedIndicatorView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.vp = null;
    target.fiv = null;
  }
}
