/*
 * Connects CustomBusActivity to its layout. The constructor looks up the schedule list and the QR
 * button into the activity's fields. It attaches debounced click listeners to the QR button and
 * the three text entries, and each forwards to onViewClicked. The four clicked views are kept in
 * fields so that unbind can detach their listeners, and unbind may run only once.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

public class CustomBusActivity_ViewBinding implements Unbinder {
  private CustomBusActivity target;

  private View btnUseQrCodeView;

  private View scheduleView;

  private View allLineView;

  private View orderView;

  public CustomBusActivity_ViewBinding(CustomBusActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomBusActivity_ViewBinding(final CustomBusActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if an id is missing or has another view type, so removing
    // one of these ids from the layout breaks binding.
    target.rvCBSchedule = Utils.findRequiredViewAsType(source, R.id.rv_custom_bus_schedule, "field 'rvCBSchedule'", NonScrollRecyclerView.class);
    // The QR button is both a field and a click source, so it is looked up once, cast to ImageView
    // and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_use_qr_code, "field 'btnUseQrCode' and method 'onViewClicked'");
    target.btnUseQrCode = Utils.castView(view, R.id.btn_use_qr_code, "field 'btnUseQrCode'", ImageView.class);
    btnUseQrCodeView = view;
    // DebouncingOnClickListener drops further taps until the next frame, so a quick double tap
    // does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onViewClicked'");
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_line, "method 'onViewClicked'");
    allLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomBusActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCBSchedule = null;
    target.btnUseQrCode = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    btnUseQrCodeView.setOnClickListener(null);
    btnUseQrCodeView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    allLineView.setOnClickListener(null);
    allLineView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
