/*
 * Renders refund records as rows showing the refund number, refund time, refund amount and an
 * optional ticket month. A dotted separator appears above every row except the first. Since rows
 * are recycled, bindItemData sets both the shown and the hidden state of the separator and of the
 * month block on each bind.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.recharge.entity.TicketOrderRefundVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.text.SimpleDateFormat;

public class TicketOrderRefundAdapter extends BaseRecyclerAdapter<TicketOrderRefundVo, TicketOrderRefundAdapter.ViewHolder> {


    private SimpleDateFormat sdf;

    public TicketOrderRefundAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, TicketOrderRefundVo itemData) {
        // The layout position decides the separator: row 0 hides it and every later row shows it.
        // Setting both branches keeps a recycled holder from carrying the previous row's state.
        if (holder.getLayoutPosition() == 0) {
            holder.dotLine.setVisibility(View.GONE);
        } else {
            holder.dotLine.setVisibility(View.VISIBLE);
        }
        //订单号
        holder.tvOrderNo.setText(itemData.refundNo);
        // 退款时间
        holder.tvRefundTime.setText(itemData.refundTime);
        // 退款金额
        holder.tvRefundAmount.setText(MoneyUtils.getMoneyStringInChinese(itemData.refundAmount));
        // 退款月份
        if (!StringUtils.isEmpty(itemData.ticketMonth)) {
            holder.tvTicketMonth.setText(itemData.ticketMonth);
            holder.relMonth.setVisibility(View.VISIBLE);
        } else {
            holder.tvTicketMonth.setText("");
            holder.relMonth.setVisibility(View.GONE);
        }
    }

    @Override
    public TicketOrderRefundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.items_ticket_order_refund, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The six annotated fields match the ids that TicketOrderRefundAdapter$ViewHolder_ViewBinding
     * looks up and clears.
     */
    public class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_refund_time)
        TextView tvRefundTime;
        @BindView(R.id.tv_refund_amount)
        TextView tvRefundAmount;
        @BindView(R.id.tv_ticket_month)
        TextView tvTicketMonth;
        @BindView(R.id.rel_month)
        RelativeLayout relMonth;
        @BindView(R.id.dot_line)
        View dotLine;

        public ViewHolder(View itemView) {
            super(itemView);

        }


    }
}
