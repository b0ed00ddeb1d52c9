/*
 * Generated ButterKnife binding that connects a voucher row's views to the fields of
 * VoucherAdapter.ViewHolder. The constructor looks up each view by id in the inflated row and
 * stores it on the holder. unbind() later clears those fields so the holder stops referencing the
 * views, and it may be called only once.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind() so that a second unbind can be detected.
   */
  private VoucherAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type; the quoted
   * field name appears in that error message.
   */
  public VoucherAdapter$ViewHolder_ViewBinding(VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_title, "field 'tvTitle'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_voucher_limit, "field 'tvLimit'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_voucher_deadline, "field 'tvDeadline'", TextView.class);
    target.tvRuleDesc = Utils.findRequiredViewAsType(source, R.id.tv_rule_desc, "field 'tvRuleDesc'", TextView.class);
    target.el = Utils.findRequiredViewAsType(source, R.id.el_rule_desc, "field 'el'", ExpandableLayout.class);
    target.lin_rule = Utils.findRequiredViewAsType(source, R.id.lin_rule, "field 'lin_rule'", LinearLayout.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivDirection'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tv_socpe = Utils.findRequiredViewAsType(source, R.id.tv_socpe, "field 'tv_socpe'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherAdapter.ViewHolder target = this.target;
    // A repeated unbind fails fast instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLimit = null;
    target.tvDeadline = null;
    target.tvRuleDesc = null;
    target.el = null;
    target.lin_rule = null;
    target.ivDirection = null;
    target.tvAmount = null;
    target.tv_socpe = null;
  }
}
