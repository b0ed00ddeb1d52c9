/*
 * Connects each field of a fuel voucher row holder to its view in the inflated row layout, and
 * clears those fields again on unbind. The constructor fills all eleven fields from source by id.
 * unbind nulls the same eleven fields and drops the holder reference, so a second unbind call
 * throws IllegalStateException.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class GasVoucherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private GasVoucherListAdapter.ViewHolder target;

  public GasVoucherListAdapter$ViewHolder_ViewBinding(GasVoucherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws IllegalStateException naming the field if the id
    // is absent from source or the view is not of the given class. Layout ids and field types must
    // therefore change together.
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_voucher, "field 'relLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_title, "field 'tvTitle'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_voucher_limit, "field 'tvLimit'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_voucher_deadline, "field 'tvDeadline'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tv_socpe = Utils.findRequiredViewAsType(source, R.id.tv_socpe, "field 'tv_socpe'", TextView.class);
    target.tvRuleDesc = Utils.findRequiredViewAsType(source, R.id.tv_rule_desc, "field 'tvRuleDesc'", TextView.class);
    target.el = Utils.findRequiredViewAsType(source, R.id.el_rule_desc, "field 'el'", ExpandableLayout.class);
    target.lin_rule = Utils.findRequiredViewAsType(source, R.id.lin_rule, "field 'lin_rule'", LinearLayout.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivDirection'", ImageView.class);
    // rbPayMethod is looked up as an ImageView, matching its declared type in the holder even
    // though its name suggests a radio button.
    target.rbPayMethod = Utils.findRequiredViewAsType(source, R.id.rb_pay_method, "field 'rbPayMethod'", ImageView.class);
  }

  @Override
  public void unbind() {
    GasVoucherListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder release its views; the order matches the constructor but
    // carries no meaning.
    target.relLayout = null;
    target.tvTitle = null;
    target.tvLimit = null;
    target.tvDeadline = null;
    target.tvAmount = null;
    target.tv_socpe = null;
    target.tvRuleDesc = null;
    target.el = null;
    target.lin_rule = null;
    target.ivDirection = null;
    target.rbPayMethod = null;
  }
}
