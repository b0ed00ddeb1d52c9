/*
 * Attaches BusRealTimeMapActivity's traffic icon and locate button from a view tree, on top of the
 * bindings its base class makes, and sends both clicks through debounced listeners to the
 * activity's onViewClicked. unbind reverses this once; a second call throws.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapActivity_ViewBinding;

public class BusRealTimeMapActivity_ViewBinding extends BusBaseAMapActivity_ViewBinding {
  private BusRealTimeMapActivity target;

  private View ivTrafficView;

  private View btnLocateView;

  @UiThread
  public BusRealTimeMapActivity_ViewBinding(BusRealTimeMapActivity target) {
    // Uses the window's decor view as the root, so both ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusRealTimeMapActivity_ViewBinding(final BusRealTimeMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_traffic_on_map, "field 'ivTraffic' and method 'onViewClicked'");
    target.ivTraffic = Utils.castView(view, R.id.iv_traffic_on_map, "field 'ivTraffic'", ImageView.class);
    ivTrafficView = view;
    // The debouncing listener drops a rapid second tap, so onViewClicked runs once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_locate_on_map, "method 'onViewClicked'");
    btnLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on target makes a second unbind throw instead of failing on the already
    // cleared views.
    BusRealTimeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTraffic = null;

    ivTrafficView.setOnClickListener(null);
    ivTrafficView = null;
    btnLocateView.setOnClickListener(null);
    btnLocateView = null;

    // Base bindings are cleared last, after this class's own field and listeners.
    super.unbind();
  }
}
