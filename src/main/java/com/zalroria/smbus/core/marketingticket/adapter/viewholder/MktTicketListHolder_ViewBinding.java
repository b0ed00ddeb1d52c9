/*
 * Wires a MktTicketListHolder to its row view and releases it again. The constructor looks up each
 * of the nineteen ids in source and casts each view to its field's widget type, failing at once if
 * any id is absent or the widget type differs. unbind checks that it has not already run, drops
 * the holder reference, and then sets every field to null so the holder keeps no view references.
 */
package com.zalroria.smbus.core.marketingticket.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MktTicketListHolder_ViewBinding implements Unbinder {
	/**
	 * Holds a value only from construction until the first unbind.
	 */
	private MktTicketListHolder target;

	public MktTicketListHolder_ViewBinding(MktTicketListHolder target, View source) {
		this.target = target;

		target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
		target.tv_ticket_name = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tv_ticket_name'", TextView.class);
		target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
		target.iv_refunded = Utils.findRequiredViewAsType(source, R.id.iv_refunded, "field 'iv_refunded'", ImageView.class);
		target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
		target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
		target.tv_ticket_buy = Utils.findRequiredViewAsType(source, R.id.tv_ticket_buy, "field 'tv_ticket_buy'", TextView.class);
		target.ll_ticket_use_time = Utils.findRequiredViewAsType(source, R.id.ll_ticket_use_time, "field 'll_ticket_use_time'", LinearLayout.class);
		// This lookup does not appear in MktTicketHolder_ViewBinding, so a layout shared between
		// the two holders needs this id for this binding to succeed.
		target.ll_ticket_buy_deadline = Utils.findRequiredViewAsType(source, R.id.ll_ticket_buy_deadline, "field 'll_ticket_buy_deadline'", LinearLayout.class);
		target.tv_use_time_title = Utils.findRequiredViewAsType(source, R.id.tv_use_time_title, "field 'tv_use_time_title'", TextView.class);
		target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
		target.tv_modify_time = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tv_modify_time'", TextView.class);
		target.ll_ticket_buy_time = Utils.findRequiredViewAsType(source, R.id.ll_ticket_buy_time, "field 'll_ticket_buy_time'", LinearLayout.class);
		target.tv_buy_time = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tv_buy_time'", TextView.class);
		target.ll_ticket_remark = Utils.findRequiredViewAsType(source, R.id.ll_ticket_remark, "field 'll_ticket_remark'", LinearLayout.class);
		target.tv_ticket_remark = Utils.findRequiredViewAsType(source, R.id.tv_ticket_remark, "field 'tv_ticket_remark'", TextView.class);
		target.tv_targe_use_state = Utils.findRequiredViewAsType(source, R.id.tv_targe_use_state, "field 'tv_targe_use_state'", TextView.class);
		target.tv_remaining_days = Utils.findRequiredViewAsType(source, R.id.tv_remaining_days, "field 'tv_remaining_days'", TextView.class);
		// The same holds for tv_deadline; if either extra view is absent the binding throws,
		// leaving the holder partly filled because the fields above are already assigned.
		target.tv_deadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
	}

	@Override
	public void unbind() {
		MktTicketListHolder target = this.target;
		// Throws IllegalStateException on a second call, since the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that the binding no longer references the holder.
		this.target = null;

		target.rl_top = null;
		target.tv_ticket_name = null;
		target.tv_refund = null;
		target.iv_refunded = null;
		target.tv_fee = null;
		target.tv_pay_method = null;
		target.tv_ticket_buy = null;
		target.ll_ticket_use_time = null;
		// The field lists in the constructor and here must match, including both deadline fields.
		target.ll_ticket_buy_deadline = null;
		target.tv_use_time_title = null;
		target.tv_use_time = null;
		target.tv_modify_time = null;
		target.ll_ticket_buy_time = null;
		target.tv_buy_time = null;
		target.ll_ticket_remark = null;
		target.tv_ticket_remark = null;
		target.tv_targe_use_state = null;
		target.tv_remaining_days = null;
		target.tv_deadline = null;
	}
}
