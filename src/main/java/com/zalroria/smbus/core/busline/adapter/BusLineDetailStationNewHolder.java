/*
 * Holds the views of one station row as BusLineDetailStationNewAdapter fills it: the station icon,
 * the name, the line pieces on each side, the markers, the bus-type image, the station-info block
 * and a list of metro tags. Its fields are filled by the matching binding class.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.smbus.R;

/**
 * 公交线路详情
 */

public class BusLineDetailStationNewHolder extends BusLineDetailBaseHolder {

    public @BindView(R.id.iv_station)
    ImageView ivStation;//站点标
    public @BindView(R.id.tv_station_name)
    TextView tvStationName;//站点名
    public @BindView(R.id.lin_bus_line)
    LinearLayout linBusLine;//车线路
    /**
     * This line piece before the station is hidden on the first row, and the piece after it is
     * hidden on the last row.
     */
    public @BindView(R.id.iv_line_start)
    ImageView ivLineStart;
    public @BindView(R.id.iv_line_end)
    ImageView ivLineEnd;
    public @BindView(R.id.iv_bus_guide)
    ImageView ivBusGuide;
    @BindView(R.id.iv_bus)
    ImageView ivBus;
    @BindView(R.id.iv_bus_type)
    ImageView ivBusType;
    @BindView(R.id.iv_brt)
    ImageView ivBrt;
    @BindView(R.id.tv_bus_num)
    TextView tvBusNum;

    /**
     * The station-info block is hidden for rows whose viewType is not a station type.
     */
    @BindView(R.id.lin_station_info)
    LinearLayout linStationInfo;
    /**
     * rvMetro is given a new adapter and layout manager each time its row is bound with tags.
     */
    @BindView(R.id.rv_metro)
    RecyclerView rvMetro;

    public BusLineDetailStationNewHolder(View view) {
        super(view);
    }
}
