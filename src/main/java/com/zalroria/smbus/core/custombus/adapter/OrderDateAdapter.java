/*
 * Lists months, one DateVo per row, each with its yearMonth label and a six-column grid of day
 * cells from a nested DateAdapter. setRefundData switches the month label to grey and only affects
 * later binds, so it must be called before items are bound. CustomBusOrderRefundAdapter sets it to
 * true for refund rows.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;

import java.util.List;

public class OrderDateAdapter extends BaseRecyclerAdapter<DateVo, OrderDateAdapter.ViewHolder> {
    private boolean mIsRefundData = false;


    public OrderDateAdapter(Context context) {
        super(context);
    }

    public void setRefundData(boolean refundData) {
        mIsRefundData = refundData;
    }

    @Override
    protected void bindItemData(ViewHolder holder, DateVo item) {
        holder.tvMonth.setText(item.yearMonth);
        if (mIsRefundData)
            holder.tvMonth.setTextColor(Color.parseColor("#999999"));
        else
            holder.tvMonth.setTextColor(Color.parseColor("#333333"));
        // A new grid manager and DateAdapter are made on every bind, and with a null or empty
        // scheduleList the grid's adapter is cleared so a recycled row shows no stale days.
        List<ScheduleInfoVo> list = item.scheduleList;
        if (list != null && list.size() > 0) {
            holder.rv.setLayoutManager(new GridLayoutManager(mContext, 6));
            // The day cells are built in order mode, so they show status icons rather than
            // selectable refund labels.
            DateAdapter adapter = new DateAdapter(mContext, false);
            holder.rv.setAdapter(adapter);
            adapter.setItems(list);
        } else {
            holder.rv.setAdapter(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.items_custom_bus_date, parent, false);
        return new ViewHolder(v);
    }


    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.rv)
        RecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
