/*
 * Binds the view fields of BuyableSpecialCardAdapter.ViewHolder to views looked up by id in a row
 * view, and clears them on unbind. The constructor fills every field through
 * Utils.findRequiredViewAsType, which fails when an id is missing or the view has another type.
 * unbind nulls the same fields and the stored holder, so each binding can be cleared once.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BuyableSpecialCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null after unbind marks the binding as cleared.
   */
  private BuyableSpecialCardAdapter.ViewHolder target;

  public BuyableSpecialCardAdapter$ViewHolder_ViewBinding(BuyableSpecialCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the lookup's error message. Note tvCardDesc is read
    // from tv_deadline, the same id its @BindView names.
    target.relCardItem = Utils.findRequiredViewAsType(source, R.id.rel_card_item, "field 'relCardItem'", RelativeLayout.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvCardDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_use_card, "field 'tvOperate'", TextView.class);
    target.relOperate = Utils.findRequiredViewAsType(source, R.id.rel_use_card, "field 'relOperate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BuyableSpecialCardAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of nulling a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relCardItem = null;
    target.ivCardBg = null;
    target.ivCardLogo = null;
    target.tvCardName = null;
    target.tvCardDesc = null;
    target.tvTime = null;
    target.tvOperate = null;
    target.relOperate = null;
  }
}
