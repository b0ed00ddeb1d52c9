/*
 * Draws the stops of a route as a vertical timeline, one row per CustomStationVo with the station
 * name beside a marker. The row's position picks its styling: the first row gets the start icon,
 * the last the end icon, and every other row a plain dot, with the connecting line hidden above
 * the first row and below the last.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;

/**
 * @Description: 途经站点列表
 */
public class ThroughStopAdapter extends BaseRecyclerAdapter<CustomStationVo, ThroughStopAdapter.ViewHolder> {

    public ThroughStopAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, CustomStationVo item) {
        // The position is read from the holder at bind time; with three stops, rows 0, 1 and 2
        // take the start, dot and end branches. A single stop matches pos == 0 first and is drawn
        // as a start.
        final int pos = holder.getAdapterPosition();
        if (pos == 0) {
            holder.ivDotStartEnd.setImageResource(R.drawable.ic_bus_start);
            holder.ivDot.setVisibility(View.GONE);
            holder.ivDotStartEnd.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the line's space in the layout while hiding it.
            holder.vLineTop.setVisibility(View.INVISIBLE);
            holder.vLineBottom.setVisibility(View.VISIBLE);
            holder.vLineDivider.setVisibility(View.VISIBLE);
            // Both end stops use the darker text colour; middle stops use the lighter grey set
            // below.
            holder.tvContent.setTextColor(Color.parseColor("#333333"));
        } else if (pos == itemList.size() - 1) {
            holder.ivDotStartEnd.setImageResource(R.drawable.ic_bus_end);
            holder.ivDot.setVisibility(View.GONE);
            holder.ivDotStartEnd.setVisibility(View.VISIBLE);
            holder.vLineTop.setVisibility(View.VISIBLE);
            holder.vLineBottom.setVisibility(View.INVISIBLE);
            // The last row also hides its divider, unlike the first and middle rows.
            holder.vLineDivider.setVisibility(View.INVISIBLE);
            holder.tvContent.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.ivDot.setVisibility(View.VISIBLE);
            holder.ivDotStartEnd.setVisibility(View.GONE);
            holder.vLineTop.setVisibility(View.VISIBLE);
            holder.vLineBottom.setVisibility(View.VISIBLE);
            holder.vLineDivider.setVisibility(View.VISIBLE);
            holder.tvContent.setTextColor(Color.parseColor("#666666"));
        }
        holder.tvContent.setText(item.stationName);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_through_stop, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_dot_start_end)
        ImageView ivDotStartEnd;
        @BindView(R.id.iv_dot)
        ImageView ivDot;
        @BindView(R.id.v_line_top)
        View vLineTop;
        @BindView(R.id.v_line_bottom)
        View vLineBottom;
        @BindView(R.id.v_line_divider)
        View vLineDivider;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
