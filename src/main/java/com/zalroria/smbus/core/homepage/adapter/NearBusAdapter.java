/*
 * Shows the buses approaching a stop as RecyclerView rows, one LQBusLocationVo per row.
 * bindItemData builds a remaining time and distance text from the item. It then picks the stop
 * label, its size, and whether the distance line shows, from stationNumToGo and inOrOut. The two
 * setters store a value and redraw every row.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;

public class NearBusAdapter extends BaseRecyclerAdapter<LQBusLocationVo, NearBusAdapter.ViewHolder> {

    private LatLng mStationLatLng;
    private boolean mCanShow = false;
    private double distance = 0;

    /**
     * Obtained in the constructor from LocationInstance.getInstance with the adapter's context.
     */
    private LocationInstance location;

    public NearBusAdapter(Context context) {
        super(context);
        location = LocationInstance.getInstance(context);
    }

    public void setBusStationLatLng(LatLng latLng) {
        this.mStationLatLng = latLng;
        notifyDataSetChanged();
    }

    public void setCanShowDistance(boolean canShow) {
        this.mCanShow = canShow;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.items_home_bus, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void bindItemData(ViewHolder holder, LQBusLocationVo data) {
        holder.tvLineName.setText(data.lqBusLineName);
        holder.tvDirection.setText("开往 " + data.endStationName);

        // Joins whichever of remainingTime and remainingDistance are non-empty: "5 min" and "800
        // m" give "5 min / 800 m", one alone is used as is, and two empty ones leave the string
        // empty.
        String distance = "";
        if (!StringUtils.isEmpty(data.remainingTime) && !StringUtils.isEmpty(data.remainingDistance)) {
            distance = data.remainingTime + " / " + data.remainingDistance;
        } else if (!StringUtils.isEmpty(data.remainingTime) && StringUtils.isEmpty(data.remainingDistance)) {
            distance = data.remainingTime;
        } else if (StringUtils.isEmpty(data.remainingTime) && !StringUtils.isEmpty(data.remainingDistance)) {
            distance = data.remainingDistance;
        }
        // With an empty text, a recycled row keeps its old text, but every branch below then hides
        // the distance line.
        if (!StringUtils.isEmpty(distance))
            holder.tvDistance.setText(distance);


        // 0 or more stops are shown. For negative values the stop text is cleared and the
        // distance line is hidden.
        if (data.stationNumToGo >= 1) {
            // One stop away with inOrOut "1" shows the arriving label at 13dp. Any other positive
            // count, e.g. 3, shows "3站" at 14dp. In both cases the distance line shows only if its
            // text is non-empty.
            if (data.stationNumToGo == 1 && data.inOrOut.equals("1")) {
                holder.tvStationNum.setText("即将到站");
                holder.tvStationNum.setTextColor(Color.parseColor("#f02459"));
                // dpToPx converts to pixels, so the size is given with COMPLEX_UNIT_PX.
                holder.tvStationNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(mContext, 13));
                if (!StringUtils.isEmpty(distance))
                    holder.tvDistance.setVisibility(View.VISIBLE);
                else
                    holder.tvDistance.setVisibility(View.GONE);
            } else {
                holder.tvStationNum.setText(data.stationNumToGo + "站");
                holder.tvStationNum.setTextColor(Color.parseColor("#f02459"));
                holder.tvStationNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(mContext, 14));
                if (!StringUtils.isEmpty(distance))
                    holder.tvDistance.setVisibility(View.VISIBLE);
                else
                    holder.tvDistance.setVisibility(View.GONE);
            }
        } else if (data.stationNumToGo == 0) {
            holder.tvStationNum.setText("已到站");
            holder.tvStationNum.setTextColor(Color.parseColor("#f02459"));
            holder.tvStationNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(mContext, 13));
            holder.tvDistance.setVisibility(View.GONE);
        } else {
            // Color and size are not reset here, so a recycled row keeps those of its previous
            // binding.
            holder.tvStationNum.setText("");
            holder.tvDistance.setVisibility(View.GONE);
        }

    }

    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_line_name)
        TextView tvLineName;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_station_num)
        TextView tvStationNum;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
