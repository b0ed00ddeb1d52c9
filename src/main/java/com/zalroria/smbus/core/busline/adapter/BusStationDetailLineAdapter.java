/*
 * Renders each bus line that serves a station, with its name, the terminal it heads to, a favorite
 * icon and a status line. The status shows one of three things: an out-of-service notice, a
 * waiting-for-departure message with an optional next departure, or real-time arrival details from
 * the map passed to setBusData. Entries in that map are looked up by line name plus direction
 * code. Each setBusData call rebinds every row, so real-time refreshes go through it. Clicks on
 * the favorite icon are forwarded to the registered OnFavoriteClickListener together with the
 * item's current favorite flag.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * 站点详情下方公交列表
 */
public class BusStationDetailLineAdapter extends BaseRecyclerAdapter<LQBusLineVo, BusStationDetailLineAdapter.ViewHolder> {

    /**
     * Keys are lineName followed by the direction code, so line "K1" in direction "2" is stored
     * under "K12". The map is null until setBusData is called, and while it is null only the
     * schedule-based status is shown.
     */
    private Map<String, LQBusLocationVo> mMap;

    public BusStationDetailLineAdapter(Context context) {
        super(context);
    }

    /**
     * The raw Map is stored as given. Its values must be LQBusLocationVo instances, because
     * bindItemData reads them as that type.
     */
    public void setBusData(Map mMap) {
        this.mMap = mMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    private OnFavoriteClickListener mFavoriteClickListener;

    public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
        mFavoriteClickListener = listener;
    }

    /**
     * Because the field holds a raw listener type, userData arrives as the bound LQBusLineVo row
     * item.
     */
    public interface OnFavoriteClickListener<T> {
        void FavoriteOperate(T userData, boolean favorite);
    }

