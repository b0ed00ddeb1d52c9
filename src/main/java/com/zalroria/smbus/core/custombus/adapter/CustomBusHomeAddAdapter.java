/*
 * Fills the rows of a list of ScheduleInfoVo items and makes each row's main area open a different
 * screen depending on the item. A null item is shown as an empty add slot that opens
 * CustomBusAllLineActivity. An item whose orderItemStatus is not 4 is shown as a booked trip with
 * line, stations, plate, seat and time, and opens CustomBusOrderDetailActivity by order number. An
 * item with status 4 shows the line ends, price and last ride time, and opens
 * CustomPreOrderActivity, or CustomBusThroughStopActivity from the through-stop text. Both
 * non-null branches set the visibility of the same eight views, so a reused holder shows only one
 * layout.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.constant.CBTimePeriodTypeEnum;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.view.CustomBusAllLineActivity;
import com.zalroria.smbus.core.custombus.view.CustomBusOrderDetailActivity;
import com.zalroria.smbus.core.custombus.view.CustomBusThroughStopActivity;
import com.zalroria.smbus.core.custombus.view.CustomPreOrderActivity;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

public class CustomBusHomeAddAdapter extends BaseRecyclerAdapter<ScheduleInfoVo, CustomBusHomeAddAdapter.ViewHolder> {

    /**
     * Fixed for the whole adapter and sent as the timePeriodType extra when an empty slot is
     * tapped; it is separate from each item's own timePeriodType.
     */
    private int mTimePeriodType;
    /**
     * Sent as the custom_bus_direct extra by every click handler this adapter creates.
     */
    private int mIndex;

    public CustomBusHomeAddAdapter(Context context, int timePeriodType, int index) {
        super(context);
        mTimePeriodType = timePeriodType;
        mIndex = index;
    }

    /**
     * Chooses one of three row layouts: a null item, an item whose orderItemStatus is not 4, or an
     * item with status 4. Each path installs its own click listener on relAddSchedule.
     */
    @Override
    protected void bindItemData(ViewHolder holder, final ScheduleInfoVo item) {

        // Stores the row's position as the view's tag alongside the shared mOnClickListener.
        holder.relAddSchedule.setTag(holder.getPosition());
        holder.relAddSchedule.setOnClickListener(mOnClickListener);

        // A null item stands for the add slot: the details area is hidden, and tapping opens the
        // line list with this adapter's period type and index.
        if (item == null) {

            holder.relLayout.setVisibility(View.GONE);
            holder.relAddSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //添加
                    Intent intent = new Intent(mContext, CustomBusAllLineActivity.class);
                    intent.putExtra("timePeriodType", mTimePeriodType);
                    intent.putExtra("custom_bus_direct", mIndex);
                    mContext.startActivity(intent);
                }
            });

        } else {

            //数据
            holder.tvScheduleName.setText(item.lineName);

            //top
            CBTimePeriodTypeEnum cbtpte = CBTimePeriodTypeEnum.fromStatus(item.timePeriodType);
            // Only the enabled state of the two period icons depends on the period. MORNING
            // disables both and every other value enables both; how the icons look in either state
            // comes from their resources.
            switch (cbtpte) {

                case MORNING:
                    holder.ivTop.setEnabled(false);
                    holder.ivTopRight.setEnabled(false);
                    break;

                default:
                    holder.ivTop.setEnabled(true);
                    holder.ivTopRight.setEnabled(true);
                    break;
            }

            // Status 4 selects the not-yet-booked layout with relBookNever, the price and the
            // recent-use badge. Any other status, including 0 or negative values, selects the
            // booked layout with trip details.
            if (item.orderItemStatus != 4) {

                holder.ivRecentUse.setVisibility(View.GONE);
                holder.relLayout.setVisibility(View.VISIBLE);
                holder.relBookAlready.setVisibility(View.VISIBLE);
                holder.relBookNever.setVisibility(View.GONE);
                holder.tvOrderLine.setVisibility(View.VISIBLE);
                holder.ivTopRight.setVisibility(View.VISIBLE);
                holder.relScheduleTypeTop.setVisibility(View.GONE);
                holder.ivBook.setVisibility(View.GONE);

                //线路
                holder.tvOrderLine.setText(item.lineFirstStationName + "-" + item.lineLastStationName);
                holder.tvOrderStartS.setText(item.startStationName);
                holder.tvOrderEndS.setText(item.endStationName);
                //车牌号
                holder.tvBusPlateNo.setText(item.plateNo);
                //座位号
                holder.tvSeatNo.setText("座位号 " + item.seatNo);

                // SimpleDateFormat treats only ASCII letters as pattern letters, so characters
                // such as 年, 月, 日 and 班 are copied through unchanged and the time part reads like
                // "07:45班". A new formatter is built on each bind.
                String sureDateFormat = TimeUtils.getTime(item.serviceTime, new SimpleDateFormat("yyyy年MM月dd日"));
                String sureTimeFormat = TimeUtils.getTime(item.serviceTime, new SimpleDateFormat("HH:mm班"));
                // The time is wrapped in a font tag and parsed by Html.fromHtml, so only that part
                // is drawn in red after the plain date.
                String sureFormat = sureDateFormat + "<font color = '#f53f2c'>" + sureTimeFormat + "</font>";
                holder.tvTime.setText(Html.fromHtml(sureFormat));


                // Booked rows open the order detail screen, keyed by this item's orderNo.
                holder.relAddSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CustomBusOrderDetailActivity.class);
                        intent.putExtra("orderNo", item.orderNo);
                        intent.putExtra("custom_bus_direct", mIndex);
                        mContext.startActivity(intent);
                    }
                });


            } else {

                // The price text comes from itemAmount through MoneyUtils' rounding formatter.
                holder.tvAmount.setText(MoneyUtils.getMoneyRoundingModeString(item.itemAmount));

                holder.ivRecentUse.setVisibility(View.VISIBLE);
                holder.relLayout.setVisibility(View.VISIBLE);
                holder.relBookAlready.setVisibility(View.GONE);
                holder.relBookNever.setVisibility(View.VISIBLE);
                holder.tvOrderLine.setVisibility(View.GONE);
                holder.ivTopRight.setVisibility(View.GONE);
                holder.relScheduleTypeTop.setVisibility(View.VISIBLE);
                holder.ivBook.setVisibility(View.VISIBLE);

                //起始 目的站
                holder.tvLineStart.setText(item.lineFirstStationName);
                holder.tvLineEnd.setText(item.lineLastStationName);
                //最近一次乘坐
                holder.tvLastUse.setText(TimeUtils.getTime(item.serviceTime, new SimpleDateFormat("HH:mm")) + "班");
                // A resource id of 0 removes any background from the last-use text.
                holder.tvLastUse.setBackgroundResource(0);

                // Builds the line and station data the next screens need from this item. It is
                // final so both click handlers below can capture it, and putExtra accepts it only
                // because it is Parcelable or Serializable. The ids are the rider's start and end
                // stations, while the name fields take the line's first and last station names,
                // and basPrice takes itemAmount.
                final LineStationInfoVo tempLineStationInfo = new LineStationInfoVo();
                tempLineStationInfo.lineId = item.lineId;
                tempLineStationInfo.timePeriodType = item.timePeriodType;
                tempLineStationInfo.startStationId = item.startStationId;
                tempLineStationInfo.endStationId = item.endStationId;
                tempLineStationInfo.lineName = item.lineName;
                tempLineStationInfo.endStationName = item.lineLastStationName;
                tempLineStationInfo.startStationName = item.lineFirstStationName;
                tempLineStationInfo.serviceTime = item.serviceTime;
                tempLineStationInfo.basPrice = item.itemAmount;
                tempLineStationInfo.stationList = item.stationList;

                // Tapping the row starts a new booking on this line through
                // CustomPreOrderActivity.
                holder.relAddSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //非添加
                        Intent mIntent = new Intent(mContext, CustomPreOrderActivity.class);
                        mIntent.putExtra("lineStationInfoVo", tempLineStationInfo);
                        mIntent.putExtra("custom_bus_direct", mIndex);
                        mContext.startActivity(mIntent);
                    }
                });

                // The through-stop text gets a listener only in this branch; it opens the stop
                // list for the same line data.
                holder.tvThroughStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //非添加
                        Intent mIntent = new Intent(mContext, CustomBusThroughStopActivity.class);
                        mIntent.putExtra("lineStationInfoVo", tempLineStationInfo);
                        mIntent.putExtra("custom_bus_direct", mIndex);
                        mContext.startActivity(mIntent);
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.items_custom_bus_add, parent, false);
        return new ViewHolder(v);
    }

    /**
     * The view fields are package-private and not final so the binding class can assign them and
     * later clear them. They are filled when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_order_last_use)
        TextView tvLastUse;
        @BindView(R.id.tv_through_stop)
        TextView tvThroughStop;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_order_time)
        TextView tvTime;
        @BindView(R.id.tv_schedule_name)
        TextView tvScheduleName;
        @BindView(R.id.tv_order_line)
        TextView tvOrderLine;
        @BindView(R.id.tv_order_start_s)
        TextView tvOrderStartS;
        @BindView(R.id.tv_order_end_s)
        TextView tvOrderEndS;
        @BindView(R.id.tv_order_bus_plate)
        TextView tvBusPlateNo;
        @BindView(R.id.tv_order_bus_seat_no)
        TextView tvSeatNo;
        @BindView(R.id.tv_line_start_d)
        TextView tvLineStart;
        @BindView(R.id.tv_line_end_d)
        TextView tvLineEnd;

        @BindView(R.id.rel_add_schedule)
        RelativeLayout relAddSchedule;
        @BindView(R.id.rel_layout)
        RelativeLayout relLayout;
        @BindView(R.id.rel_already_book)
        RelativeLayout relBookAlready;
        @BindView(R.id.rel_never_book)
        RelativeLayout relBookNever;
        @BindView(R.id.iv_schedule_type_top_right)
        ImageView ivTopRight;
        @BindView(R.id.rel_schedule_type_top)
        RelativeLayout relScheduleTypeTop;
        @BindView(R.id.iv_schedule_type_top)
        ImageView ivTop;
        @BindView(R.id.iv_book)
        ImageView ivBook;
        @BindView(R.id.iv_recent_use)
        ImageView ivRecentUse;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching binding class for this holder and fills every
            // @BindView field from itemView, throwing if any id is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
