/*
 * Connects GasVoucherListActivity's annotated fields and its confirm button to views in a layout,
 * and releases them again. The constructor looks up each view by id and assigns it to the
 * activity. unbind nulls those fields and the click listener, and works only once.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class GasVoucherListActivity_ViewBinding implements Unbinder {
  private GasVoucherListActivity target;

  private View view7f090098;

  public GasVoucherListActivity_ViewBinding(GasVoucherListActivity target) {
    // Without an explicit root, the search runs in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GasVoucherListActivity_ViewBinding(final GasVoucherListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or points to
    // a view of another type.
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.rvGasList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvGasList'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener from this exact view.
    view7f090098 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, then forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GasVoucherListActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.rvGasList = null;
    target.tvAmount = null;
    target.tvRemind = null;

    // Removing the listener stops the button from holding a reference to the activity.
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
