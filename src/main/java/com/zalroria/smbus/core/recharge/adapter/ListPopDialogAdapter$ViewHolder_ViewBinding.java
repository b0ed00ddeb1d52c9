/*
 * Fills the seven view fields of a ListPopDialogAdapter row holder from its item view and nulls
 * them again on unbind. A lookup throws if an id is missing or the view has another type, and
 * unbind throws IllegalStateException when called a second time.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class ListPopDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; null once unbind has run, which is what the second-call check tests.
   */
  private ListPopDialogAdapter.ViewHolder target;

  public ListPopDialogAdapter$ViewHolder_ViewBinding(ListPopDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The holder's field named layout is bound to R.id.layout; each lookup's description string
    // names the field in the error raised when the lookup fails.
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
    ListPopDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeat unbind hits the check above.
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
