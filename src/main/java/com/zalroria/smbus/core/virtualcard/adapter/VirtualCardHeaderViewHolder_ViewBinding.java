/*
 * Fills the four view fields of a VirtualCardHeaderViewHolder from the ids found under source, and
 * clears them again on unbind. Each lookup throws if its id is missing or its view has another
 * type.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class VirtualCardHeaderViewHolder_ViewBinding implements Unbinder {
  private VirtualCardHeaderViewHolder target;

  public VirtualCardHeaderViewHolder_ViewBinding(VirtualCardHeaderViewHolder target, View source) {
    this.target = target;

    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
    target.ivCardDesc = Utils.findRequiredViewAsType(source, R.id.iv_card_desc, "field 'ivCardDesc'", ImageView.class);
  }

  @Override
  public void unbind() {
    VirtualCardHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before nulling the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTitle = null;
    target.tvTitle = null;
    target.tvCardDesc = null;
    target.ivCardDesc = null;
  }
}
