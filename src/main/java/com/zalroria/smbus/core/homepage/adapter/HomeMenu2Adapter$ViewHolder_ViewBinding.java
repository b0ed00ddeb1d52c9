/*
 * Binds and releases the four view fields of a HomeMenu2Adapter.ViewHolder: the constructor looks
 * up each view by id in the item view and stores it on the holder, and unbind clears them once.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class HomeMenu2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMenu2Adapter.ViewHolder target;

  public HomeMenu2Adapter$ViewHolder_ViewBinding(HomeMenu2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeMenu2Adapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivBg = null;
    target.tv = null;
    target.rel = null;
  }
}
