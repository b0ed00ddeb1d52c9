/*
 * Looks up the views of one payment-method row by id: container, balance area, icon, check mark,
 * title, balance or description text, and recharge button. Unbind clears all seven references.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class GasPayMethodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GasPayMethodAdapter.ViewHolder target;

  public GasPayMethodAdapter$ViewHolder_ViewBinding(GasPayMethodAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // relAccountBalance is bound here, but GasPayMethodAdapter's bind code never touches it.
    target.relAccountBalance = Utils.findRequiredViewAsType(source, R.id.rel_account_balance, "field 'relAccountBalance'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    // Every required lookup throws, naming the field, if the id is missing or has another view
    // type.
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
  }

  @Override
  public void unbind() {
    GasPayMethodAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.relAccountBalance = null;
    target.ivIcon = null;
    target.ivStatus = null;
    target.tvContent = null;
    target.tvAccountBalance = null;
    target.tvRecharge = null;
  }
}
