/*
 * Recycler adapter that shows each LineStationInfoVo as a bookable line row, using the
 * items_custom_bus_add layout shared with CustomBusAddAdapter. bindItemData forces the unbooked
 * variant of that row and disables the type icons for morning lines. It fills in the line name,
 * price, start and end stations and departure time. The through-stop text and the book icon carry
 * the row position as a tag and share mOnClickListener from the base adapter, so one listener
 * serves both and reads the row from the tag.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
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
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

public class CustomBusAllLineAdapter extends BaseRecyclerAdapter<LineStationInfoVo, CustomBusAllLineAdapter.ViewHolder> {

    public CustomBusAllLineAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, LineStationInfoVo data) {
        // Every row gets the same fixed set of visibilities, unlike CustomBusAddAdapter, which
        // picks a variant by position. The title is hidden, and the line name goes to
        // tvScheduleName.
        holder.tvScheduleTitle.setVisibility(View.GONE);
        holder.tvScheduleName.setText(data.lineName);
        holder.relLayout.setVisibility(View.VISIBLE);
        holder.relBookAlready.setVisibility(View.GONE);
        holder.relBookNever.setVisibility(View.VISIBLE);
        holder.tvOrderLine.setVisibility(View.GONE);
        holder.ivTopRight.setVisibility(View.GONE);
        holder.relScheduleTypeTop.setVisibility(View.VISIBLE);
        holder.ivBook.setVisibility(View.VISIBLE);

        // fromStatus maps the raw timePeriodType to the enum. Only MORNING disables both icons,
        // and the default branch re-enables them for reused holders.
        CBTimePeriodTypeEnum timePeriodType = CBTimePeriodTypeEnum.fromStatus(data.timePeriodType);
        switch (timePeriodType) {
            case MORNING:
                holder.ivTop.setEnabled(false);
                holder.ivTopRight.setEnabled(false);
                break;
            default:
                holder.ivTop.setEnabled(true);
                holder.ivTopRight.setEnabled(true);
                break;
        }

        holder.tvScheduleTitle.setText(data.lineName);
        // basPrice is unboxed with longValue before formatting, so a null price throws
        // NullPointerException here.
        holder.tvAmount.setText(MoneyUtils.getMoneyRoundingModeString(data.basPrice.longValue()));
        holder.tvLineStart.setText(data.startStationName);
        holder.tvLineEnd.setText(data.endStationName);
        // serviceTime is formatted as hours and minutes, and the 班 suffix is appended. For
        // example, a 07:30 service shows as 07:30班.
        holder.tvLastUse.setText(TimeUtils.getTime(data.serviceTime, new SimpleDateFormat("HH:mm")) + "班");
        // Resource id 0 clears any background the layout gave this text.
        holder.tvLastUse.setBackgroundResource(0);
        // Both clickable views are tagged with the adapter position. The tags are rewritten on
        // every bind, so they stay correct when the holder is reused for another row.
        holder.tvThroughStop.setTag(holder.getPosition());
        holder.ivBook.setTag(holder.getPosition());
        holder.tvThroughStop.setOnClickListener(mOnClickListener);
        holder.ivBook.setOnClickListener(mOnClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.items_custom_bus_add, parent, false);
        return new ViewHolder(rootView);
    }

    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_schedule_name)
        TextView tvScheduleName;
        @BindView(R.id.tv_schedule_title)
        TextView tvScheduleTitle;
        @BindView(R.id.tv_order_line)
        TextView tvOrderLine;
        @BindView(R.id.tv_order_last_use)
        TextView tvLastUse;
        @BindView(R.id.tv_line_start_d)
        TextView tvLineStart;
        @BindView(R.id.tv_line_end_d)
        TextView tvLineEnd;
        @BindView(R.id.tv_through_stop)
        TextView tvThroughStop;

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
