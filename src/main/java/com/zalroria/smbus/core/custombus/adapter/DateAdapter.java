/*
 * Renders one calendar day per ScheduleInfoVo as a cell showing the day of the month. In refund
 * mode only the refund label shows, and its selected state follows the item. Otherwise the order
 * label shows, with a status icon and text colour chosen from the ticket's order state. The mode
 * is fixed at construction, and both labels get the same day text, so visibility is all that
 * differs between the modes.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.CBTicketStateEnum;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

public class DateAdapter extends BaseRecyclerAdapter<ScheduleInfoVo, DateAdapter.ViewHolder> {
    private boolean mIsRefund = false;

    public DateAdapter(Context context, boolean isRefundDate) {
        super(context);
        mIsRefund = isRefundDate;
    }

    @Override
    protected void bindItemData(ViewHolder holder, ScheduleInfoVo item) {
        if (mIsRefund) {
            // Each branch sets both labels' visibility because holders are recycled between items.
            holder.tvDateOrder.setVisibility(View.GONE);
            holder.tvDateRefund.setVisibility(View.VISIBLE);
            holder.tvDateRefund.setSelected(item.isSelected);
        } else {
            holder.tvDateOrder.setVisibility(View.VISIBLE);
            holder.tvDateRefund.setVisibility(View.GONE);

            // fromState may yield null for a status it doesn't match, and the else branch handles
            // that case by hiding the icon and using the normal dark text.
            CBTicketStateEnum stateEnum = CBTicketStateEnum.fromState(item.orderItemStatus);
            if (stateEnum != null) {
                switch (stateEnum) {

                    case REFUNDING:
                        //退款中
                        holder.ivDateOrder.setVisibility(View.VISIBLE);
                        holder.ivDateOrder.setImageResource(R.drawable.ic_custom_bus_ticket_status_refunding);
                        break;
                    case LOCAL_OVERTIME:
                        //已乘车
                        if (item.ticketState == 2) {
                            holder.ivDateOrder.setVisibility(View.VISIBLE);
                            holder.ivDateOrder.setImageResource(R.drawable.ic_custom_bus_ticket_status_checked);
                        } else {
                            //已过期、未使用
                            holder.ivDateOrder.setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        holder.ivDateOrder.setVisibility(View.INVISIBLE);
                }

                // Refunding and fully refunded days are greyed out with #999999, and every other
                // known state keeps the darker #333333.
                if (stateEnum == CBTicketStateEnum.REFUND_COMPLETE || stateEnum == CBTicketStateEnum.REFUNDING)
                    holder.tvDateOrder.setTextColor(Color.parseColor("#999999"));
                else
                    holder.tvDateOrder.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.ivDateOrder.setVisibility(View.INVISIBLE);
                holder.tvDateOrder.setTextColor(Color.parseColor("#333333"));
            }
        }
        // Formatting serviceTime as "dd" and parsing the result back to an int drops the leading
        // zero, so the 5th reads "5日" rather than "05日".
        SimpleDateFormat format = new SimpleDateFormat("dd");
        int dayOfMonth = Integer.parseInt(TimeUtils.getTime(item.serviceTime, format));
        String dayLabel = dayOfMonth + "日";
        holder.tvDateOrder.setText(dayLabel);
        holder.tvDateRefund.setText(dayLabel);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.items_date, parent, false);
        return new ViewHolder(v);
    }


    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_date_refund)
        TextView tvDateRefund;
        @BindView(R.id.tv_date_order)
        TextView tvDateOrder;
        @BindView(R.id.iv_date_order)
        ImageView ivDateOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
