/*
 * Wires one home menu row's views into its holder. The constructor looks up the title,
 * description, card layout and inner list by id and assigns them to the holder's fields, failing
 * if a view is missing or has another type. unbind nulls those fields again. ButterKnife.bind in
 * the holder's constructor creates this binding.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class HomeMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMenuAdapter.ViewHolder target;

  public HomeMenuAdapter$ViewHolder_ViewBinding(HomeMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMenuAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.rel = null;
    target.rv = null;
  }
}
