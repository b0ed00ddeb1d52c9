package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class NoSecretPaymentActivity_ViewBinding implements Unbinder {
  private NoSecretPaymentActivity target;

  /**
   * Kept so that unbind can remove the click listener attached in the constructor.
   */
  private View view7f090586;

  public NoSecretPaymentActivity_ViewBinding(NoSecretPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoSecretPaymentActivity_ViewBinding(final NoSecretPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.rvPayMethod = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvPayMethod'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // Throws if the layout lacks this id. DebouncingOnClickListener drops rapid repeat clicks
    // before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pay_channel_elucidation, "method 'onViewClicked'");
    view7f090586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoSecretPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast instead of clearing the fields twice.
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.rvPayMethod = null;
    target.layoutEmpty = null;

    view7f090586.setOnClickListener(null);
    view7f090586 = null;
  }
}
