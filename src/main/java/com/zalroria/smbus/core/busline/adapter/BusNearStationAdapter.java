/*
 * Shows nearby stations as list rows, each with the station name, an optional distance and a
 * horizontal strip of the lines serving it. The strip is built by splitting the station's
 * comma-separated line names into BusStationVo items and feeding them to a nested
 * BusStationLineAdapter. Tapping any line in a strip opens BusStationHomeMapActivity with a fresh
 * LQBusStationVo that carries only the station's gcj coordinates. setCanShowDistance switches
 * distance display for every row at once and rebinds them.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BusNearStationAdapter extends
        BaseRecyclerAdapter<LQBusStationVo, BusNearStationAdapter.BusLineViewHolder> {

    /**
     * This stays false until setCanShowDistance(true). While it is false, each row's distance text
     * is blanked rather than hidden.
     */
    private boolean mCanShow = false;
    private LocationInstance location;

    public BusNearStationAdapter(Context context) {
        super(context);
        location = LocationInstance.getInstance(context);
    }

    public void setCanShowDistance(boolean canShow) {
        mCanShow = canShow;
        // Rebinding all rows makes the new flag take effect on rows already on screen, not only on
        // rows bound later.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemData(BusLineViewHolder holder, final LQBusStationVo item) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        holder.tv_Title.setText(item.name);
        // Every visibility is set on each bind because holders are recycled between items. Only
        // the station icon is shown, and INVISIBLE keeps the start/end text's space in the layout.
        holder.ivLine.setVisibility(View.GONE);
        holder.ivStation.setVisibility(View.VISIBLE);
        holder.tvStartAndEndStation.setVisibility(View.INVISIBLE);
        holder.rvLineList.setVisibility(View.VISIBLE);
        holder.tvDistance.setVisibility(View.VISIBLE);

        if (!mCanShow) {
            holder.tvDistance.setText("");
        } else {
            // The cast to long drops any fractional part of the distance before
            // MapUtils.getDistances formats it.
            holder.tvDistance.setText(MapUtils.getDistances((long) item.distance));
        }


        // When lineName is null or empty, the else branch clears the strip's adapter so that a
        // recycled row does not show the previous station's lines.
        if (!StringUtils.isEmpty(item.lineName)) {
            // For example, "3,12,K1" gives three BusStationVo items, each carrying only a line
            // name. String.split drops trailing empty pieces, so "3,12," gives two.
            String[] lines = item.lineName.split(",");
            List<BusStationVo> list = new ArrayList<>();
            for (int i = 0; i < lines.length; i++) {
                BusStationVo vo = new BusStationVo();
                vo.lineName = lines[i];
                list.add(vo);
            }
            // A new layout manager and adapter are created on every bind, because each nested
            // RecyclerView needs its own layout manager instance.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvLineList.setLayoutManager(linearLayoutManager);

            BusStationLineAdapter busStationLineAdapter = new BusStationLineAdapter(mContext);
            holder.rvLineList.setAdapter(busStationLineAdapter);
            busStationLineAdapter.setItems(list);
            // The listener captures this row's item, and the tapped line and position are ignored,
            // so every line in the strip opens the same station on the map.
            busStationLineAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object line, int position, View view) {
                    LQBusStationVo vo = new LQBusStationVo();
                    vo.gcjLat = item.gcjLat;
                    vo.gcjLng = item.gcjLng;
                    Intent intent = new Intent(mContext, BusStationHomeMapActivity.class);
                    intent.putExtra("LQBusStationVo", vo);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.rvLineList.setAdapter(null);
        }

    }

    @Override
    public BusLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the row's layout_* attributes
        // apply, while RecyclerView does the attaching itself.
        View root = mInflater.inflate(R.layout.items_bus_line_favorite, parent, false);
        return new BusLineViewHolder(root);
    }

    /**
     * Its fields are filled by BusNearStationAdapter$BusLineViewHolder_ViewBinding from the ids
     * given in the annotations.
     */
    public class BusLineViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_bus_line_title)
        TextView tv_Title;
        @BindView(R.id.iv_station)
        ImageView ivStation;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.tv_start_and_end_station)
        TextView tvStartAndEndStation;
        @BindView(R.id.rv_line_list)
        RecyclerView rvLineList;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public BusLineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
