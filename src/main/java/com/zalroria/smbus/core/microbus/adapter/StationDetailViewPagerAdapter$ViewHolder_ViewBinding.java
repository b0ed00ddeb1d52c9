/*
 * Binds a StationDetailViewPagerAdapter ViewHolder to an inflated page view, and releases it
 * again. The constructor looks up the image and its RelativeLayout by id and required type; unbind
 * clears both fields and throws if it is called a second time, when target is already null.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class StationDetailViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StationDetailViewPagerAdapter.ViewHolder target;

  public StationDetailViewPagerAdapter$ViewHolder_ViewBinding(StationDetailViewPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_mbs_station_pic, "field 'iv'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel_mbs_station_pic, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StationDetailViewPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.rel = null;
  }
}
