/*
 * Shows the custom-bus home list, one row per time period. Each row shows its title and a nested
 * vertical list. That list is driven by a new CustomBusHomeAddAdapter built from the period's
 * schedules plus one trailing null entry. The route type kept in mIndex goes into each nested
 * adapter only when it is built, so changing it needs every row to be bound again.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制公交首页：每个时间段一行，标题下列出该时间段的班次卡片，末尾是"添加"卡片（null 项）。
 */
public class CustomBusHomeAdapter extends BaseRecyclerAdapter<ScheduleInfoHomeVo, CustomBusHomeAdapter.ViewHolder> {

    /**
     * 线路类型，作为 "custom_bus_direct" 传给各卡片打开的页面
     */
    private int mIndex;

    public CustomBusHomeAdapter(Context context, int index) {
        super(context);
        mIndex = index;
    }

    /**
     * 切换线路类型后，已显示的卡片也要用新的类型
     */
    public void setIndex(int index) {
        mIndex = index;
        // The nested adapters already created still hold the old route type, so every row is
        // rebound to build new ones with mIndex.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemData(ViewHolder holder, ScheduleInfoHomeVo item) {
        holder.tvScheduleTitle.setText(item.title);

        // A new list is used so that adding the null entry leaves item.scheduleInfo untouched. A
        // null scheduleInfo gives a list with just the null entry, and two schedules give three
        // items.
        List<ScheduleInfoVo> schedules = new ArrayList<>();
        if (item.scheduleInfo != null) {
            schedules.addAll(item.scheduleInfo);
        }
        // null 项在 CustomBusHomeAddAdapter 中显示为添加班次的卡片
        schedules.add(null);

        // A new nested adapter is made on every bind because the time period and route type are
        // constructor arguments, so a recycled holder cannot keep its old adapter.
        CustomBusHomeAddAdapter addAdapter = new CustomBusHomeAddAdapter(mContext, item.timePeriodType, mIndex);
        holder.rvSchedule.setAdapter(addAdapter);
        addAdapter.setItems(schedules);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.items_custom_bus_home, parent, false);
        return new ViewHolder(v);
    }

    static class ViewHolder extends BaseRecyclerHolder {

        TextView tvScheduleTitle;
        RecyclerView rvSchedule;

        public ViewHolder(View itemView) {
            super(itemView);
            tvScheduleTitle = itemView.findViewById(R.id.tv_schedule_title);
            rvSchedule = itemView.findViewById(R.id.rv_custom_bus_add);
            rvSchedule.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Inner scrolling is turned off so the nested list moves with the outer list instead
            // of scrolling on its own.
            rvSchedule.setNestedScrollingEnabled(false);
        }
    }
}
