/*
 * Supplies the tabs and pages of an IndicatorViewPager, one per transit plan in mList. Each tab is
 * a fixed indicator view reused through convertView. Each page is freshly inflated and filled with
 * a summary line and a row of segment views built by setVehicleInfo. setVehicleInfo inflates one
 * items_transfer_bus view per segment, sets its label, divider, icon, colour and background, and
 * appends it to the page's flow layout. controllerNum starts at 2 and drops to 1 at the first
 * truncated label, so it affects every later label this adapter builds, across segments and pages.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransferIndicatorAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so getCount reports its current size.
     */
    private List<TransitPlanVo> mList;
    private DecimalFormat format;
    /**
     * How many line names a label may list before it is cut with "..."; set to 1 after the first
     * cut and never reset.
     */
    private int controllerNum = 2;

    public TransferIndicatorAdapter(Context context, List<TransitPlanVo> list) {
        mList = new ArrayList<>();
        mContext = context;
        mList = list;
        format = new DecimalFormat("##.##");
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tabs carry no per-plan data, so a recycled convertView is returned unchanged.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_bus_transfer_indicator, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // The incoming convertView is ignored and a new page is inflated on every call, so page
        // views are never reused.
        convertView = View.inflate(mContext, R.layout.items_transfer_simple, null);
        TextView tvContent = convertView.findViewById(R.id.tv_station_content);
        LinearLayout layout = convertView.findViewById(R.id.flow_layout);
        TransitPlanVo vo = mList.get(position);
        List list = vo.segments;
        String time = TimeUtils.timeToTimeString(vo.duration);
        // Removes any children the layout declares itself before segment views are added.
        if (layout != null && layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        // Each segment with lines adds its first line's via_num plus one. For example, via_num 4
        // and 2 give 5 + 3 = 8 stops, and walk-only segments add nothing.
        int stationNum = 0;
        // A null segments list is treated as empty, so the count stays 0.
        for (AmapTransitSegment segment : vo.segments != null ? vo.segments : new ArrayList<AmapTransitSegment>()) {
            if (segment.bus != null && segment.bus.buslines != null && segment.bus.buslines.size() > 0) {
                stationNum += (segment.bus.buslines.get(0).via_num + 1);
            }
        }
        // Walking distance appears only when it is positive; the other parts (duration, cost and
        // stop count) are always shown, joined by '·'.
        if (vo.walking_distance > 0) {
            tvContent.setText(time + "·步行" + MapUtils.getDistancesChinese((long) vo.walking_distance) + "·预计" + vo.cost + "元·共" + stationNum + "站");
        } else {
            tvContent.setText(time + "·预计" + vo.cost + "元·共" + stationNum + "站");
        }

        // Without segments the page shows only the summary.
        if (vo.segments == null || vo.segments.size() <= 0) {
            return convertView;
        }
        // A single segment lists all its line names (ignoreShowSize true) and hides its divider.
        if (vo.segments != null && vo.segments.size() == 1) {
            final AmapTransitSegment segment = vo.segments.get(0);
            if (segment.bus == null || segment.bus.buslines == null || segment.bus.buslines.size() <= 0) {
                return convertView;
            }
            setVehicleInfo(layout, segment, true, true);
        } else {
            // j counts only segments that have lines. The first such segment hides its divider and
            // later ones show it, so a leading walk-only segment does not take the first slot.
            int j = 0;
            for (final AmapTransitSegment segment : vo.segments) {
                if (segment.bus == null || segment.bus.buslines == null || segment.bus.buslines.size() <= 0) {
                    continue;
                }
                if (j == 0) {
                    setVehicleInfo(layout, segment, true, false);
                } else {
                    setVehicleInfo(layout, segment, false, false);
                }
                j++;
            }
        }
        return convertView;
    }

    /**
     * 设置车辆信息
     *
     * @param layout         车辆信息布局
     * @param hideDivider    是否隐藏竖线
     * @param ignoreShowSize 是否忽略车辆显示数,true则显示所有换乘车辆
     */
    private void setVehicleInfo(LinearLayout layout, AmapTransitSegment segment, boolean hideDivider, boolean ignoreShowSize) {
        // Each segment gets its own inflated view, added to layout at the end; nothing is added if
        // the segment has no lines.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_transfer_bus, null);

        RelativeLayout relTransferContent = view.findViewById(R.id.rel_transfer_content);
        ImageView ivTransferIcon = view.findViewById(R.id.iv_transfer);
        TextView tvTransfer = view.findViewById(R.id.tv_transfer);
        ImageView ivDivider = view.findViewById(R.id.iv_divider);

        List<AmapTransitBusLineVo> busLineVoList = segment.bus.buslines;
        if (busLineVoList == null || busLineVoList.size() <= 0) {
            return;
        }
        int i = 0;
        String result = "";
        for (AmapTransitBusLineVo vo : busLineVoList) {
            // A name is added when all names are allowed, when fewer than controllerNum have been
            // added, or when the list has at most two lines. With controllerNum 2 and lines A, B,
            // C, this gives "A/B/..." and lowers controllerNum to 1, so a later four-line segment
            // gives "A/...".
            if (ignoreShowSize || i < controllerNum || busLineVoList.size() <= 2) {
                i++;
                String busName = vo.name;
                // 去括号及里面的内容
                int startIndex = vo.name.indexOf("(");
                if (startIndex > 0) {
                    busName = vo.name.subSequence(0, startIndex).toString();
                }
                busName = busName.split("/")[0];
                if (i < busLineVoList.size()) {
                    result += (busName + "/");
                } else {
                    result += busName;
                }
            } else {
                if (result.endsWith("/")) {
                    result += "...";
                } else {
                    result += "/...";
                }
                controllerNum = 1;
                break;
            }
        }
        // The divider is set from the caller's flag alone: true for a lone segment or the first
        // segment with lines.
        if (hideDivider) {
            ivDivider.setVisibility(View.GONE);
        } else {
            ivDivider.setVisibility(View.VISIBLE);
        }
        ivTransferIcon.setVisibility(View.VISIBLE);
        // Metro labels also drop every occurrence of 地铁, so "地铁1号线/地铁2号线" becomes "1号线/2号线"; bus
        // labels are shown as built.
        if (busLineVoList.get(0).type.contains("地铁线路")) {
            tvTransfer.setText(result.replace("地铁", ""));
            ivTransferIcon.setImageResource(R.drawable.ic_transfer_metro);
            tvTransfer.setTextColor(Color.parseColor("#ed7100"));
            relTransferContent.setBackgroundResource(R.drawable.bg_transfer_metro_2);
        } else {
            tvTransfer.setText(result);
            ivTransferIcon.setImageResource(R.drawable.ic_transfer_bus);
            tvTransfer.setTextColor(Color.parseColor("#2462fb"));
            relTransferContent.setBackgroundResource(R.drawable.bg_transfer_bus_2);
        }
        // Views are appended in call order, so the flow layout shows segments in the plan's order.
        layout.addView(view);
    }
}
