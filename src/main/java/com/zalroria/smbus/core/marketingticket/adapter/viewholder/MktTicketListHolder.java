/*
 * Holder for one ticket list row, nineteen fields in all: the same seventeen view fields as
 * MktTicketHolder plus ll_ticket_buy_deadline and tv_deadline. MktTicketListHolder_ViewBinding
 * assigns every field from the item view and sets them to null on unbind. The holder itself holds
 * no other state.
 */
package com.zalroria.smbus.core.marketingticket.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;

public class MktTicketListHolder extends BaseRecyclerHolder {
	@BindView(R.id.rl_top)
	public RelativeLayout rl_top;
	@BindView(R.id.tv_ticket_name)
	public TextView tv_ticket_name;
	@BindView(R.id.tv_refund)
	public TextView tv_refund;
	@BindView(R.id.iv_refunded)
	public ImageView iv_refunded;
	@BindView(R.id.tv_fee)
	public TextView tv_fee;
	@BindView(R.id.tv_pay_method)
	public TextView tv_pay_method;
	@BindView(R.id.tv_ticket_buy)
	public TextView tv_ticket_buy;
	@BindView(R.id.ll_ticket_use_time)
	public LinearLayout ll_ticket_use_time;
	/**
	 * One of the two fields that MktTicketHolder lacks, so any item layout used with this holder
	 * must also contain ll_ticket_buy_deadline.
	 */
	@BindView(R.id.ll_ticket_buy_deadline)
	public LinearLayout ll_ticket_buy_deadline;

	@BindView(R.id.tv_use_time_title)
	public TextView tv_use_time_title;
	@BindView(R.id.tv_use_time)
	public TextView tv_use_time;
	@BindView(R.id.tv_modify_time)
	public TextView tv_modify_time;
	@BindView(R.id.ll_ticket_buy_time)
	public LinearLayout ll_ticket_buy_time;
	@BindView(R.id.tv_buy_time)
	public TextView tv_buy_time;
	@BindView(R.id.ll_ticket_remark)
	public LinearLayout ll_ticket_remark;
	@BindView(R.id.tv_ticket_remark)
	public TextView tv_ticket_remark;
	@BindView(R.id.tv_targe_use_state)
	public TextView tv_targe_use_state;
	@BindView(R.id.tv_remaining_days)
	public TextView tv_remaining_days;
	/**
	 * The second extra field, so the id tv_deadline must also be present in the layout.
	 */
	@BindView(R.id.tv_deadline)
	public TextView tv_deadline;

	public MktTicketListHolder(View itemView) {
		super(itemView);
	}


}
