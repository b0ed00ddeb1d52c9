/*
 * Binds WaitingPaymentVo items into detail rows that show the line code, the payable amount, the
 * entry time and the remarks. Each row's pay button is tagged with the holder's position and then
 * given the shared mOnClickListener from the base adapter. The listener can therefore read the tag
 * to tell which item's payment was requested. Views are bound by ButterKnife in the holder
 * constructor.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

public class WaitingPaymentDetailAdapter extends BaseRecyclerAdapter<WaitingPaymentVo,WaitingPaymentDetailAdapter.ViewHolder>{

    public WaitingPaymentDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, WaitingPaymentVo item) {
        PaymentTypeEnum.getValue(item.paymentType);
        // Uses amountPayable, formatted by MoneyUtils, as the displayed amount.
        holder.tvAmount.setText(MoneyUtils.getMoneyStringRoundingMode(item.amountPayable));
        holder.tvTitle.setText(item.lineCode);
        // Uses TimeUtils.getTime without a format argument, so its default pattern applies here.
        holder.tvTime.setText(TimeUtils.getTime(item.enterTime));
        holder.tvDesc.setText(item.remarks);
        // Tags the button with the row position at bind time, which lets a single listener serve
        // every row.
        holder.tvPay.setTag(holder.getPosition());
        holder.tvPay.setOnClickListener(mOnClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.items_waiting_payment_detail, parent, false);
        return new ViewHolder(itemView);
    }


    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_waiting_payment)
        TextView tvPay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through
            // WaitingPaymentDetailAdapter$ViewHolder_ViewBinding before this holder is first
            // bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
