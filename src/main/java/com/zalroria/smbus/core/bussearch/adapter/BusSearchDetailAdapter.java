/*
 * Renders one transit plan per row: total duration, walking distance, a summary of stop count,
 * fare and boarding stop, a chip for each bus or metro segment, a real-time line for the first
 * segment's first line, and a badge for less walking, fastest or direct plans. Real-time data
 * arrives through setBusLineInfo into a map the adapter owns. The map uses the same
 * "lineId:departureStopName" keys as BusLineInfoAdapter, and each bind reads it. Holders are
 * recycled, so bindItemData clears the chip container and resets the conditional views before
 * filling them. The badge checks expect each row's itemView tag to hold an Integer, which this
 * class never sets.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liangfeizc.flowlayout.FlowLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusSearchDetailAdapter extends BaseRecyclerAdapter<TransitPlanVo, BusSearchDetailAdapter.ViewHolder> {

    /**
     * Owned by the adapter and never null. Its contents are replaced as a whole by setBusLineInfo.
     */
    private Map mMap = new HashMap();
    private int mStrategy;

    public void setStrategy(int strategy) {
        this.mStrategy = strategy;
    }

    /**
     * Copies the entries into the adapter's own map, so later edits to the caller's map do not
     * reach the rows until the next call. Clearing first removes entries that are absent from the
     * new data. A null argument makes HashMap.putAll throw.
     */
    public void setBusLineInfo(Map map) {
        mMap.clear();
        mMap.putAll(map);
        notifyDataSetChanged();
    }

    public BusSearchDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, TransitPlanVo value) {

        // A recycled holder still carries chips from the plan it showed before. Removing them
        // prevents the new plan's chips from being appended after the old ones.
        if (null != holder.flowLayout && holder.flowLayout.getChildCount() > 0) {
            holder.flowLayout.removeAllViews();
        }

        Long duration = value.duration;
        String stationName = "";

        // Indexing segments.get(0) requires at least one segment. The first segment's entrance
        // name is only used in the metro form of the summary.
        if (value.segments.get(0) != null) {
            if (value.segments.get(0).entrance != null) {
                if (!StringUtils.isEmpty(value.segments.get(0).entrance.name)) {
                    stationName = value.segments.get(0).entrance.name;
                }
            }
        }

        holder.tvTime.setText(TimeUtils.timeToTimeString(duration));

        // Only a positive walking distance is shown. The span colours the first two characters,
        // the "步行" prefix, in #666666 and leaves the distance text from MapUtils in the view's own
        // colour.
        if (value.walking_distance > 0) {
            String walkingDistance = MapUtils.getDistancesChinese((long) value.walking_distance);
            String walkingInfo = "步行" + walkingDistance;
            SpannableStringBuilder builder = new SpannableStringBuilder(walkingInfo);
            ForegroundColorSpan walkingForegroundSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            builder.setSpan(walkingForegroundSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvDistance.setText(builder);
            holder.tvDistance.setVisibility(View.VISIBLE);
        } else {
            holder.tvDistance.setVisibility(View.GONE);
        }

        String stationContent = "";

        // Adds via_num + 1 from the first line of each segment that has bus lines. For example,
        // two bus segments with via_num 4 and 2 give 5 + 3 = 8 stops. Segments without a bus
        // contribute nothing.
        int busSiteCount = 0;
        for (AmapTransitSegment segment : value.segments) {
            if (segment.bus != null && segment.bus.buslines != null && segment.bus.buslines.size() > 0) {
                busSiteCount += segment.bus.buslines.get(0).via_num + 1;
            }
        }

        //站数
        if (value.segments != null
                && value.segments.get(0).bus != null
                && value.segments.get(0).bus.buslines != null
                && value.segments.get(0).bus.buslines.size() > 0
                && value.segments.get(0).bus.buslines.get(0) != null) {

            // The summary form depends on the first line's type. If the type contains "地铁线路", the
            // text ends with the departure stop, the entrance name in parentheses when there is
            // one, and "进站". Otherwise "站" is appended to the stop name unless it already ends
            // with it, followed by "上车". For example, 8 stops, cost 2 and stop "Park" give
            // "8站·预计2元·Park站上车".
            if (value.segments.get(0).bus.buslines.get(0).type.contains("地铁线路")) {
                String stationNameTemp = stationName;
                if (!StringUtils.isEmpty(stationNameTemp)) {
                    stationNameTemp = "(" + stationNameTemp + ")";
                }
                stationContent = busSiteCount + "站·预计" + value.cost + "元·" + value.segments.get(0).bus.buslines.get(0).departure_stop.name
                        + stationNameTemp + "进站";
            } else {
                String siteName = value.segments.get(0).bus.buslines.get(0).departure_stop.name;
                if (!siteName.endsWith("站")) {
                    siteName = siteName + "站";
                }
                stationContent = busSiteCount + "站·预计" + value.cost + "元·" + siteName + "上车";
            }
            holder.tvStationContent.setText(stationContent);
            holder.tvStationContent.setVisibility(View.VISIBLE);
        } else {
            // Hides the summary when the first segment carries no bus line.
            holder.tvStationContent.setVisibility(View.GONE);
        }

        // Spacing and the horizontal layout manager below are reapplied on every bind; rvLine gets
        // no adapter here.
        holder.flowLayout.setVerticalSpacing(ScreenUtils.dpToPxInt(mContext, 6f));
        if (null != value.segments && value.segments.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvLine.setLayoutManager(layoutManager);

            List<String> lineTypeList = new ArrayList<>();

            int size = 0;
            // Adds one chip per segment that has bus lines. size counts chips already added, not
            // segments, so the first chip never shows a divider even when walking segments come
            // before it.
            for (AmapTransitSegment segment : value.segments) {
                if (segment.bus != null && null != segment.bus.buslines && segment.bus.buslines.size() > 0) {
                    if (size == 0) {
                        setVehicleInfo(holder.flowLayout, segment, true);
                    } else {
                        setVehicleInfo(holder.flowLayout, segment, false);
                    }
                    size++;
                }
            }

            //实时信息
            String busLineName = "";
            String hashMapLabel = "";

            AmapTransitBusLineVo busVo = null;
            List<AmapTransitBusLineVo> buslines = value.segments.get(0).bus != null ? value.segments.get(0).bus.buslines : null;
            if (null != buslines && buslines.size() > 0 && buslines.get(0) != null) {
                // Applies the same trimming as the chips: cut at the first '(' past index 0, then
                // keep the text before the first '/'.
                busVo = buslines.get(0);
                busLineName = busVo.name;
                int indexBracketLeft = busLineName.indexOf("(");
                if (indexBracketLeft > 0) {
                    busLineName = busLineName.substring(0, indexBracketLeft);
                }

                // 在这里去掉斜线 留下前面的
                String[] split = busLineName.split("/");

                busLineName = split[0];
                String siteName = busVo.departure_stop.name;

                // Builds the lookup key in the map's "id:stopName" form, for example "L1:Park".
                hashMapLabel = busVo.id + ":" + siteName;
            }

            if (null != mMap) {
                if (mMap.containsKey(hashMapLabel)) {
                    LQBusLocationVo busLocationVo = (LQBusLocationVo) mMap.get(hashMapLabel);
                    holder.llBusContent.setVisibility(View.VISIBLE);
                    // Picks the label from stationNumToGo. A value of 1 with inOrOut "1" shows the
                    // arriving-soon text. Any other value of 1 or more shows the count in #2764fb;
                    // for example, 3 gives "K1· 3站". A value of 0 shows the arrived text, and a
                    // negative value shows the waiting-for-departure text. In every case the
                    // real-time block is made visible.
                    if (busLocationVo.stationNumToGo >= 1) {

                        if (busLocationVo.stationNumToGo == 1 && busLocationVo.inOrOut.equals("1")) {
                            String str = busLineName + "·<font color='#fc6a5f'>即将到站</font>";
                            holder.tvBusContent.setText(Html.fromHtml(str));
                        } else {
                            String str = busLineName + "·" + " <font color='#2764fb'>" + busLocationVo.stationNumToGo + "站</font>";
                            holder.tvBusContent.setText(Html.fromHtml(str));
                        }

                    } else if (busLocationVo.stationNumToGo == 0) {
                        String str = busLineName + "·<font color='#fc6a5f'>已到站</font>";
                        holder.tvBusContent.setText(Html.fromHtml(str));
                    } else {
                        holder.llBusContent.setVisibility(View.VISIBLE);
                        String str = busLineName + "·<font color='#fc6a5f'>等待发车</font>";
                        holder.tvBusContent.setText(Html.fromHtml(str));
                    }
                } else {
                    LQBusLocationVo busLocationVo = (LQBusLocationVo) mMap.get(hashMapLabel);
                    holder.llBusContent.setVisibility(View.VISIBLE);
                    // A key missing from the map shows the same waiting-for-departure text as a
                    // negative count.
                    String str = busLineName + "·<font color='#fc6a5f'>等待发车</font>";
                    holder.tvBusContent.setText(Html.fromHtml(str));
                }
            } else {
                String str = busLineName + "<font color='#fc6a5f'>等待发车</font>";
                holder.tvBusContent.setText(Html.fromHtml(str));
                holder.llBusContent.setVisibility(View.VISIBLE);
            }

            // Runs after the labels are set and decides the final visibility. Only a first line
            // whose type equals "地铁线路" exactly hides the real-time block; any other type keeps it
            // visible.
            if (null != busVo) {
                if (busVo.type.equals("地铁线路")) {
                    holder.llBusContent.setVisibility(View.GONE);
                } else {
                    //公交车
                    holder.llBusContent.setVisibility(View.VISIBLE);
                }
            }

        }

        //公交/地铁消息
        holder.tvTransferMethod.setVisibility(View.GONE);

        // The badge is hidden first and then checked three times, each only for a row tagged 0.
        // Later matches overwrite earlier ones, so a plan that is both fastest and direct shows
        // "直达". The itemView tag must be an Integer for the cast to succeed.
        if ((int)holder.itemView.getTag() == 0 && value.isLessWalk) {
            holder.tvTransferMethod.setText("步行少");
            holder.tvTransferMethod.setBackgroundResource(R.drawable.bg_bus_transfer_status_less_walk);
            holder.tvTransferMethod.setVisibility(View.VISIBLE);
        }

        if ((int)holder.itemView.getTag() == 0 &&  value.isFastest) {
            holder.tvTransferMethod.setText("最快");
            holder.tvTransferMethod.setBackgroundResource(R.drawable.bg_bus_transfer_status_fast);
            holder.tvTransferMethod.setVisibility(View.VISIBLE);
        }

        if ((int)holder.itemView.getTag() == 0 && value.isNonStop) {
            holder.tvTransferMethod.setText("直达");
            holder.tvTransferMethod.setBackgroundResource(R.drawable.bg_bus_transfer_status_nonstop);
            holder.tvTransferMethod.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusSearchDetailAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_route, parent, false));
    }

    /**
     * Inflates a chip without a parent and labels it with every line of the segment. Each name is
     * trimmed as above, and the names are joined with '/'; for example, "K1(A-B)" and "K2/K2A"
     * give "K1/K2". The first chip hides its divider. If the first line's type contains "地铁线路",
     * the chip gets white text on the metro background; otherwise it gets #2c6eff text on the bus
     * background. segment.bus must be non-null.
     */
    private void setVehicleInfo(FlowLayout layout, AmapTransitSegment segment, boolean isFirst) {
        View dynamicAddView = LayoutInflater.from(mContext).inflate(R.layout.items_transfer_bus, null);
        RelativeLayout rel_transfer_content = dynamicAddView.findViewById(R.id.rel_transfer_content);
        ImageView iv_transfer = dynamicAddView.findViewById(R.id.iv_transfer);
        TextView tv_transfer = dynamicAddView.findViewById(R.id.tv_transfer);
        ImageView iv_divider = dynamicAddView.findViewById(R.id.iv_divider);

        List<AmapTransitBusLineVo> buslines = segment.bus.buslines;

        if (null != buslines && buslines.size() > 0) {
            String lineNames = "";
            int size = 0;
            for (AmapTransitBusLineVo busLine : buslines) {
                size++;
                int indexBracketLeft = busLine.name.indexOf("(");
                String busNoDetail = busLine.name;
                if (indexBracketLeft > 0) {
                    busNoDetail = busLine.name.subSequence(0, indexBracketLeft).toString();
                }

                // 在这里去掉斜线 留下前面的
                String[] split = busNoDetail.split("/");
                busNoDetail = split[0];

                // size is the count of names processed so far, so a '/' follows every name except
                // the last.
                if (size < buslines.size()) {
                    lineNames += busNoDetail + "/";
                } else {
                    lineNames += busNoDetail;
                }
            }

            if (isFirst) {
                iv_divider.setVisibility(View.GONE);
            } else {
                iv_divider.setVisibility(View.VISIBLE);
            }

            if (buslines.get(0).type.contains("地铁线路")) {
                tv_transfer.setText(lineNames);
                tv_transfer.setTextColor(Color.parseColor("#ffffff"));
                rel_transfer_content.setBackgroundResource(R.drawable.bg_transfer_metro_1);
            } else {
                tv_transfer.setText(lineNames);
                tv_transfer.setTextColor(Color.parseColor("#2c6eff"));
                rel_transfer_content.setBackgroundResource(R.drawable.bg_transfer_bus_2);
            }
            layout.addView(dynamicAddView);
        }

    }


    /**
     * Its fields are filled by BusSearchDetailAdapter$ViewHolder_ViewBinding from the items_route
     * layout.
     */
    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.flow_layout)
        public FlowLayout flowLayout;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.rv_line)
        RecyclerView rvLine;
        @BindView(R.id.tv_station_content)
        TextView tvStationContent;
        @BindView(R.id.tv_bus_station_content)
        TextView tvBusContent;
        @BindView(R.id.tv_bus_transfer_method)
        TextView tvTransferMethod;
        @BindView(R.id.ll_bus_station_content)
        LinearLayout llBusContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
