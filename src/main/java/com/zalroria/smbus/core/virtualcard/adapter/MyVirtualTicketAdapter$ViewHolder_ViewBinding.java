/*
 * Wires the views of one ticket list row into the holder's fields and later releases them. The
 * constructor looks up each view by id inside source and assigns it, so the row layout must
 * contain all fifteen ids. unbind nulls the same fields and may run only once per binding.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MyVirtualTicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MyVirtualTicketAdapter.ViewHolder target;

  public MyVirtualTicketAdapter$ViewHolder_ViewBinding(MyVirtualTicketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class raises an exception whose
    // message uses the quoted field description. The id, field name and class must therefore stay
    // in step with the layout and the @BindView declarations.
    target.relCardItem = Utils.findRequiredViewAsType(source, R.id.rel_card_item, "field 'relCardItem'", RelativeLayout.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadLine'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.linValidity = Utils.findRequiredViewAsType(source, R.id.lin_validity, "field 'linValidity'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.linRefund = Utils.findRequiredViewAsType(source, R.id.lin_refund, "field 'linRefund'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyVirtualTicketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so any later call fails at the check
    // above rather than nulling the fields again.
    this.target = null;

    // Dropping these references means the holder no longer keeps the row's views reachable.
    target.relCardItem = null;
    target.ivCardBg = null;
    target.ivCardLogo = null;
    target.tvCardName = null;
    target.tvDesc = null;
    target.tvDeadLine = null;
    target.tvTime = null;
    target.tvApplyTime = null;
    target.tvOperate = null;
    target.tvAmount = null;
    target.tvValidity = null;
    target.linValidity = null;
    target.tvPayType = null;
    target.linRefund = null;
    target.ivStatus = null;
  }
}
