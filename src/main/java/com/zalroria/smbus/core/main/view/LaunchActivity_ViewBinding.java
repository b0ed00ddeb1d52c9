/*
 * Wires the launch screen's timer view to its timer field and its onClick method, and undoes both
 * on unbind.
 */
package com.zalroria.smbus.core.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View view7f090445;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Uses the window's decor view as the root in which R.id.timer is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onClick'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    view7f090445 = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable step runs on
    // the main thread, so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer = null;

    view7f090445.setOnClickListener(null);
    view7f090445 = null;
  }
}
