/*
 * Shows a list of refund records, one RefundInfoVo per row, with times, amount, refund number and
 * a count of days. Rows are inflated from items_order_refund and wired to ViewHolder through
 * ButterKnife, and bindItemData then fills each row. When a record carries refund dates, a nested
 * OrderDateAdapter in refund mode lists them inside the row's NonScrollRecyclerView, so each
 * refund row holds its own month-by-month date list.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

public class CustomBusOrderRefundAdapter extends BaseRecyclerAdapter<RefundInfoVo, CustomBusOrderRefundAdapter.ViewHolder> {


    public CustomBusOrderRefundAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, RefundInfoVo item) {
        // A zero or negative timestamp means there is no completion time and is shown as a dash,
        // while the applied time below falls back to an empty string instead.
        if (item.completeTime <= 0)
            holder.tvRefundTime.setText("--");
        else
            holder.tvRefundTime.setText(TimeUtils.getTime(item.completeTime, TimeUtils.DEFAULT_DATE_FORMAT));

        if (item.applyRefundTime <= 0)
            holder.tvApplyRefundTime.setText("");
        else
            holder.tvApplyRefundTime.setText(TimeUtils.getTime(item.applyRefundTime, TimeUtils.DEFAULT_DATE_FORMAT));

        holder.tvRefundAmount.setText(MoneyUtils.getMoneyStringInChinese(item.refundAmount));
        holder.tvOrderNo.setText(item.refundTradeNo);
        // scheduleNum is shown with the day suffix, so 3 becomes "3天".
        holder.tvRefundDateNo.setText(item.scheduleNum +"天");
        if (item.refundDate != null && item.refundDate.size() > 0) {
            // A fresh layout manager and adapter are built on every bind, so a recycled holder
            // never keeps the previous record's dates.
            holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
            OrderDateAdapter adapter = new OrderDateAdapter(mContext);
            adapter.setRefundData(true);
            holder.rv.setAdapter(adapter);
            adapter.setItems(item.refundDate);
        } else {
            // Clearing the adapter stops a recycled row from still showing another record's dates
            // when this record has none.
            holder.rv.setAdapter(null);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.items_order_refund, parent, false);
        return new ViewHolder(v);
    }


    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_refund_time)
        TextView tvRefundTime;
        @BindView(R.id.tv_refund_amount)
        TextView tvRefundAmount;
        @BindView(R.id.tv_refund_way)
        TextView tvRefundWay;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_apply_refund_time)
        TextView tvApplyRefundTime;
        @BindView(R.id.tv_refund_date_no)
        TextView tvRefundDateNo;
        @BindView(R.id.rv_date_refund)
        NonScrollRecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