    @Override
    protected void bindItemData(final ViewHolder holder, final LQBusLineVo item) {

        holder.tvBusLineName.setText(item.lineName);

        // Direction "1" shows euStation as the destination, and any other code shows edStation.
        if ("1".equals(item.upperOrDownInLine)) {
            holder.tvBusLineDirection.setText("方向：" + item.euStation);
        } else {
            holder.tvBusLineDirection.setText("方向：" + item.edStation);
        }

        // The zero-padded "HH:mm" format lets plain string comparison order times correctly, for
        // example "09:05" before "18:30". This only holds if the schedule times are in the same
        // format.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String currentTime = TimeUtils.getCurrentTimeInString(formatter);
        // Overnight services (start later than end) are checked against the unshifted clock time.
        String clockTime = currentTime;
        String[] currentTimeSplit = currentTime.split(":");
        // The first departure is the row's own direction's: sdTime for direction "2", else suTime.
        String[] suTimeSplit = ("2".equals(item.upperOrDownInLine) ? item.sdTime : item.suTime).split(":");
        // Hours past midnight but before the first departure hour are shifted by 24 so they compare after late times
        if (currentTimeSplit[0].compareTo("00") >= 0 && currentTimeSplit[0].compareTo(suTimeSplit[0]) < 0) {
            // For example, a first departure of "06:00" and a clock reading of "01:30" give
            // "25:30", which then sorts after any evening end time.
            int intHour = 24 + Integer.parseInt(currentTimeSplit[0]);
            currentTime = intHour + ":" + currentTimeSplit[1];
        }
        if (item.favorite) {
            holder.ivBusLineFavorite.setVisibility(View.VISIBLE);
        } else {
            holder.ivBusLineFavorite.setVisibility(View.INVISIBLE);
        }
        // The next-station text is hidden by default and is shown again only in the real-time
        // branches below.
        holder.tvBusNextStation.setVisibility(View.INVISIBLE);

        // There are two out-of-service tests per direction. For an overnight service, for example
        // start "20:00" and end "02:00", the line is out of service when the clock falls between
        // end and start, such as "12:00". For a daytime service, for example "06:00" to "22:00",
        // it is out of service when the time is past both, such as "23:10". A reading of "05:00"
        // is shifted to "29:00" and is also past both. Direction "1" repeats these tests with
        // suTime and euTime. Equal start and end times match no test.
        if (item.upperOrDownInLine.equals("2") && item.sdTime.compareTo(item.edTime) > 0 && clockTime.compareTo(item.edTime) > 0
                && clockTime.compareTo(item.sdTime) < 0) {
            holder.tvBusLineDesc.setText(Html.fromHtml("<font color='#e60012'>非运营时间</font>"));

        } else if (item.upperOrDownInLine.equals("2") && item.sdTime.compareTo(item.edTime) < 0 && currentTime.compareTo(item.edTime) > 0
                && currentTime.compareTo(item.sdTime) > 0) {
            holder.tvBusLineDesc.setText(Html.fromHtml("<font color='#e60012'>非运营时间</font>"));

        } else if (item.upperOrDownInLine.equals("1") && item.suTime.compareTo(item.euTime) > 0 && clockTime.compareTo(item.euTime) > 0
                && clockTime.compareTo(item.suTime) < 0) {
            holder.tvBusLineDesc.setText(Html.fromHtml("<font color='#e60012'>非运营时间</font>"));

        } else if (item.upperOrDownInLine.equals("1") && item.suTime.compareTo(item.euTime) < 0 && currentTime.compareTo(item.euTime) > 0
                && currentTime.compareTo(item.suTime) > 0) {
            holder.tvBusLineDesc.setText(Html.fromHtml("<font color='#e60012'>非运营时间</font>"));

        } else {
            // Inside operating hours with no real-time data, the status shows the waiting message,
            // with the next scheduled departure when nextTime is known.
            if (!StringUtils.isEmpty(item.nextTime)) {
                String desc="<font color='#fc6a5f'>等待发车 预计下一班："+item.nextTime+"</font>";
                holder.tvBusLineDesc.setText(Html.fromHtml(desc));
            }else{
                holder.tvBusLineDesc.setText(Html.fromHtml("<font color='#fc6a5f'>等待发车</font>"));
            }
        }
        // Real-time data replaces the schedule-based status only when the map has an entry for
        // this exact line and direction.
        if (mMap != null) {
            String busName = item.lineName + item.upperOrDownInLine;
            if (mMap.containsKey(busName)) {
                LQBusLocationVo locationVo = mMap.get(busName);
                // When the entry's direction differs, the schedule status is kept. Returning here
                // also skips setting the favorite click listener further down.
                if(!locationVo.direction.equals(item.upperOrDownInLine)){
                    return;
                }
                String temp = "";
                // The suffix is remainingTime and remainingDistance joined by " / ", or whichever
                // of the two is present, or a single space when both are empty.
                if (!StringUtils.isEmpty(locationVo.remainingTime) && !StringUtils.isEmpty(locationVo.remainingDistance)) {
                    temp = locationVo.remainingTime + " / " + locationVo.remainingDistance;
                } else if (!StringUtils.isEmpty(locationVo.remainingTime) && StringUtils.isEmpty(locationVo.remainingDistance)) {
                    temp = locationVo.remainingTime;
                } else if (StringUtils.isEmpty(locationVo.remainingTime) && !StringUtils.isEmpty(locationVo.remainingDistance)) {
                    temp = locationVo.remainingDistance;
                }else{
                    temp = " ";
                }
                // With more than one stop to go, the status shows the stop count and the suffix,
                // and the next station name is revealed.
                if (locationVo.stationNumToGo > 1) {
                    String desc = " <font color='#545b6b'>" +locationVo.stationNumToGo + "</font>站 "+temp;
                    holder.tvBusLineDesc.setText(Html.fromHtml(desc));
                    holder.tvBusNextStation.setText("下一站：" + locationVo.nextStationName);
                    holder.tvBusNextStation.setVisibility(View.VISIBLE);
                } else if (locationVo.stationNumToGo == 1) {
                    // With exactly one stop to go, an inOrOut of "0" shows the same
                    // count-and-next-station form, and any other value shows the arriving-soon
                    // text.
                    if(!locationVo.inOrOut.equals("0")){
                        String desc = "<font color='#fc6a5f'>即将到站" + " "+temp+"</font>";
                        holder.tvBusLineDesc.setText(Html.fromHtml(desc));
                    }else{
                        String desc = " <font color='#545b6b'>" +locationVo.stationNumToGo + "</font>站 "+temp;
                        holder.tvBusLineDesc.setText(Html.fromHtml(desc));
                        holder.tvBusNextStation.setText("下一站：" + locationVo.nextStationName);
                        holder.tvBusNextStation.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Zero or fewer stops with inOrOut "0" means the bus is at this station.
                    // Otherwise the next departure time is added only when there is no dataTime,
                    // no motionless time and a nextTime is present.
                    if (locationVo.inOrOut.equals("0")){
                        holder.tvBusLineDesc.setText(Html.fromHtml("<font color='#fc6a5f'>已到站</font>"));
                    }else if( StringUtils.isEmpty(locationVo.dataTime) && locationVo.motionLessTime == 0 && locationVo.stationNumToGo == 0 && !StringUtils.isEmpty(locationVo.nextTime)){
                        String desc="<font color='#fc6a5f'>等待发车 预计下一班："+locationVo.nextTime+"</font>";
                        holder.tvBusLineDesc.setText(Html.fromHtml(desc));
                    }else{
                        holder.tvBusLineDesc.setText(Html.fromHtml("<font color='#fc6a5f'>等待发车</font>"));
                    }
                }
            }
        }

        // The listener is reassigned on each bind so that it captures the current item. It passes
        // the favorite state as it was when bound.
        holder.ivBusLineFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFavoriteClickListener != null) {
                    mFavoriteClickListener.FavoriteOperate(item, item.favorite);
                }
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout's own layout_* attributes are not applied at inflation, and
        // RecyclerView supplies default params when it attaches the view.
        View view = mInflater.inflate(R.layout.item_station_detail_bus_line, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.iv_bus_line)
        ImageView ivBusLine;
        @BindView(R.id.tv_bus_line_name)
        TextView tvBusLineName;
        @BindView(R.id.tv_bus_line_direction)
        TextView tvBusLineDirection;
        @BindView(R.id.tv_bus_line_desc)
        TextView tvBusLineDesc;
        @BindView(R.id.tv_bus_next_station)
        TextView tvBusNextStation;
        @BindView(R.id.iv_bus_line_favorite)
        ImageView ivBusLineFavorite;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
