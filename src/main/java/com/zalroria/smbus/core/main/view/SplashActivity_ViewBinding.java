/*
 * Binds SplashActivity's four view fields from a root view and wires the skip text and the submit
 * button to onViewClicked; unbind clears the fields and detaches both listeners. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.zalroria.smbus.core.main.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f09009f;

  private View view7f0905fd;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.vpSplash = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'vpSplash'", ViewPager.class);
    target.fivSplash = Utils.findRequiredViewAsType(source, R.id.fiv_splash, "field 'fivSplash'", FixedIndicatorView.class);
    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_skip_splash, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip_splash, "field 'tvSkip'", TextView.class);
    view7f0905fd = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_splash_submit, "field 'btnSplashSubmit' and method 'onViewClicked'");
    target.btnSplashSubmit = Utils.castView(view, R.id.btn_splash_submit, "field 'btnSplashSubmit'", Button.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSplash = null;
    target.fivSplash = null;
    target.tvSkip = null;
    target.btnSplashSubmit = null;

    // Clearing the listeners keeps a later click from reaching the activity after unbind.
    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
  }
}
