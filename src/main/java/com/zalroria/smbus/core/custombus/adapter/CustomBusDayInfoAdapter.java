/*
 * Binds each order of the selected day to a row showing the line, service time, stations, plate,
 * seat and status. Rows are inflated once and their views looked up in the holder, so each bind
 * only sets text.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.constant.CBOrderStatusEnum;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * 行程日历：选中日期的乘车订单列表，点击整行由 OnItemClickListener 处理
 */
public class CustomBusDayInfoAdapter extends BaseRecyclerAdapter<CustomDayInfo, CustomBusDayInfoAdapter.ViewHolder> {

    public CustomBusDayInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, CustomDayInfo item) {
        holder.tvScheduleName.setText(item.getLineName());
        // SimpleDateFormat treats only ASCII letters as pattern letters, so 班 is printed literally
        // after the hour and minute.
        holder.tvOrderTime.setText(TimeUtils.getTime(item.getServiceTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm班")));
        holder.tvOrderStartS.setText(item.getStartStationName());
        holder.tvOrderEndS.setText(item.getEndStationName());
        holder.tvBusPlateNo.setText(item.getPlateNo());
        holder.tvSeatNo.setText("座位号 " + item.getSeatNo());

        // fromStatus gives null for an unknown status. The text is still set to empty so that a
        // recycled row does not keep the previous order's status.
        CBOrderStatusEnum status = CBOrderStatusEnum.fromStatus(item.getOrderItemStatus());
        holder.tvStatus.setText(status == null ? "" : status.desc);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are applied.
        View v = mInflater.inflate(R.layout.items_custom_bus_day_info, parent, false);
        return new ViewHolder(v);
    }

    static class ViewHolder extends BaseRecyclerHolder {

        TextView tvScheduleName;
        TextView tvOrderTime;
        TextView tvOrderStartS;
        TextView tvOrderEndS;
        TextView tvBusPlateNo;
        TextView tvSeatNo;
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvScheduleName = itemView.findViewById(R.id.tv_schedule_name);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            tvOrderStartS = itemView.findViewById(R.id.tv_order_start_s);
            tvOrderEndS = itemView.findViewById(R.id.tv_order_end_s);
            tvBusPlateNo = itemView.findViewById(R.id.tv_order_bus_plate);
            tvSeatNo = itemView.findViewById(R.id.tv_order_bus_seat_no);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
