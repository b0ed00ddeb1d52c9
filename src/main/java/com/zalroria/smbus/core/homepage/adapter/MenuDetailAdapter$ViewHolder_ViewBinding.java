/*
 * Binds the four view fields of a menu-item holder from an inflated item view, and clears them
 * again on unbind. The constructor fills the fields, and unbind, which can run only once, nulls
 * them.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MenuDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuDetailAdapter.ViewHolder target;

  /**
   * Each lookup throws if the view with that id is missing or has a different type, so the item
   * layout must contain all four views.
   */
  public MenuDetailAdapter$ViewHolder_ViewBinding(MenuDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivBg = null;
    target.tv = null;
    target.rel = null;
  }
}
