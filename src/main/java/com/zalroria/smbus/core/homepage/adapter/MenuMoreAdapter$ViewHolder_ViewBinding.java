/*
 * Connects a MenuMoreAdapter.ViewHolder to its three views and later releases them. The
 * constructor looks up each view by id in the row layout and stores it on the holder. unbind
 * clears those references again.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MenuMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuMoreAdapter.ViewHolder target;

  public MenuMoreAdapter$ViewHolder_ViewBinding(MenuMoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuMoreAdapter.ViewHolder target = this.target;
    // unbind works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_menu = null;
    target.iv_menu = null;
    target.rel = null;
  }
}
