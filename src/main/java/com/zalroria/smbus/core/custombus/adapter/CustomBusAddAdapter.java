/*
 * Recycler adapter that fills items_custom_bus_add rows from CustomBusOrderVo items.
 * onCreateViewHolder inflates the row, and ButterKnife binds its views. bindItemData then sets the
 * title and the enabled state of the two type icons, and it chooses whether the row shows the
 * booked layout, the unbooked layout or no layout. The add button carries its position as a tag
 * and shares mOnClickListener from the base adapter.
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
import com.zalroria.smbus.core.custombus.entity.CustomBusOrderVo;

public class CustomBusAddAdapter extends BaseRecyclerAdapter<CustomBusOrderVo, CustomBusAddAdapter.ViewHolder> {

    public CustomBusAddAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, CustomBusOrderVo data) {

        holder.tvScheduleTitle.setText(data.customBusTitle);
        // The position tag lets the single shared listener tell which row's button was clicked.
        holder.relAddSchedule.setTag(holder.getPosition());
        holder.relAddSchedule.setOnClickListener(mOnClickListener);
        // Only typeCustomBus equal to 1 disables both type icons, and every other value enables
        // them. Both branches set the state because holders are reused.
        if (data.typeCustomBus == 1) {
            holder.ivTop.setEnabled(false);
            holder.ivTopRight.setEnabled(false);
        } else {
            holder.ivTop.setEnabled(true);
            holder.ivTopRight.setEnabled(true);
        }
        // The variant depends on position, not on data. Position 3 gives 0 and the booked layout,
        // position 4 gives 1 and the unbooked layout, and position 5 gives 2 and hides relLayout.
        if (holder.getPosition() % 3 == 0) {
            // The first two branches set every view's visibility explicitly, so a recycled holder
            // does not keep the visibility from an earlier row.
            holder.relLayout.setVisibility(View.VISIBLE);
            holder.relBookAlready.setVisibility(View.VISIBLE);
            holder.relBookNever.setVisibility(View.GONE);
            holder.tvOrderLine.setVisibility(View.VISIBLE);
            holder.ivTopRight.setVisibility(View.VISIBLE);
            holder.relScheduleTypeTop.setVisibility(View.GONE);
            holder.ivBook.setVisibility(View.GONE);
        } else if (holder.getPosition() % 3 == 1) {
            holder.relLayout.setVisibility(View.VISIBLE);
            holder.relBookAlready.setVisibility(View.GONE);
            holder.relBookNever.setVisibility(View.VISIBLE);
            holder.tvOrderLine.setVisibility(View.GONE);
            holder.ivTopRight.setVisibility(View.GONE);
            holder.relScheduleTypeTop.setVisibility(View.VISIBLE);
            holder.ivBook.setVisibility(View.VISIBLE);
        } else {
            // Only relLayout is hidden here. Its children keep whatever state an earlier bind
            // left, and the other two branches overwrite that state.
            holder.relLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.items_custom_bus_add, parent, false);
        return new ViewHolder(rootView);
    }

    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_schedule_title)
        TextView tvScheduleTitle;
        @BindView(R.id.rel_add_schedule)
        RelativeLayout relAddSchedule;
        @BindView(R.id.rel_layout)
        RelativeLayout relLayout;
        @BindView(R.id.rel_already_book)
        RelativeLayout relBookAlready;
        @BindView(R.id.rel_never_book)
        RelativeLayout relBookNever;
        @BindView(R.id.tv_order_line)
        TextView tvOrderLine;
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
