/*
 * Binds the eight views of a wallet card row into a VirtualCardWalletPackageAdapter.ViewHolder and
 * nulls them on unbind. Each lookup throws if its id is missing or holds another widget type. The
 * holder is kept between the two calls, so unbind works only once.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class VirtualCardWalletPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VirtualCardWalletPackageAdapter.ViewHolder target;

  public VirtualCardWalletPackageAdapter$ViewHolder_ViewBinding(VirtualCardWalletPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.relCardItem = Utils.findRequiredViewAsType(source, R.id.rel_card_item, "field 'relCardItem'", RelativeLayout.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    // Field and id names differ here and below: ivCardLogo comes from iv_logo, tvCardDesc from
    // tv_deadline and tvOperate from tv_use_card. A rename must follow the id, not the field name.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvCardDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_use_card, "field 'tvOperate'", TextView.class);
    target.relOperate = Utils.findRequiredViewAsType(source, R.id.rel_use_card, "field 'relOperate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VirtualCardWalletPackageAdapter.ViewHolder target = this.target;
    // Repeat calls throw because target is cleared first.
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
