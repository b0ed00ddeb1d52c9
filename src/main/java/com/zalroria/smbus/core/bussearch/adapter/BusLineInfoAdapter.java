/*
 * Shows one transit line per row: the line number trimmed from its full name, the number of stops
 * to ride, and, once real-time data has been supplied through setBusLineInfo, how far the first
 * vehicle is from the boarding stop. The real-time map is shared by all rows and keyed by line id
 * plus departure stop name. Each bind looks up its own entry and picks one of several arrival
 * labels from it. The row's selected state comes from the item's isSelected flag.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.Map;

public class BusLineInfoAdapter extends BaseRecyclerAdapter<AmapTransitBusLineVo, BusLineInfoAdapter.ViewHolder> {

    /**
     * Raw map from "id:stopName" keys to LQBusLocationVo values. It stays null until
     * setBusLineInfo is called, and while it is null bindItemData leaves the arrival text as it
     * was.
     */
    private Map mMap;

    /**
     * Keeps the caller's map object itself and redraws every row, so the arrival labels pick up
     * the new data.
     */
    public void setBusLineInfo(Map map) {
        this.mMap = map;
        notifyDataSetChanged();
    }

    public BusLineInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_transfer_bus_line_info, parent, false));
    }

    @Override
    protected void bindItemData(ViewHolder holder, AmapTransitBusLineVo value) {
        if (value.isSelected) {
            holder.rel.setSelected(true);
        } else {
            holder.rel.setSelected(false);
        }

        if(!StringUtils.isEmpty(value.name)){
            // Trims the name in two steps. For example, "K1/K1A(North-South)" is cut at '(' to
            // "K1/K1A", and the split on '/' then keeps "K1". A '(' at index 0 is not cut, because
            // indexBracketLeft must be greater than 0.
            int indexBracketLeft = value.name.indexOf("(");

            String busLineNoName = value.name;
            String busLineName = "";

            if (indexBracketLeft > 0) {
                busLineNoName = value.name.substring(0, indexBracketLeft);
            }

            // 在这里去掉斜线 留下前面的
            String[] split = busLineNoName.split("/");

            busLineName = split[0];
            holder.tvBusLineName.setText(busLineName);
        }else{
            // Reached when the name is null or empty, so the view simply receives that same value.
            holder.tvBusLineName.setText(value.name);
        }

        // Shows one more than via_num; for example, via_num 4 gives "乘坐5站".
        holder.tvViaStop.setText("乘坐" + (value.via_num + 1 )+ "站");

        if (null != mMap) {
            final String departureStopName = value.departure_stop.name;
            final String busId = value.id;
            //拼接字段  id+站点名称
            final String labelValue = busId + ":" + departureStopName;

            // The key must match the format used by whoever fills the map; for example, id "L1"
            // and stop "Park" give "L1:Park".
            if (mMap.containsKey(labelValue)) {
                LQBusLocationVo busLocationVo = (LQBusLocationVo) mMap.get(labelValue);

                // Picks the label from stationNumToGo. A value of 1 with inOrOut "1" shows the
                // arriving-soon text. Any other value of 1 or more shows the count in #2764fb; for
                // example, 3 gives "第一辆 ·3站". A value of 0 shows the arrived text, and a negative
                // value shows no vehicle. inOrOut must be non-null when stationNumToGo is 1.
                if (busLocationVo.stationNumToGo >= 1) {
                    if (busLocationVo.stationNumToGo == 1 && busLocationVo.inOrOut.equals("1")) {
                        holder.tvNearBusInfo.setText(Html.fromHtml("第一辆 ·<font color='#fc6a5f'>即将到站</font>"));
                    } else {
                        String str = "第一辆 ·<font color='#2764fb'>" + busLocationVo.stationNumToGo + "</font>站";
                        holder.tvNearBusInfo.setText(Html.fromHtml(str));
                    }
                } else if (busLocationVo.stationNumToGo == 0) {
                    holder.tvNearBusInfo.setText(Html.fromHtml("第一辆 ·<font color='#fc6a5f'>已到站</font>"));
                } else {
                    holder.tvNearBusInfo.setText(Html.fromHtml("<font color='#fc6a5f'>暂无车辆</font>"));
                }

            } else {
                String startTime = value.start_time;
                String endTime = value.end_time;

                // A line and stop with no entry in the map shows the same no-vehicle label as a
                // negative count.
                holder.tvNearBusInfo.setText(Html.fromHtml("<font color='#fc6a5f'>暂无车辆</font>"));
            }
        }
    }

    /**
     * Its four fields are filled by BusLineInfoAdapter$ViewHolder_ViewBinding from the
     * items_transfer_bus_line_info layout.
     */
    static class ViewHolder extends BaseRecyclerHolder{
        @BindView(R.id.rel)
        RelativeLayout rel;
        @BindView(R.id.tv_bus_line_name)
        TextView tvBusLineName;
        @BindView(R.id.tv_via_stop)
        TextView tvViaStop;
        @BindView(R.id.tv_near_bus_info)
        TextView tvNearBusInfo;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
