/*
 * Fills the station rows of a bus line's detail list from LQBusStationVo items. Each item's
 * viewType picks how the row is filled: a normal station, the user's current station, or a
 * connector row that hides the station info. Then shared steps run in order for every row: the
 * first and last stations get their own icons, the line pieces at the two ends are hidden, and the
 * bus marker, the bus-type image and the metro tags are shown or hidden. setmIsHorizonView should
 * be called before rows are bound, because it decides how station names are rewritten.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.constant.BusTypeEnum;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.utils.StringchangeUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * 公交线路详情
 */

public class BusLineDetailStationNewAdapter extends BaseRecyclerAdapter<LQBusStationVo, BusLineDetailStationNewHolder> {
    /**
     * This flag starts as true, so station names are rewritten for horizontal display unless a
     * caller turns it off.
     */
    private boolean mIsHorizonView = true;

    /**
     * These values match LQBusStationVo.viewType, and getItemViewType returns that field directly.
     */
    public static final int ITEM_TYPE_STATION = 0;//站点
    public static final int ITEM_TYPE_LINE = 1;//分割线
    public static final int ITEM_TYPE_CURRENT_STATION = 2;//我的位置

    public BusLineDetailStationNewAdapter(Context context) {
        super(context);
    }

    public void setmIsHorizonView(boolean mIsHorizonView) {
        this.mIsHorizonView = mIsHorizonView;
    }

    @Override
    protected void bindItemData(BusLineDetailStationNewHolder viewHolder, LQBusStationVo itemModel) {
        // The name is rewritten once, before the switch, so both station branches show the same
        // text.
        String stationName = transferStationName(itemModel.name, mIsHorizonView);
        switch (itemModel.viewType){
            case ITEM_TYPE_STATION:
                viewHolder.linStationInfo.setVisibility(View.VISIBLE);
                viewHolder.ivStation.setImageResource(R.drawable.ic_station_page_other);
                setStationSign(itemModel.type, viewHolder.ivBrt);//站名前标记
                setStationName(stationName, viewHolder.tvStationName, false);//站名
                setMinDistanceSign(itemModel.isMinDistance, viewHolder.ivBusGuide);//最近站标记
                setBusNumSign(itemModel.amount, viewHolder.tvBusNum);//车辆数
                break;
            case ITEM_TYPE_CURRENT_STATION:
                viewHolder.linStationInfo.setVisibility(View.VISIBLE);
                viewHolder.ivStation.setImageResource(R.drawable.ic_station_page_current);
                setStationSign(itemModel.type, viewHolder.ivBrt);//站名前标记
                setStationName(stationName, viewHolder.tvStationName, true);//站名
                setMinDistanceSign(itemModel.isMinDistance, viewHolder.ivBusGuide);//最近站标记
                setBusNumSign(itemModel.amount, viewHolder.tvBusNum);//车辆数
                break;
            // ITEM_TYPE_LINE and any unknown viewType hide the station info, but they still update
            // the bus count.
            default:
                viewHolder.linStationInfo.setVisibility(View.GONE);
                setBusNumSign(itemModel.amount, viewHolder.tvBusNum);//车辆数
        }

        // This runs after the switch, so the start and end icons replace whichever icon the
        // viewType set. In a one-item list, position 0 matches first, so that item gets the start
        // icon.
        if (viewHolder.getPosition() == 0) {
            //首站
            viewHolder.ivStation.setImageResource(R.drawable.ic_bus_line_detail_station_start);
        } else if (viewHolder.getLayoutPosition() == getItemCount() - 1) {
            //尾站
            viewHolder.ivStation.setImageResource(R.drawable.ic_bus_line_detail_station_end);
        }

        //画线
        if (viewHolder.getAdapterPosition() == 0) {

            // The first row has no line piece before it. For example, in a 5-item list, position 0
            // shows only the end piece, position 4 shows only the start piece, and positions 1 to
            // 3 show both.
            viewHolder.ivLineStart.setVisibility(View.INVISIBLE);
            viewHolder.ivLineEnd.setVisibility(View.VISIBLE);
        } else if (viewHolder.getAdapterPosition() == getItemCount() - 1) {

            viewHolder.ivLineStart.setVisibility(View.VISIBLE);
            viewHolder.ivLineEnd.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivLineStart.setVisibility(View.VISIBLE);
            viewHolder.ivLineEnd.setVisibility(View.VISIBLE);
        }

        //车标志
        showBusSign(itemModel.busHere, viewHolder.ivBus);
        //车类型
        if (!StringUtils.isEmpty(itemModel.scheduleDescImgUrl)) {
            // Every branch sets visibility, so a recycled row never keeps the image state of the
            // previous item.
            viewHolder.ivBusType.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(itemModel.scheduleDescImgUrl).fit().into(viewHolder.ivBusType);
        }else {
            // INVISIBLE keeps the image's space, so rows line up whether or not they have a
            // bus-type image.
            viewHolder.ivBusType.setVisibility(View.INVISIBLE);
        }

        //地铁标志
        if(itemModel.tagPicUrlList!=null && itemModel.tagPicUrlList.size()>0){
            // Each bind creates a new StationMetroLabelAdapter and layout manager for this row's
            // tag list.
            viewHolder.rvMetro.setVisibility(View.VISIBLE);
            StationMetroLabelAdapter adapter = new StationMetroLabelAdapter(mContext);
            viewHolder.rvMetro.setAdapter(adapter);
            viewHolder.rvMetro.setLayoutManager(new LinearLayoutManager(mContext));
            adapter.setItems(itemModel.tagPicUrlList);
        }else{
            // GONE removes the tag list from the layout, so rows without tags take less space.
            viewHolder.rvMetro.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getItem(position) must return an item here, and the adapter uses its viewType field with
        // no other mapping.
        return getItem(position).viewType;
    }


    @Override
    public BusLineDetailStationNewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every viewType uses the same layout. The inflater gets a null parent, so the layout
            // parameters from the row's root are not applied against the list.
            View view = mInflater.inflate(R.layout.item_bus_line_detail_station_new, null);
            return new BusLineDetailStationNewHolder(view);
    }

