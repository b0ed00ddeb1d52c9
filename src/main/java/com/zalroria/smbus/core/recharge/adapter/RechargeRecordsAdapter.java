/*
 * Binds recharge records into rows and groups them under sticky date headers through
 * StickyRecyclerHeadersAdapter. Each row shows the cash plus noncash total, the paid amount, the
 * pay-way text, the transaction time and the order number. Records that return the same header id
 * share one header. That id is the start of the record's day, computed on first request in
 * getHeaderId and cached on the record itself.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.recharge.entity.RechargeRecordVo;
import com.zalroria.smbus.utils.DateHeaderViewHolder;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Date;

public class RechargeRecordsAdapter extends BaseRecyclerAdapter<RechargeRecordVo, RechargeRecordsAdapter.RechargeRecordsHolder>
        implements StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {

    public RechargeRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public RechargeRecordsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recharge_record, parent, false);
        return new RechargeRecordsHolder(view);
    }

    @Override
    protected void bindItemData(RechargeRecordsHolder holder, RechargeRecordVo itemData) {
        // A null item sets no text, so the holder keeps whatever it showed before.
        if (itemData != null) {
            // The recharged figure is amount plus noncashAmount, while the paid line shows amount
            // alone. For example, amount 100 and noncashAmount 20 display 120 recharged and 100
            // paid, formatted by MoneyUtils.
            holder.tvRechargeAmount.setText(MoneyUtils.getMoneyStringInChinese(itemData.amount + itemData.noncashAmount));
            holder.tvRechargeTime.setText(TimeUtils.getTime19(itemData.transTime));
            holder.tvRechargePayWay.setText(PayMethodEnum.getPayWayTextByType(itemData.depositPayChannel));
            holder.tvPayableAmount.setText("实付" + MoneyUtils.getMoneyStringInChinese(itemData.amount));
            holder.tvRechargeOrderNo.setText(itemData.orderNo);
        }
    }

    @Override
    public long getHeaderId(int position) {
        RechargeRecordVo rechargeRecord = getItem(position);

        // A headerId of 0 marks a value not yet computed. Later calls reuse the cached value
        // instead of building a Date again.
        if (rechargeRecord.headerId == 0) {
            // transTime is read as epoch milliseconds. Two records from the same day map to the
            // same start-of-day value and so appear under one header.
            rechargeRecord.headerId = TimeUtils.getZeroHourInLong(new Date(rechargeRecord.transTime));
        }

        return rechargeRecord.headerId;
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateHeaderViewHolder(mInflater.inflate(R.layout.item_date_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        RechargeRecordVo rechargeRecord = getItem(position);

        // The label is derived from the same transTime as getHeaderId, so the text matches the
        // grouping.
        holder.tvHeaderName.setText(TimeUtils.getTime10(rechargeRecord.transTime));
    }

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

        public RechargeRecordsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
