/*
 * Butter Knife binding that assigns the annotated fields of QrCodePaymentActivity from views under
 * a root and sends taps on the two switches to its click method. unbind undoes this. The
 * one-argument constructor uses the activity's decor view as the root. Each lookup requires the
 * view to exist and to have the declared type. The switch listeners are debouncing listeners,
 * which ignore further clicks until the first has been handled.
 */
package com.zalroria.smbus.core.qrcode.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class QrCodePaymentActivity_ViewBinding implements Unbinder {
  private QrCodePaymentActivity target;

  /**
   * The two switch views are kept so unbind can remove their listeners.
   */
  private View ivSwitchView;

  private View ivVoucherSwitchView;

  public QrCodePaymentActivity_ViewBinding(QrCodePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrCodePaymentActivity_ViewBinding(final QrCodePaymentActivity target, View source) {
    this.target = target;

    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.rvPayMethod = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvPayMethod'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'click'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voucher_switch, "field 'ivVoucherSwitch' and method 'click'");
    target.ivVoucherSwitch = Utils.castView(view, R.id.iv_voucher_switch, "field 'ivVoucherSwitch'", ImageView.class);
    ivVoucherSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
  }

  @Override
  public void unbind() {
    QrCodePaymentActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.rvPayMethod = null;
    target.layoutEmpty = null;
    target.linTop = null;
    target.ivSwitch = null;
    target.ivVoucherSwitch = null;
    target.tvToolbarRight = null;

    // Clearing the listeners stops these views from holding a reference back to the activity.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivVoucherSwitchView.setOnClickListener(null);
    ivVoucherSwitchView = null;
  }
}
