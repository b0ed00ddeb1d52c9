/*
 * Binds the nearby-stations fragment's swipe layout, list, QR icon and empty-state views into its
 * fields, and sends QR icon clicks to onViewClicked. The QR icon is looked up once and used both
 * as a field and as the click source. It is also kept in qrCodeSmallView so that unbind can remove
 * its listener. unbind clears every bound field and throws if it is called again.
 */
package com.zalroria.smbus.core.busline.view;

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

public class BusLineNearbyFragment_ViewBinding implements Unbinder {
  private BusLineNearbyFragment target;

  private View qrCodeSmallView;

  public BusLineNearbyFragment_ViewBinding(final BusLineNearbyFragment target, View source) {
    this.target = target;

    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    // The list is looked up under swipe_target, the id SwipeToLoadLayout uses to find its
    // scrolling child.
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_qr_code_small, "field 'ivQrCodeSmall' and method 'onViewClicked'");
    // castView checks that the view found above is an ImageView and fails with the field
    // description if it is not.
    target.ivQrCodeSmall = Utils.castView(view, R.id.iv_qr_code_small, "field 'ivQrCodeSmall'", ImageView.class);
    qrCodeSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusLineNearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.rv = null;
    target.ivQrCodeSmall = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.layoutEmpty = null;

    qrCodeSmallView.setOnClickListener(null);
    qrCodeSmallView = null;
  }
}
