/*
 * Wires a PayMethodAdapter.ViewHolder to its row layout. The constructor looks up seven ids under
 * source and stores each view, cast to its widget type, in the holder's matching field. unbind
 * later sets those fields back to null. The binding keeps the holder in target between the two
 * calls, so unbind can run only once.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class PayMethodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayMethodAdapter.ViewHolder target;

  public PayMethodAdapter$ViewHolder_ViewBinding(PayMethodAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view has another type, so the row
    // layout must contain all seven views.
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
    PayMethodAdapter.ViewHolder target = this.target;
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
