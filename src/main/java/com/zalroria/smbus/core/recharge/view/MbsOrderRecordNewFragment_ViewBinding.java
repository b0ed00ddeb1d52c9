/*
 * Connects MbsOrderRecordNewFragment's annotated fields to views in an inflated layout. It routes
 * taps on the date label and on the status row to onClickView through debouncing listeners. The
 * constructor fills the fields and keeps the two clicked views so that unbind can detach their
 * listeners. unbind clears every field and may run only once.
 */
package com.zalroria.smbus.core.recharge.view;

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

public class MbsOrderRecordNewFragment_ViewBinding implements Unbinder {
  private MbsOrderRecordNewFragment target;

  private View tvDateView;

  private View relStatusView;

  /**
   * Each lookup throws if its id is missing or has the wrong type, so the layout must contain
   * every id looked up here.
   */
  public MbsOrderRecordNewFragment_ViewBinding(final MbsOrderRecordNewFragment target, View source) {
    this.target = target;

    View view;
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutRefresh'", SwipeToLoadLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvRecord'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // tv_date is both a field and a click target, so it is found once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClickView'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_amount_total, "field 'tvAmountTotal'", TextView.class);
    // rel_status has no field on the fragment; only this binding keeps a reference to it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rel_status, "method 'onClickView'");
    relStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MbsOrderRecordNewFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRefresh = null;
    target.rvRecord = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.layoutEmpty = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvAmountTotal = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    relStatusView.setOnClickListener(null);
    relStatusView = null;
  }
}
