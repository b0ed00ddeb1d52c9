/*
 * Finds the four views of a home menu row by id, checks their types, and assigns them to a
 * HomeMenu1Adapter.ViewHolder; unbind nulls them again. A missing id or a wrong view class makes
 * construction fail. Unbinding twice throws IllegalStateException, because the first call clears
 * the target.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class HomeMenu1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMenu1Adapter.ViewHolder target;

  public HomeMenu1Adapter$ViewHolder_ViewBinding(HomeMenu1Adapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeMenu1Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.iv = null;
    target.tv = null;
    target.rel = null;
  }
}
