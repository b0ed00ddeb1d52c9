/*
 * Connects each view field of MyTicketApplyAdapter.ViewHolder to its widget in an inflated item
 * layout, and later detaches them. The constructor looks up every id under the given source view
 * and stores the cast result in the matching holder field. unbind drops the stored holder
 * reference and then nulls the same sixteen fields, so the holder no longer holds on to those
 * views. The stored reference also acts as the guard that lets unbind run only once per binding.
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

public class MyTicketApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind resets it to null; a null value is how
   * unbind detects that it is being called a second time.
   */
  private MyTicketApplyAdapter.ViewHolder target;

  public MyTicketApplyAdapter$ViewHolder_ViewBinding(MyTicketApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws an exception naming the quoted field if
    // the id is missing from source or the view is not of the given class. The layout and the
    // holder must therefore keep the same ids and widget types.
    target.relCardItem = Utils.findRequiredViewAsType(source, R.id.rel_card_item, "field 'relCardItem'", RelativeLayout.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    // The logo field is read from the id iv_logo, not from an id built on the field name, so a
    // layout change must keep that id.
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadLine'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.linValidity = Utils.findRequiredViewAsType(source, R.id.lin_validity, "field 'linValidity'", LinearLayout.class);
    target.linPayTime = Utils.findRequiredViewAsType(source, R.id.lin_pay_time, "field 'linPayTime'", LinearLayout.class);
    target.linRefund = Utils.findRequiredViewAsType(source, R.id.lin_refund, "field 'linRefund'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTicketApplyAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this throw because the first call already set the reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means that even a repeated call made
    // part-way through cannot clear an already cleared holder silently.
    this.target = null;

    // Nulling every field releases the views, so a holder that outlives its layout does not keep
    // that layout in memory.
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
    target.tvPayType = null;
    target.linValidity = null;
    target.linPayTime = null;
    target.linRefund = null;
    target.ivStatus = null;
  }
}
