/*
 * Renders the user's saved favourites as a paged list and picks the row content for each item by
 * its favourite type: bus line, bus station, transfer line, or any other type, which is shown as a
 * saved place. Because rows are recycled, each branch of bindItemData sets the visibility of every
 * toggled view again. Station rows can show the straight-line distance from the device's current
 * location, gated by setCanShowDistance, and they list the lines serving the stop in a nested
 * horizontal list. Place rows post a search event on the default EventBus when their go-here text
 * is tapped.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.page.BasePageListAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 收藏
 */
public class BusFavoriteAdapter extends BasePageListAdapter<BusFavoriteVo, BusFavoriteAdapter.BusLineViewHolder>{
    /**
     * Off until setCanShowDistance(true) is called; while it is off, station rows show an empty
     * distance.
     */
    private boolean mCanShow=false;
    /**
     * Source of the device latitude and longitude that are read on each station bind.
     */
    private LocationInstance location;
    public BusFavoriteAdapter(Context context) {
        super(context);
        location=LocationInstance.getInstance(context);
    }

    public void setCanShowDistance(boolean canShow){
        mCanShow=canShow;
        // Every row must be rebound because the flag is only read inside bindItemData.
        notifyDataSetChanged();
    }
    @Override
    protected void bindItemData(final BusLineViewHolder holder, final BusFavoriteVo item) {
        DecimalFormat decimal = new DecimalFormat("##.##");
        holder.tv_Title.setText(item.name);
        FavoriteTypeEnum result = FavoriteTypeEnum.fromType(item.type);
        // Hidden up front so that a recycled row which was a place keeps no go-here link; only the
        // default branch shows it again.
        holder.tvToHere.setVisibility(View.GONE);
        switch (result){
            case BUS_LINE:
                holder.ivLine.setImageResource(R.drawable.ic_search_line);
                holder.givCar.setVisibility(View.VISIBLE);
                holder.ivLine.setVisibility(View.GONE);
                holder.tvStartAndEndStation.setVisibility(View.VISIBLE);
                // For the description "1路-火车站", the part after the first dash gives "方向 火车站". The
                // limit of -1 keeps a trailing empty part, so "1路-" yields index 1 as "" instead
                // of a one-element array. The 0..2 range with the grey colour covers the 方向 label.
                if(!StringUtils.isEmpty(item.description)&&item.description.contains("-")){
                    SpannableStringUtils.getInstance("方向 "+item.description.split("-", -1)[1])
                            .setForegroundColor(0,2, Color.parseColor("#999999")).setText(holder.tvBusLineDirection);
                }else{
                    // Without a dash, the whole description follows the label, with no colouring.
                    holder.tvBusLineDirection.setText( "方向 "+item.description);
                }
                holder.ivStation.setVisibility(View.GONE);
                holder.tvBusLineDirection.setVisibility(View.VISIBLE);

                holder.tvStartAndEndStation.setText(item.stationName);
                holder.rvLineList.setVisibility(View.GONE);
                holder.tvDistance.setVisibility(View.GONE);
                break;

            case BUS_STATION:
                holder.givCar.setVisibility(View.GONE);
                holder.tvBusLineDirection.setVisibility(View.GONE);
                holder.ivLine.setVisibility(View.GONE);
                holder.ivStation.setVisibility(View.VISIBLE);
                holder.tvStartAndEndStation.setVisibility(View.GONE);
                holder.rvLineList.setVisibility(View.VISIBLE);
                holder.tvDistance.setVisibility(View.VISIBLE);
                holder.ivStation.setImageResource(R.drawable.ic_station_favorite);
                if(!mCanShow){
                    holder.tvDistance.setText("");
                }else if(location.getLatitude()>0&&location.getLongitude()>0&&item.lat>0&&item.lng>0){
                    // AMap returns metres as a float; the cast to long drops the fraction, so
                    // 1234.8 m reaches getDistances as 1234.
                    float distance = AMapUtils.calculateLineDistance(new LatLng(item.lat,item.lng), new LatLng(location.getLatitude(), location.getLongitude()));
                    holder.tvDistance.setText(MapUtils.getDistances((long) distance));
                }else{
                    holder.tvDistance.setText("");
                }


                // The description holds the serving line names separated by commas: "1路,12路"
                // yields two BusStationVo objects with only lineName set. split without a limit
                // drops trailing empty strings, so a trailing comma adds no extra entry.
                if(!StringUtils.isEmpty(item.description)){
                    String[] split = item.description.split(",");
                    List <BusStationVo> busStationList = new ArrayList <>();
                    for (int i = 0; i < split.length; i++) {
                        BusStationVo vo = new BusStationVo();
                        vo.lineName = split[i];
                        busStationList.add(vo);
                    }
                    // A fresh layout manager and adapter are set on each bind, so a recycled row
                    // never keeps another stop's lines.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvLineList.setLayoutManager(linearLayoutManager);
                    BusStationLineAdapter busStationLineAdapter = new BusStationLineAdapter(mContext);
                    holder.rvLineList.setAdapter(busStationLineAdapter);
                    busStationLineAdapter.setItems(busStationList);
                }else{
                    // Overrides the VISIBLE set above when there are no lines to show.
                    holder.rvLineList.setVisibility(View.GONE);
                }


                break;
            case TRANSFER_LINE:
                holder.givCar.setVisibility(View.GONE);
                holder.tvBusLineDirection.setVisibility(View.GONE);
                holder.ivLine.setImageResource(R.drawable.ic_line_favorite);
                holder.ivLine.setVisibility(View.VISIBLE);
                holder.ivStation.setVisibility(View.GONE);
                holder.tvStartAndEndStation.setVisibility(View.GONE);
                holder.tvStartAndEndStation.setText(item.description);
                holder.rvLineList.setVisibility(View.GONE);
                holder.tvDistance.setVisibility(View.GONE);
                break;
                // Any type that is not one of the three above is shown as a place with a go-here
                // link.
                default:
                    holder.givCar.setVisibility(View.GONE);
                    holder.tvBusLineDirection.setVisibility(View.GONE);
                    holder.ivLine.setImageResource(R.drawable.ic_favorite_place);
                    holder.ivLine.setVisibility(View.VISIBLE);
                    holder.ivStation.setVisibility(View.GONE);
                    holder.tvStartAndEndStation.setVisibility(View.VISIBLE);
                    // An empty description hides the second line, overriding the VISIBLE just set.
                    if(StringUtils.isEmpty(item.description))
                    {
                        holder.tvStartAndEndStation.setVisibility(View.GONE);
                    }
                    holder.tvStartAndEndStation.setText(item.description);
                    holder.rvLineList.setVisibility(View.GONE);
                    holder.tvDistance.setVisibility(View.GONE);
                    holder.tvToHere.setVisibility(View.VISIBLE);
                    // The listener captures this bind's item; a later bind of a place row replaces
                    // it, so a tap uses that row's current favourite.
                    holder.tvToHere.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The event carries the place's name, coordinates and description with
                            // index 1, and is posted under code 5002 to whichever subscriber
                            // handles that code.
                            BusSearchEventVo vo = new BusSearchEventVo();
                            vo.name = item.name;
                            vo.lat = item.lat;
                            vo.lng = item.lng;
                            vo.index = 1;
                            vo.description=item.description;
                            EventBus.getDefault().post(new EventBusMessage <BusSearchEventVo>(5002, vo));
                        }
                    });
                    break;
        }
    }


    @Override
    public BusLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so RecyclerView can add the view itself.
        View view = mInflater.inflate(R.layout.items_bus_line_favorite, parent, false);
        return new BusLineViewHolder(view);
    }
    /**
     * Its view fields are set and cleared by BusFavoriteAdapter$BusLineViewHolder_ViewBinding.
     */
    public class BusLineViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.giv_car)
        GifImageView givCar;
        @BindView(R.id.tv_bus_line_direction)
        TextView tvBusLineDirection;
        @BindView(R.id.tv_to_here)
        TextView tvToHere;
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
