/*
 * Connects BusRecordFragment to its layout by storing the date and status text views in the
 * fragment and routing taps on the date view and the status row to onClickView. unbind clears
 * those fields and listeners so the fragment no longer holds the views, and it may be called only
 * once.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusRecordFragment_ViewBinding implements Unbinder {
  private BusRecordFragment target;

  private View view7f0904d4;

  private View view7f09037d;

  public BusRecordFragment_ViewBinding(final BusRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and its message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClickView'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view7f0904d4 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_status, "method 'onClickView'");
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusRecordFragment target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvStatus = null;

    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
  }
}
