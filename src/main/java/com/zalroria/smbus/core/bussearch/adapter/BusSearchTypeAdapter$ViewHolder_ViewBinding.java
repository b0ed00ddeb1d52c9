/*
 * Binds the three views of a BusSearchTypeAdapter row. Each view is looked up by id, cast and
 * stored in the holder. unbind nulls the fields and drops the holder reference, and a second
 * unbind throws IllegalStateException.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusSearchTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusSearchTypeAdapter.ViewHolder target;

  public BusSearchTypeAdapter$ViewHolder_ViewBinding(BusSearchTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at construction, with the field named in the
    // message.
    target.relSearchType = Utils.findRequiredViewAsType(source, R.id.rel_search_type, "field 'relSearchType'", RelativeLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.ivSearchType = Utils.findRequiredViewAsType(source, R.id.iv_search_type, "field 'ivSearchType'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusSearchTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relSearchType = null;
    target.tvSearchType = null;
    target.ivSearchType = null;
  }
}