    /**
     * 站点名横向展示时，处理括号
     */
    private String transferStationName(String old, boolean isHorizonView) {
        // An empty name, or any name in vertical mode, is returned unchanged.
        String stationName = old;
        if (isHorizonView && !StringUtils.isEmpty(stationName)) {
            // The "【BRT】" text is removed, and both full-width and half-width parentheses become
            // vertical presentation brackets. For example, "A(B)" becomes "A︵B︶" before ToSBC runs
            // on the result.
            stationName = StringchangeUtils.ToSBC(stationName.replace("【BRT】", "").replace("（", "︵").replace("）", "︶")
                    .replace("(", "︵").replace(")", "︶"));
        }
        return stationName;
    }

    /**
     * 设置站点标识：brt标志
     */
    private void setStationSign(String stationType, ImageView ivSign) {
        // Only the BRT result shows the icon. Every other type returned by fromType hides it with
        // GONE, so the name moves into that space.
        switch (BusTypeEnum.fromType(stationType)) {
            case BRT:
                ivSign.setImageResource(R.drawable.ic_brt);
                ivSign.setVisibility(View.VISIBLE);
                break;
            default:
                ivSign.setVisibility(View.GONE);
        }
    }

    /**
     * 设置站点标识:是否为最近站
     */
    private void setMinDistanceSign(boolean isMinDistance, ImageView ivSign) {
        if (isMinDistance) {
            ivSign.setVisibility(View.VISIBLE);
        } else {
            ivSign.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置站名字体大小和颜色
     */
    private void setStationName(String stationName, TextView tvStationName, boolean isCurrentStation) {
        tvStationName.setText(stationName);
        if (isCurrentStation) {
            // The current station stands out with its own colour and a 17sp size. All other
            // stations use 15sp.
            tvStationName.setTextColor(Color.parseColor("#fb6479"));
            tvStationName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            tvStationName.setTextColor(Color.parseColor("#444444"));
            tvStationName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    /**
     * 显示/隐藏公交图标
     */
    private void showBusSign(boolean busHere, ImageView ivSign) {
        if (busHere) {
            ivSign.setVisibility(View.VISIBLE);
        } else {
            ivSign.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示/隐藏公交数量
     */
    private void setBusNumSign(int busAmount, TextView tvBusNum) {
        // The count appears only for more than one bus. For example, 3 shows "3辆", while 0 or 1
        // hides the text and keeps its space.
        if (busAmount > 1) {
            tvBusNum.setVisibility(View.VISIBLE);
            tvBusNum.setText(busAmount + "辆");
        } else {
            tvBusNum.setVisibility(View.INVISIBLE);
        }
    }
}
