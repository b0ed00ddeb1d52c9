/*
 * Binds MyTicketApplyFragment's status label and routes clicks on the status row to onClickView;
 * unbind reverses both. Each lookup throws if the id is missing, or for the label if it is not a
 * TextView.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MyTicketApplyFragment_ViewBinding implements Unbinder {
  private MyTicketApplyFragment target;

  /**
   * The status row has no field in the fragment, so this reference exists only so unbind can
   * remove its listener.
   */
  private View relStatusView;

  public MyTicketApplyFragment_ViewBinding(final MyTicketApplyFragment target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tvStatus'", TextView.class);
    // The row is looked up only for its click, so it is not cast to any view type.
    view = Utils.findRequiredView(source, R.id.rel_status, "method 'onClickView'");
    relStatusView = view;
    // Repeated taps before the listener re-enables are ignored, so the dialog does not open twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTicketApplyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;

    relStatusView.setOnClickListener(null);
    relStatusView = null;
  }
}
