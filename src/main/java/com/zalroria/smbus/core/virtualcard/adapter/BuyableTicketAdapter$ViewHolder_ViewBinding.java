/*
 * Binds the view fields of BuyableTicketAdapter.ViewHolder to views looked up by id in a row view,
 * and releases them on unbind. Each field is found with Utils.findRequiredViewAsType, which fails
 * fast when a layout lacks the id or holds another view type. unbind nulls all fields and the
 * stored holder, and a repeated call throws IllegalStateException.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BuyableTicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  private BuyableTicketAdapter.ViewHolder target;

  public BuyableTicketAdapter$ViewHolder_ViewBinding(BuyableTicketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.relCardItem = Utils.findRequiredViewAsType(source, R.id.rel_card_item, "field 'relCardItem'", RelativeLayout.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    // tvDesc shows the usage limit and tvDeadLine shows the validity text, two separate ids.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadLine'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The buy button text; its id differs from the tv_use_card button in the special-card layout.
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyableTicketAdapter.ViewHolder target = this.target;
    // Guard so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relCardItem = null;
    target.ivCardBg = null;
    target.ivCardLogo = null;
    target.tvCardName = null;
    target.tvDesc = null;
    target.tvDeadLine = null;
    target.tvTime = null;
    target.tvOperate = null;
    target.tvAmount = null;
  }
}
