/*
 * Binds the stop list of a bus line detail screen, where each item's own viewType picks its row:
 * plain and current stations share the station layout, and any other value uses the line layout.
 * bindItemData first cleans the station name and then styles the row for its type. After that it
 * overrides the station dot at the first and last positions, insets the background line by 15 px
 * at those ends, and shows the bus icon where a bus is present. Bus counts appear only when the
 * amount is above one.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.constant.BusTypeEnum;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.utils.StringchangeUtils;
import com.zalroria.utilsmodule.util.StringUtils;

public class BusLineDetailStationAdapter extends BaseRecyclerAdapter<LQBusStationVo,BusLineDetailBaseHolder> {
    /**
     * These are the values of LQBusStationVo.viewType.
     */
    public static final int ITEM_TYPE_STATION=0;
    /**
     * Neither switch matches ITEM_TYPE_LINE by name; this value reaches the line layout through
     * their default branches.
     */
    public static final int ITEM_TYPE_LINE=1;
    public static final int ITEM_TYPE_CURRENT_STATION=2;


    public BusLineDetailStationAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(BusLineDetailBaseHolder holder, LQBusStationVo item) {
        String stationName="";
        if(!StringUtils.isEmpty(item.name)){
            // Removes the 【BRT】 tag and turns both full-width and ASCII parentheses into the
            // vertical forms ︵ and ︶ before ToSBC, so "人民路(东)" becomes "人民路︵东︶". Items without a
            // name keep an empty string.
            stationName=StringchangeUtils.ToSBC(item.name.replace("【BRT】", "").replace("（", "︵").replace("）", "︶").replace("(","︵").replace(")","︶"));
        }

        // Any other viewType falls to default and is cast to BusLineDetailLineHolder,
        // which matches what onCreateViewHolder builds.
        switch (item.viewType){
            case ITEM_TYPE_STATION:
                BusLineDetailStationHolder busLineDetailStationHolder = (BusLineDetailStationHolder) holder;
                busLineDetailStationHolder.ivStation.setImageResource(R.drawable.ic_station_page_other);
                if (BusTypeEnum.fromType(item.type) == BusTypeEnum.BRT) {
                    busLineDetailStationHolder.ivBrt.setVisibility(View.VISIBLE);
                } else {
                    busLineDetailStationHolder.ivBrt.setVisibility(View.GONE);
                }

                busLineDetailStationHolder.tvStationName.setText(stationName);
                busLineDetailStationHolder.tvStationName.setTextColor(Color.parseColor("#444444"));
                busLineDetailStationHolder.tvStationName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // isMinDistance shows the guide marker; INVISIBLE rather than GONE keeps the row's
                // layout the same either way.
                if(item.isMinDistance){
                    busLineDetailStationHolder.ivBusGuide.setVisibility(View.VISIBLE);
                }else {
                    busLineDetailStationHolder.ivBusGuide.setVisibility(View.INVISIBLE);
                }
                // A count shows only above one: an amount of 3 displays "3辆", while 0 or 1 hides
                // the text but keeps its space.
                if (item.amount > 1) {
                    busLineDetailStationHolder.tvBusNum.setVisibility(View.VISIBLE);
                    busLineDetailStationHolder.tvBusNum.setText(item.amount + "辆");
                } else {
                    busLineDetailStationHolder.tvBusNum.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                BusLineDetailLineHolder busLineDetailLineHolder = (BusLineDetailLineHolder) holder;
                if(item.amount>1){
                    busLineDetailLineHolder.tvBusNum.setVisibility(View.VISIBLE);
                    busLineDetailLineHolder.tvBusNum.setText(item.amount+"辆");
                }else{
                    busLineDetailLineHolder.tvBusNum.setVisibility(View.INVISIBLE);
                }

                break;
            // Same as a plain station, except for the current-stop icon and a larger #fb6479 name
            // at 17 dip instead of grey at 15 dip.
            case ITEM_TYPE_CURRENT_STATION:
                BusLineDetailStationHolder currentBusLineDetailStationHolder = (BusLineDetailStationHolder) holder;
                currentBusLineDetailStationHolder.ivStation.setImageResource(R.drawable.ic_station_page_current);
                if (BusTypeEnum.fromType(item.type) == BusTypeEnum.BRT) {
                    currentBusLineDetailStationHolder.ivBrt.setVisibility(View.VISIBLE);
                } else {
                    currentBusLineDetailStationHolder.ivBrt.setVisibility(View.GONE);
                }
                currentBusLineDetailStationHolder.tvStationName.setText(stationName);
                currentBusLineDetailStationHolder.tvStationName.setTextColor(Color.parseColor("#fb6479"));
                currentBusLineDetailStationHolder.tvStationName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                if(item.isMinDistance){
                    currentBusLineDetailStationHolder.ivBusGuide.setVisibility(View.VISIBLE);
                }else {
                    currentBusLineDetailStationHolder.ivBusGuide.setVisibility(View.INVISIBLE);
                }
                if (item.amount > 1) {
                    currentBusLineDetailStationHolder.tvBusNum.setVisibility(View.VISIBLE);
                    currentBusLineDetailStationHolder.tvBusNum.setText(item.amount + "辆");
                } else {
                    currentBusLineDetailStationHolder.tvBusNum.setVisibility(View.INVISIBLE);
                }

                break;
        }
        //起点圆点
        if (holder.getPosition() == 0) {
            ((BusLineDetailStationHolder) holder).ivStation.setImageResource(R.drawable.ic_bus_line_detail_station_start);
            //终点圆点
        } else {
            // The last row gets the end icon. This check, like the start icon at position 0, runs
            // after the switch, so it replaces the icon set there.
            if (holder.getLayoutPosition() == (getItemCount() - 1)) {
                ((BusLineDetailStationHolder) holder).ivStation.setImageResource(R.drawable.ic_bus_line_detail_station_end);
            }
        }
        if(holder instanceof BusLineDetailStationHolder){
            BusLineDetailStationHolder busLineDetailStationHolder=(BusLineDetailStationHolder)holder;
            // Margins are in pixels and assume the background line sits in a FrameLayout. Every
            // branch assigns both sides, so a recycled row drops the margins from its previous
            // position.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) busLineDetailStationHolder.ivBgLine.getLayoutParams();
            // With a single item, position 0 takes the first branch, so only the left inset
            // applies.
            if (holder.getAdapterPosition() == 0) {
                layoutParams.leftMargin = 15;
                layoutParams.rightMargin = 0;
            } else if (holder.getAdapterPosition() == (getItemCount() - 1)) {
                layoutParams.rightMargin = 15;
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            busLineDetailStationHolder.ivBgLine.setLayoutParams(layoutParams);

            // busHere controls the bus icon for both holder kinds; INVISIBLE keeps its space in
            // the row.
            if (item.busHere) {
                busLineDetailStationHolder.ivBus.setVisibility(View.VISIBLE);
            } else {
                busLineDetailStationHolder.ivBus.setVisibility(View.INVISIBLE);
            }
        }else if(holder instanceof  BusLineDetailLineHolder){
            if (item.busHere) {
                ((BusLineDetailLineHolder) holder).ivBus.setVisibility(View.VISIBLE);
            } else {
                ((BusLineDetailLineHolder) holder).ivBus.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's stored viewType unchanged, so onCreateViewHolder receives exactly the
        // value set on the LQBusStationVo.
        return getItem(position).viewType;
    }

    @Override
    public BusLineDetailBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =null;
        switch (viewType){
            // Both station types share one layout; bindItemData tells them apart by icon and text
            // style.
            case ITEM_TYPE_CURRENT_STATION:
            case ITEM_TYPE_STATION:
                view = mInflater.inflate(R.layout.item_bus_line_detail_station,null);
                return new BusLineDetailStationHolder(view);
            default:
                view = mInflater.inflate(R.layout.item_bus_line_detail_line,null);
                return new BusLineDetailLineHolder(view);

        }
    }
}
