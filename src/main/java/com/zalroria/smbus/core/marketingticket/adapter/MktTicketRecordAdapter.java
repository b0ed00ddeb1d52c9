/*
 * Renders paged marketing-ticket bill records into rows. onCreateViewHolder inflates the row
 * layout and wraps it in MktTicketRecordHolder, whose view fields the binding class fills.
 * bindItemData then maps one MktTravelVo onto those fields, choosing refund or purchase wording
 * and colour from the bill type, and shows a refunded stamp from the travel state. The two status
 * colours are parsed once in the constructor and shared by all rows.
 */
package com.zalroria.smbus.core.marketingticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.page.BasePageListAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.marketingticket.constant.MktTicketBillTypeEnum;
import com.zalroria.smbus.core.marketingticket.entity.MktTravelVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

public class MktTicketRecordAdapter extends BasePageListAdapter<MktTravelVo, MktTicketRecordAdapter.MktTicketRecordHolder> {

    int textColorRed;
    int textColorBlack;

    public MktTicketRecordAdapter(Context context) {
        super(context);

        textColorRed = Color.parseColor("#ed556e");
        textColorBlack = Color.parseColor("#333333");
    }

    @Override
    protected void bindItemData(MktTicketRecordHolder holder, MktTravelVo entity) {
        MktTicketBillTypeEnum billType = MktTicketBillTypeEnum.getValue(entity.billType);

        holder.tvStatus.setText(billType.name);

        //票名称
        holder.tv_ticket_name.setText(entity.ticketName);

        holder.tv_active_time.setText(TimeUtils.getTime10(entity.activeTime));

        // Every branch sets colour, time and title, because a recycled holder still carries the
        // previous row's values. A refund row shows refundTime in red, and every other bill type
        // shows payTime in black.
        switch (billType) {
            case REFUND: //退款
                holder.tvStatus.setTextColor(textColorRed);
                holder.tv_time.setText(TimeUtils.getTime19(entity.refundTime));
                holder.tv_time_title.setText("退款时间：");
                break;

            default:
                holder.tvStatus.setTextColor(textColorBlack);
                holder.tv_time.setText(TimeUtils.getTime19(entity.payTime));
                holder.tv_time_title.setText("购买时间：");
                break;
        }

        String moneyString = MoneyUtils.getMoneyString(entity.amount);

        Spannable spannable = new SpannableString(moneyString);
        // Only the first character (indices 0 to 1) is drawn at 14 dp, and the rest keeps the
        // TextView's own size; setSpan throws if the money string is empty.
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvFee.setText(spannable);

        // travelState 1 shows the refunded stamp. Any other value hides it with INVISIBLE, which
        // keeps its space so the row layout does not shift.
        switch (entity.travelState) {
            case 1://退款
                holder.ivRefunded.setVisibility(View.VISIBLE);
                holder.ivRefunded.setImageResource(R.drawable.ic_consume_refunded);
                break;

            default:
                holder.ivRefunded.setVisibility(View.INVISIBLE);
                break;

        }

    }

    @Override
    public MktTicketRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mkt_ticket_record, parent, false);
        return new MktTicketRecordHolder(view);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    static class MktTicketRecordHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_ticket_name)
        TextView tv_ticket_name;
        @BindView(R.id.tv_active_time)
        TextView tv_active_time;
        @BindView(R.id.tv_time_title)
        TextView tv_time_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.iv_refunded)
        public ImageView ivRefunded;

        public MktTicketRecordHolder(View itemView) {
            super(itemView);
        }
    }

}
