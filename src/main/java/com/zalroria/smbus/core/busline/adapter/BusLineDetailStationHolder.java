/*
 * Holds the views of one station row on a bus line's detail screen: the station icon, the station
 * name, a background line, a guide marker, a bus icon, a BRT marker and a bus-count text. The
 * matching binding class fills these fields from the row view.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.smbus.R;

/**
 * 公交线路详情
 */

public class BusLineDetailStationHolder extends BusLineDetailBaseHolder {

    public @BindView(R.id.iv_station)
    ImageView ivStation;
    public @BindView(R.id.tv_station_name)
    TextView tvStationName;
    public @BindView(R.id.iv_bg_line)
    ImageView ivBgLine;
    public @BindView(R.id.iv_bus_guide)
    ImageView ivBusGuide;
    @BindView(R.id.iv_bus)
    ImageView ivBus;
    @BindView(R.id.iv_brt)
    ImageView ivBrt;
    @BindView(R.id.tv_bus_num)
    TextView tvBusNum;

    /**
     * The row view is passed to the base holder, which does whatever setup it needs.
     */
    public BusLineDetailStationHolder(View view) {
        super(view);
    }
}
