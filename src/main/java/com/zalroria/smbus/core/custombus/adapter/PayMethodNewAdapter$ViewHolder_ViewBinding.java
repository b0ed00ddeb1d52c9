/*
 * Binds the payment-method row views of a PayMethodNewAdapter.ViewHolder. The constructor fills
 * all seven holder fields (two layouts, two icons and three text views) from source by resource
 * id, and each lookup throws if the view is missing or not of the requested type. unbind sets
 * every one of those fields back to null and works only once, because target is cleared before the
 * fields and a second call finds it null and throws IllegalStateException.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class PayMethodNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayMethodNewAdapter.ViewHolder target;

  public PayMethodNewAdapter$ViewHolder_ViewBinding(PayMethodNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.relAccountBalance = Utils.findRequiredViewAsType(source, R.id.rel_account_balance, "field 'relAccountBalance'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
  }

  @Override
  public void unbind() {
    PayMethodNewAdapter.ViewHolder target = this.target;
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
