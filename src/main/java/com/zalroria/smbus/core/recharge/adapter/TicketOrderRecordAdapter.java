/*
 * Binds ticket order records into rows grouped under sticky day headers. It reuses the recharge
 * record row's field names but fills them from ticket order data: amount, amountPayable, the pay
 * channel's title, payTime and the ticket type description. A refund badge image is shown for two
 * refund states and hidden for every other state. Header ids are the start of the day of payTime,
 * computed on first request and cached on the record.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.recharge.constant.RefundStateEnum;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;
import com.zalroria.smbus.utils.DateHeaderViewHolder;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Date;

public class TicketOrderRecordAdapter extends BaseRecyclerAdapter<TicketOrderVo, TicketOrderRecordAdapter.RechargeRecordsHolder>
        implements StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {

    public TicketOrderRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RechargeRecordsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ticket_order_record, parent, false);
        return new RechargeRecordsHolder(view);
    }

    @Override
    protected void bindItemData(RechargeRecordsHolder holder, TicketOrderVo itemData) {
        if (itemData != null) {
            holder.tvRechargeAmount.setText(MoneyUtils.getMoneyStringInChinese(itemData.amount));
            holder.tvRechargeTime.setText(TimeUtils.getTime19(itemData.payTime));
            // The pay-way text is the title of the PaymentTypeEnum value found for payChannel.
            holder.tvRechargePayWay.setText(PaymentTypeEnum.getValue(itemData.payChannel).getPaymentTitle());
            holder.tvPayableAmount.setText("实付" + MoneyUtils.getMoneyStringInChinese(itemData.amountPayable));
            // The view named for an order number shows the ticket type description in this
            // adapter.
            holder.tvRechargeOrderNo.setText(itemData.ticketTypeDesc);
            // Every branch sets the badge's visibility, because a recycled holder would otherwise
            // keep the badge from a refunded row.
            switch (RefundStateEnum.fromState(itemData.refundState)) {
                case REBATES:
                    holder.ivRefundStatus.setVisibility(View.VISIBLE);
                    holder.ivRefundStatus.setImageResource(R.drawable.ic_ticket_order_rebates);
                    break;
                case FULL_REFUND:
                    holder.ivRefundStatus.setVisibility(View.VISIBLE);
                    holder.ivRefundStatus.setImageResource(R.drawable.ic_ticket_order_refund_all);
                    break;
                // Every state other than REBATES and FULL_REFUND hides the badge.
                default:
                    holder.ivRefundStatus.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public long getHeaderId(int position) {
        TicketOrderVo rechargeRecord = getItem(position);

        // A headerId of 0 means not yet computed. Once set, the value is reused on later calls.
        if (rechargeRecord.headerId == 0) {
            // payTime is taken as epoch milliseconds. Orders paid on the same day share a
            // start-of-day id and so share a header.
            rechargeRecord.headerId = TimeUtils.getZeroHourInLong(new Date(rechargeRecord.payTime));
        }

        return rechargeRecord.headerId;
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateHeaderViewHolder(mInflater.inflate(R.layout.item_date_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        TicketOrderVo rechargeRecord = getItem(position);

        // The header label uses payTime, the same field that drives the grouping.
        holder.tvHeaderName.setText(TimeUtils.getTime10(rechargeRecord.payTime));

    }

    /**
     * This is a separate nested class from the recharge record holder of the same name.
     * TicketOrderRecordAdapter$RechargeRecordsHolder_ViewBinding fills and clears its six fields.
     */
    public class RechargeRecordsHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_recharge_amount)
        TextView tvRechargeAmount;
        @BindView(R.id.tv_payable_amount)
        TextView tvPayableAmount;
        @BindView(R.id.tv_recharge_pay_way)
        TextView tvRechargePayWay;
        @BindView(R.id.tv_recharge_time)
        TextView tvRechargeTime;
        @BindView(R.id.tv_recharge_order_no)
        TextView tvRechargeOrderNo;
        @BindView(R.id.iv_refund_status)
        ImageView ivRefundStatus;

        public RechargeRecordsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
