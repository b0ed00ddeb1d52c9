/*
 * Shows one row per DateVo month, each row holding a four-column grid of that month's schedules
 * drawn by a nested DateAdapter. Taps on a date or on the row's select-all label flip isSelected
 * on the shared ScheduleInfoVo objects and post an EventBus message. getSelectedItem then gathers
 * every flagged schedule across all months, and getDateStr turns them into one comma-separated
 * date string.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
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
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 日期列表适配器
 */
public class RefundAdapter extends BaseRecyclerAdapter<DateVo, RefundAdapter.ViewHolder> {

    /**
     * Pattern getDateStr applies to each selected schedule's service time; one instance serves
     * every call.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public RefundAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, final DateVo item) {
        // Rows are recycled, so both views are reset to visible on each bind.
        holder.vLine.setVisibility(View.VISIBLE);
        holder.tvSelectedAll.setVisibility(View.VISIBLE);

        // The label offers the opposite action: "取消" with a checked icon when the month is fully
        // selected, "全选" with an unchecked icon otherwise.
        if (item.isSelectedAll) {
            holder.tvSelectedAll.setText("取消");
            holder.tvSelectedAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        } else {
            holder.tvSelectedAll.setText("全选");
            holder.tvSelectedAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
        }

        holder.tvMonth.setText(item.yearMonth);

        if (item.scheduleList != null && item.scheduleList.size() > 0) {
            final List<ScheduleInfoVo> tempList = item.scheduleList;
            // A fresh layout manager and DateAdapter are built on each bind; tempList is the same
            // list object as item.scheduleList, so flag changes made through either are seen by
            // both.
            holder.rv.setLayoutManager(new GridLayoutManager(mContext, 4));
            final DateAdapter dateAdapter = new DateAdapter(mContext, true);
            holder.rv.setAdapter(dateAdapter);
            dateAdapter.setItems(tempList);

            dateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object entity, int position, View view) {
                    ScheduleInfoVo schedule = (ScheduleInfoVo) entity;
                    // Toggles only this one schedule and redraws the inner grid;
                    // item.isSelectedAll is left unchanged.
                    schedule.isSelected = !schedule.isSelected;
                    dateAdapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new EventBusMessage<>(60001));
                }
            });

            holder.tvSelectedAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each schedule gets the inverse of the old month flag: with the flag false,
                    // all dates become selected and the flag then turns true, so the rebind from
                    // notifyDataSetChanged shows "取消".
                    for (ScheduleInfoVo schedule : tempList) {
                        schedule.isSelected = !item.isSelectedAll;
                    }

                    item.isSelectedAll = !item.isSelectedAll;

                    notifyDataSetChanged();

                    EventBus.getDefault().post(new EventBusMessage<>(60001));
                }
            });
        } else {
            // A month without schedules gets no grid and no label click handler, so a recycled
            // holder keeps nothing from an earlier month.
            holder.rv.setAdapter(null);
            holder.tvSelectedAll.setOnClickListener(null);
        }

    }

    /**
     * Walks months and their schedules in list order, so the result keeps display order; an empty
     * adapter gives an empty list.
     */
    public List<ScheduleInfoVo> getSelectedItem() {
        List<ScheduleInfoVo> tempList = new ArrayList<>();
        for (DateVo date : itemList) {
            for (ScheduleInfoVo schedule : date.scheduleList) {
                if (schedule.isSelected) {
                    tempList.add(schedule);
                }
            }
        }
        return tempList;
    }

    public String getDateStr() {
        List<ScheduleInfoVo> tempList = getSelectedItem();
        String str = "";
        if (tempList != null && tempList.size() > 0) {

            for (ScheduleInfoVo scheduleVO : tempList) {
                // Each date is followed by a comma, so two selections give "a,b," and the step
                // below trims it to "a,b"; with nothing selected the result is an empty string.
                str += TimeUtils.getTime(scheduleVO.serviceTime, sdf) + ",";
            }
        }
        if (!StringUtils.isEmpty(str) && str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_custom_bus_date_refund, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_selected_all)
        TextView tvSelectedAll;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.rv)
        RecyclerView rv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
