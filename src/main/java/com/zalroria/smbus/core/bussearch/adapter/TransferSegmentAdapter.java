/*
 * Fills one row per AmapTransitSegment of a transit route; each segment may have a walking leg, a
 * bus or metro leg, both, or neither. Before rows are bound, the host passes in the start and end
 * place names, the AMap to move and a map of live bus positions. The bind step first chooses which
 * start/end labels show from the row's position in the list. It then fills the walking text with a
 * click that zooms the map, and fills the bus leg with stations, service times, alternative lines,
 * a nested via-stop list, live arrival text and click handlers. getBusLineNameTemp trims line
 * names for every place a name is shown.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.view.BusLineDetailActivity;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;
import com.zalroria.smbus.core.bussearch.entity.AmapWalkingSegmnetVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TransferSegmentAdapter extends BaseRecyclerAdapter<AmapTransitSegment, TransferSegmentAdapter.ViewHolder> {
    /**
     * Label texts written into every row on each bind; visibility alone decides which label a row
     * shows.
     */
    private String mStartPlaceName;
    private String mEndPlaceName;
    /**
     * Map the walking-leg click animates. The click handler uses it without a null check, so it
     * must be set before any walking text can be tapped.
     */
    private AMap aMap;

    /**
     * Live bus positions keyed as "lineId:departureStopName" with LQBusLocationVo values. When
     * this is null, every bus row shows the waiting text; values are read only during bind, so
     * rows bound earlier keep their old text.
     */
    public void setBusLineInfo(Map map) {
        this.mMap = map;
    }

    private Map mMap;

    public void setAMap(AMap aMap) {
        this.aMap = aMap;
    }

    public void setStartAndEndPlaceName(String startPlaceName, String endPlaceName) {
        mStartPlaceName = startPlaceName;
        mEndPlaceName = endPlaceName;
    }


    public TransferSegmentAdapter(Context context) {
        super(context);
    }

    /**
     * Rebuilds every visible part of a recycled row. Each branch therefore sets visibility
     * explicitly rather than relying on layout defaults.
     */
    @Override
    protected void bindItemData(ViewHolder holder, AmapTransitSegment segment) {
        // The position together with itemList.size() decides whether the row is the first, the
        // last, or the only row.
        int position = holder.getAdapterPosition();
        // An entrance named "A" yields "-A", which is appended after a metro departure station;
        // without a named entrance nothing is appended. Exits work the same way for the arrival
        // station.
        String entranceStr = segment.entrance != null && !StringUtils.isEmpty(segment.entrance.name) ?
                "-" + segment.entrance.name : "";
        String exitStr = segment.exit != null && !StringUtils.isEmpty(segment.exit.name) ?
                "-" + segment.exit.name : "";
        holder.tvEndNoWalk.setText(mEndPlaceName);
        holder.tvWalkStart.setText(mStartPlaceName);
        holder.tvWalkEnd.setText(mEndPlaceName);
        // buslines stays null when the segment has no bus part, and every check below treats null
        // and empty alike.
        List<AmapTransitBusLineVo> buslines = segment.bus == null ? null : segment.bus.buslines;
        AmapWalkingSegmnetVo walking = segment.walking;

        // For a one-row route, a row with any bus line or walking leg shows both the start label
        // and tvEndNoWalk while tvWalkEnd stays hidden. A row with neither hides all three labels.
        if (itemList.size() == 1) {
            if (position == 0) {
                if ((buslines != null && buslines.size() >= 1) || walking != null) {
                    if ((buslines != null && buslines.size() >= 1) && walking == null) {
                        holder.tvWalkStart.setVisibility(View.VISIBLE);
                        holder.tvWalkEnd.setVisibility(View.GONE);
                        holder.tvEndNoWalk.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvWalkStart.setVisibility(View.VISIBLE);
                        holder.tvWalkEnd.setVisibility(View.GONE);
                        holder.tvEndNoWalk.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvWalkStart.setVisibility(View.GONE);
                    holder.tvWalkEnd.setVisibility(View.GONE);
                    holder.tvEndNoWalk.setVisibility(View.GONE);
                }
            }
        } else {
            // For a longer route, the first row shows only the start label, and only when it has
            // content.
            if (position == 0) {
                if ((buslines != null && buslines.size() >= 1) || walking != null) {
                    holder.tvWalkStart.setVisibility(View.VISIBLE);
                    holder.tvWalkEnd.setVisibility(View.GONE);
                    holder.tvEndNoWalk.setVisibility(View.GONE);
                } else {
                    holder.tvWalkStart.setVisibility(View.GONE);
                    holder.tvWalkEnd.setVisibility(View.GONE);
                    holder.tvEndNoWalk.setVisibility(View.GONE);
                }
            } else if (position == itemList.size() - 1) {
                if ((buslines != null && buslines.size() >= 1) || walking != null) {
                    if ((buslines != null && buslines.size() >= 1) || walking == null) {
                        holder.tvWalkStart.setVisibility(View.GONE);
                        holder.tvWalkEnd.setVisibility(View.GONE);
                        holder.tvEndNoWalk.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvWalkStart.setVisibility(View.GONE);
                        holder.tvWalkEnd.setVisibility(View.VISIBLE);
                        holder.tvEndNoWalk.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvWalkStart.setVisibility(View.GONE);
                    holder.tvWalkEnd.setVisibility(View.GONE);
                    holder.tvEndNoWalk.setVisibility(View.GONE);
                }
            } else {
                // Middle rows never show the start or end labels.
                holder.tvWalkStart.setVisibility(View.GONE);
                holder.tvWalkEnd.setVisibility(View.GONE);
                holder.tvEndNoWalk.setVisibility(View.GONE);

            }

        }
        //步行方案部分
        final AmapWalkingSegmnetVo tempWalk = segment.walking;
        // The walking duration is raised to at least 60 before formatting, so 45 becomes 60 while
        // 300 stays 300. The distance text comes from MapUtils.getDistancesChinese.
        if (tempWalk != null) {
            String walkDisWithUnit = MapUtils.getDistancesChinese(tempWalk.distance);
            long duration = tempWalk.duration >= 60 ? tempWalk.duration : 60;
            holder.tvWalkInfo.setVisibility(View.VISIBLE);
            holder.relWalk.setVisibility(View.VISIBLE);
            holder.tvWalkInfo.setText("步行" + walkDisWithUnit + " (" + TimeUtils.timeToTimeString(duration) + ")");
        } else {
            holder.tvWalkInfo.setVisibility(View.GONE);
            holder.relWalk.setVisibility(View.GONE);
        }
        // The listener is attached even when there is no walking leg; in that case tvWalkInfo is
        // hidden, so it cannot be tapped. The origin and destination strings are
        // "longitude,latitude", so "120.1,30.2" gives latitude 30.2 and longitude 120.1. The
        // bounds are widened by a factor of 1.1, then the camera animates to them with 100 px
        // padding over 1000 ms.
        holder.tvWalkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String origin = tempWalk.origin;
                String[] originStrs = origin.split(",");
                double origin_Lat = Double.parseDouble(originStrs[1]);
                double origin_lon = Double.parseDouble(originStrs[0]);
                String destination = tempWalk.destination;
                String[] destStrs = destination.split(",");
                double dest_lat = Double.parseDouble(destStrs[1]);
                double dest_lon = Double.parseDouble(destStrs[0]);
                LatLngBounds bounds = MapUtils.createBounds(origin_Lat, origin_lon, dest_lat, dest_lon, 1.1f);
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 1000, null);

            }
        });

        //公交方案部分
        if (segment.bus != null && segment.bus.buslines != null && segment.bus.buslines.size() >= 1) {
            // Only the first bus line drives the stations, times, direction, stop count and click
            // target; any further entries are listed only as alternatives.
            holder.relBusContent.setVisibility(View.VISIBLE);
            final AmapTransitBusLineVo tempBusLine = segment.bus.buslines.get(0);
            String busTypeStr = tempBusLine.type;
            // A metro-type line gets metro icons, an orange connector line, and station names with
            // the entrance or exit suffix, and its live-bus row is hidden.
            if (busTypeStr.contains("地铁线路")) {
                holder.ivTransfer_type.setImageResource(R.drawable.ic_transfer_metro);
                holder.ivDotTop.setImageResource(R.drawable.dot_transfer_metro_icon);
                holder.ivDotBottom.setImageResource(R.drawable.dot_transfer_metro_icon);
                holder.viewLine.setBackgroundColor(Color.parseColor("#ed7100"));
                //地铁暂时不显示公交附近车辆信息
                holder.relNearBusInfo.setVisibility(View.GONE);
                holder.tvTransferBus.setBackgroundResource(R.drawable.bg_transfer_metro_1);

                String departure_name = tempBusLine.departure_stop.name;
                String arrival_name = tempBusLine.arrival_stop.name;
                holder.tvStartStation.setText(departure_name + " 地铁站" + entranceStr);
                holder.tvArriveStation.setText(arrival_name + " 地铁站" + exitStr);

            } else {
                holder.ivTransfer_type.setImageResource(R.drawable.ic_transfer_bus);
                holder.ivDotTop.setImageResource(R.drawable.dot_transfer_bus_icon);
                holder.ivDotBottom.setImageResource(R.drawable.dot_transfer_bus_icon);
                holder.viewLine.setBackgroundResource(R.drawable.bg_transfer_line_view);
                holder.tvTransferBus.setBackgroundResource(R.drawable.bg_transfer_bus_1);
                String departure_name = tempBusLine.departure_stop.name;
                String arrival_name = tempBusLine.arrival_stop.name;
                holder.tvStartStation.setText(departure_name + " 公交站");
                holder.tvArriveStation.setText(arrival_name + " 公交站");
                // The arrival icon starts hidden and is shown only when a station count of zero or
                // more is known, so the waiting cases leave it off.
                holder.ivNearBusInfo.setVisibility(View.GONE);
                // The key joins the line id and the departure stop name; id "100" at stop "X"
                // gives "100:X". A count of 1 with inOrOut "1" reads as arriving soon, any other
                // positive count such as 3 shows "3站", 0 shows arrived, and a negative count shows
                // the waiting text.
                if (mMap != null && segment.bus.buslines != null && segment.bus.buslines.size() > 0) {
                    holder.relNearBusInfo.setVisibility(View.VISIBLE);
                    AmapTransitBusLineVo amapTransitBusLineVo = segment.bus.buslines.get(0);
                    String depature_name = amapTransitBusLineVo.departure_stop.name;
                    String busLocationKey = amapTransitBusLineVo.id + ":" + depature_name;
                    if (mMap.containsKey(busLocationKey)) {
                        LQBusLocationVo busLocationVo = (LQBusLocationVo) mMap.get(busLocationKey);
                        if (busLocationVo.stationNumToGo >= 1) {
                            if (busLocationVo.stationNumToGo == 1 && busLocationVo.inOrOut.equals("1")) {
                                holder.tvNearBusInfo.setText(Html.fromHtml("最近一辆<font color='#fc6a5f'>即将到站</font>"));
                                holder.ivNearBusInfo.setVisibility(View.VISIBLE);
                            } else {
                                String nearBusInfo = "最近一辆 <font color='#2764fb'>" + busLocationVo.stationNumToGo + "站</font>";
                                holder.tvNearBusInfo.setText(Html.fromHtml(nearBusInfo));
                                holder.ivNearBusInfo.setVisibility(View.VISIBLE);
                            }

                        } else if (busLocationVo.stationNumToGo == 0) {
                            holder.tvNearBusInfo.setText(Html.fromHtml("<font color='#fc6a5f'>已到站</font>"));
                            holder.ivNearBusInfo.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvNearBusInfo.setText(Html.fromHtml("<font color='#fc6a5f'>等待发车</font>"));
                        }
                    } else {
                        holder.tvNearBusInfo.setText(Html.fromHtml("<font color='#fc6a5f'>等待发车</font>"));
                    }
                } else {
                    holder.tvNearBusInfo.setText(Html.fromHtml("<font color='#fc6a5f'>等待发车</font>"));
                    holder.relNearBusInfo.setVisibility(View.VISIBLE);

                }
            }
            String start_time = tempBusLine.start_time;
            String end_time = tempBusLine.end_time;
            String startTime = "";
            String endTime = "";
            // A time such as "0530" becomes "首05:30". Values shorter than four characters are
            // dropped, and when both the start and end times are dropped the line is hidden.
            if (!StringUtils.isEmpty(start_time) && start_time.length() >= 4) {
                startTime = "首" + start_time.subSequence(0, 2) + ":" + start_time.subSequence(2, 4);
            }

            if (!StringUtils.isEmpty(end_time) && end_time.length() >= 4) {
                endTime = "末" + end_time.subSequence(0, 2) + ":" + end_time.subSequence(2, 4);
            }

            if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
                holder.tvFirstTime.setVisibility(View.GONE);
            } else {
                holder.tvFirstTime.setText(startTime + "  " + endTime);
                holder.tvFirstTime.setVisibility(View.VISIBLE);
            }

            //是否有其他的公交方案
            List<AmapTransitBusLineVo> otherBuslines = segment.bus.buslines;
            if (otherBuslines.size() > 1) {
                String value = "";
                for (int i = 1; i < otherBuslines.size(); i++) {
                    if (i > 1) {
                        value += "/";
                    } else if (i == 1) {
                        value += "或";
                    }
                    AmapTransitBusLineVo tempBuslineInfo = otherBuslines.get(i);
                    String busLineName = getBusLineNameTemp(tempBuslineInfo.name);
                    if (!StringUtils.isEmpty(busLineName)) {

                        value += busLineName;
                    }
                }
                holder.tvBusInfoOther.setText(value);
                holder.linTransferBusInfo.setVisibility(View.VISIBLE);
                holder.tvTransferBus.setVisibility(View.GONE);

            } else {
                holder.tvTransferBus.setVisibility(View.VISIBLE);
                holder.linTransferBusInfo.setVisibility(View.GONE);
            }
            // A primary line with an empty name hides tvTransferBus, even if it was just made
            // visible above.
            if (!StringUtils.isEmpty(tempBusLine.name)) {
                String lineName = getBusLineNameTemp(tempBusLine.name);
                holder.tvTransferBus.setText(lineName);
                holder.tvTransferBusInfo.setText(lineName);
            } else {
                holder.tvTransferBus.setVisibility(View.GONE);
            }

            // A name such as "1路(X--Y)" splits into "1路(X" and "Y)", and removing ")" yields
            // "Y方向". A name without "--" is shown whole.
            String desStr[] = tempBusLine.name.split("--");
            if (desStr.length > 1) {
                holder.tvBusDirection.setText(desStr[1].replace(")", "") + "方向");
            } else {
                holder.tvBusDirection.setText(tempBusLine.name);
            }
            // The shown count is via_num plus one, so via_num 4 is displayed as "5站".
            int stopStationNum = tempBusLine.via_num + 1;
            holder.tvThroughStop.setText(stopStationNum + "站");
            // A fresh layout manager and via-stop adapter are attached on each bind. Removing the
            // adapter when there are no via stops keeps a recycled row from showing another
            // segment's stops.
            if (tempBusLine.via_stops != null && tempBusLine.via_stops.size() > 0) {
                holder.rvThroughStop.setLayoutManager(new LinearLayoutManager(mContext));
                TransferViaStopAdapter adapter = new TransferViaStopAdapter(mContext);
                holder.rvThroughStop.setAdapter(adapter);
                adapter.setItems(tempBusLine.via_stops);

            } else {
                holder.rvThroughStop.setAdapter(null);
            }
            // The row position is stored as the view's tag before the shared mOnClickListener is
            // attached, so the listener can read the position from the clicked view.
            holder.linTransferBusInfo.setTag(holder.getPosition());
            holder.linTransferBusInfo.setOnClickListener(mOnClickListener);
            //附近车辆点击进入公交实时线路接口
            holder.relNearBusInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String desStr[] = tempBusLine.name.split("--");
                    String fromCurrentStationName = tempBusLine.departure_stop.name;
                    String lineName = getBusLineNameTemp(tempBusLine.name);
                    Intent intent = new Intent(mContext, BusLineDetailActivity.class);
                    intent.putExtra("lineId", "" + tempBusLine.id);
                    intent.putExtra("amapLineId", "" + tempBusLine.id);
                    intent.putExtra("lineName", lineName);
                    intent.putExtra("BusDirectionEnum", BusDirectionEnum.FROM_TRANSFER);
                    intent.putExtra("desc", "");
                    intent.putExtra("currentStationName", fromCurrentStationName);
                    mContext.startActivity(intent);

                }
            });
            // Collapsing without animation and clearing the arrow's rotation makes every rebound
            // row start closed with the arrow unturned.
            holder.elThroughStop.setExpanded(false, false);
            holder.ivThroughStop.clearAnimation();
            // The current expanded state is read at click time, so each tap toggles the via-stop
            // list.
            holder.relTransferType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateExpandableLayout(holder.elThroughStop, holder.ivThroughStop, holder.elThroughStop.isExpanded());

                }
            });

        } else {
            holder.relBusContent.setVisibility(View.GONE);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_route_segment, parent, false));
    }


    /**
     * Its fields are filled by TransferSegmentAdapter$ViewHolder_ViewBinding from the
     * items_route_segment layout.
     */
    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_walk_info)
        TextView tvWalkInfo;
        @BindView(R.id.rel_walk)
        RelativeLayout relWalk;
        @BindView(R.id.rel_bus_content)
        RelativeLayout relBusContent;
        @BindView(R.id.iv_transfer_type)
        ImageView ivTransfer_type;
        @BindView(R.id.iv_dot_top)
        ImageView ivDotTop;
        @BindView(R.id.iv_dot_bottom)
        ImageView ivDotBottom;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_start_station)
        TextView tvStartStation;
        @BindView(R.id.rel_near_bus_info)
        RelativeLayout relNearBusInfo;
        @BindView(R.id.rel_transfer_type)
        RelativeLayout relTransferType;
        @BindView(R.id.tv_transfer_bus)
        TextView tvTransferBus;
        @BindView(R.id.tv_arrive_station)
        TextView tvArriveStation;
        @BindView(R.id.iv_through_stop)
        ImageView ivThroughStop;
        @BindView(R.id.el_through_stop)
        ExpandableLayout elThroughStop;
        @BindView(R.id.tv_bus_direction)
        TextView tvBusDirection;
        @BindView(R.id.tv_through_stop)
        TextView tvThroughStop;
        @BindView(R.id.tv_first_time)
        TextView tvFirstTime;
        @BindView(R.id.iv_near_bus_info)
        ImageView ivNearBusInfo;
        @BindView(R.id.tv_near_bus_info)
        TextView tvNearBusInfo;
        @BindView(R.id.tv_transfer_bus_info)
        TextView tvTransferBusInfo;
        @BindView(R.id.tv_bus_info_other)
        TextView tvBusInfoOther;
        @BindView(R.id.rv_through_stop)
        RecyclerView rvThroughStop;
        @BindView(R.id.lin_transfer_bus_info)
        LinearLayout linTransferBusInfo;
        @BindView(R.id.tv_walk_end)
        TextView tvWalkEnd;
        @BindView(R.id.tv_walk_start)
        TextView tvWalkStart;
        @BindView(R.id.tv_end_no_walk)
        TextView tvEndNoWalk;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * When expanded, the arrow rotates from 180 back to 0 and the layout collapses; otherwise the
     * arrow rotates from 0 to 180 and the layout expands. Each rotation runs for 300 ms about the
     * view's centre and decelerates toward the end. setFillAfter keeps the final angle, which the
     * bind step resets with clearAnimation.
     */
    void operateExpandableLayout(ExpandableLayout expandableLayout, ImageView ivExpand, boolean isExpanded) {
        if (isExpanded) {
            RotateAnimation animation = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setFillAfter(true);
            ivExpand.startAnimation(animation);
            expandableLayout.collapse();
        } else {
            RotateAnimation animation = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setFillAfter(true);
            ivExpand.startAnimation(animation);
            expandableLayout.expand();
        }
    }

    private DecimalFormat format = new DecimalFormat("##.##");

    /**
     * The name is cut at the first "(" unless that bracket is the first character, and then the
     * text before the first "/" is kept. For example, "12路(X--Y)" gives "12路" and "5/6路" gives
     * "5", and an empty first part gives "".
     */
    private String getBusLineNameTemp(String lineName) {
        //去掉括号中的内容
        int indexOfRight = lineName.indexOf("(");
        if (indexOfRight > 0) {
            lineName = lineName.substring(0, indexOfRight);
        }
        String[] lineNameStrs = lineName.split("/");
        if (!StringUtils.isEmpty(lineNameStrs[0])) {
            return lineNameStrs[0];
        } else {
            return "";
        }
    }

}
