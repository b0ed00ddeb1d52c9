/*
 * Assigns MoreFeatureActivity's toolbar title and right-hand text, pager, indicator and empty
 * layout from a root view, and nulls them on unbind. The one-argument constructor searches the
 * activity's decor view. unbind can be called only once.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class MoreFeatureActivity_ViewBinding implements Unbinder {
  private MoreFeatureActivity target;

  public MoreFeatureActivity_ViewBinding(MoreFeatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreFeatureActivity_ViewBinding(MoreFeatureActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the view is missing or of
    // another type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
    target.fiv = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'fiv'", FixedIndicatorView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreFeatureActivity target = this.target;
    // A second call throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.vp = null;
    target.fiv = null;
    // After unbind these fields are null, so code that runs later must not touch them.
    target.layoutEmpty = null;
  }
}
