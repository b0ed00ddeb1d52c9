/*
 * Builds one summary page per transit plan: a text line with total time, walking distance, fare
 * and station count, plus a horizontal list of the plan's bus rides. BasePagerAdapter calls
 * newView for each position. The method reads the plan with getItem and derives the summary from
 * its fields and segments. It then hands only the segments that carry bus lines to
 * TransferBusSimpleAdapter.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.luqiaomodule.adapter.BasePagerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransferSimplePagerAdapter extends BasePagerAdapter<TransitPlanVo> {

    /**
     * Prints at most two decimals and drops trailing zeros, so 1250 m walked shows as 1.25 km and
     * 2000 m as 2 km.
     */
    private DecimalFormat format = new DecimalFormat("##.##");

    public TransferSimplePagerAdapter(Context mContext, List<TransitPlanVo> mData) {
        super(mContext, mData);
    }

    @Override
    public View newView(int position) {
        View view = View.inflate(mContext, R.layout.items_transfer_simple, null);
        TextView tvStationContent = view.findViewById(R.id.tv_station_content);
        RecyclerView rvLine = view.findViewById(R.id.rv_line);

        TransitPlanVo data = getItem(position);

        List<AmapTransitSegment> segmentList = data.segments;
        String durationStr = TimeUtils.timeToTimeString(data.duration);
        String distance = "";
        // At 1000 m or more the formatter shows kilometres. Below that, the raw double is appended
        // with Java's default number text and a metre unit.
        if (data.walking_distance >= 1000) {
            distance = format.format(data.walking_distance * 0.001) + "公里";
        } else {
            distance = data.walking_distance + "米";
        }

        // The count starts at 1 and each bus line adds its via_num. For example, two rides with 3
        // and 5 via stops give 9.
        int station_num = 1;  //默认一个沿途站
        if (data.segments != null) {
            for (AmapTransitSegment segment : data.segments) {
                // walking-only segments carry no bus lines
                if (segment.bus == null || segment.bus.buslines == null) {
                    continue;
                }
                for (AmapTransitBusLineVo lineVo : segment.bus.buslines) {
                    station_num += lineVo.via_num;
                }
            }
        }
        String cost = data.cost + "元";

        // The parts are joined with a middle dot, for example time·1.25公里·fare元·共9站.
        tvStationContent.setText(durationStr + "·" + distance + "·" + cost + "·" + "共" + station_num + "站");

        // The line list is set up only when segments exist; otherwise rvLine gets no layout
        // manager or adapter. The filter keeps only segments with a non-empty bus line list, so
        // walking-only legs are not shown.
        if (data.segments != null && data.segments.size() > 0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvLine.setLayoutManager(mLayoutManager);
            List<AmapTransitSegment> dates = new ArrayList<>();
            for (AmapTransitSegment segment : data.segments) {
                if (segment.bus != null && segment.bus.buslines != null
                        && segment.bus.buslines.size() > 0) {
                    dates.add(segment);
                }
            }
            rvLine.setAdapter(new TransferBusSimpleAdapter(mContext, dates));
        }

        return view;
    }
}
