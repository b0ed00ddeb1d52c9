/*
 * Holder for line-type rows in BusLineDetailStationAdapter, exposing the bus icon and the count
 * text that the adapter shows or hides for each item.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.smbus.R;

public class BusLineDetailLineHolder extends BusLineDetailBaseHolder {

    @BindView(R.id.iv_bus)
    ImageView ivBus;
    @BindView(R.id.tv_bus_num)
    TextView tvBusNum;

    public BusLineDetailLineHolder(View itemView) {
        super(itemView);
    }
}
