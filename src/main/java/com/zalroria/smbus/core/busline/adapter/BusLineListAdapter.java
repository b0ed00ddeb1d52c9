/*
 * Fills each row of a list of buses on a line from LqBusLocationVo items: the plate number, a
 * status text, the remaining time and distance, and a bus-type image. bindItemData first builds a
 * combined time and distance text. The status branch then picks the status label and colour and
 * decides whether that text is shown. onCreateViewHolder inflates the row, and the nested
 * ViewHolder's fields are filled by its binding class.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.utilsmodule.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * 线路列表
 */

public class BusLineListAdapter extends BaseRecyclerAdapter<LqBusLocationVo, BusLineListAdapter.ViewHolder> {

    public BusLineListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder viewHolder, LqBusLocationVo itemModel) {
        //车牌编号
        viewHolder.tvBusNo.setText(itemModel.plateNo);

        //行车时间/距离，都没有时为空
        String timeDistance = "";
        // Four cases are possible. Both values give, for example, "5 min / 2 km". Either value
        // alone is used as it is. When both are empty, the text stays empty.
        if (!StringUtils.isEmpty(itemModel.remainingTime) && !StringUtils.isEmpty(itemModel.remainingDistance)) {
            //有行车时间，有行车距离
            timeDistance = itemModel.remainingTime + " / " + itemModel.remainingDistance;
        } else if (!StringUtils.isEmpty(itemModel.remainingTime) && StringUtils.isEmpty(itemModel.remainingDistance)) {
            //有行车时间，无行车距离
            timeDistance = itemModel.remainingTime;
        } else if (StringUtils.isEmpty(itemModel.remainingTime) && !StringUtils.isEmpty(itemModel.remainingDistance)) {
            //无行车时间，有行车距离
            timeDistance = itemModel.remainingDistance;
        }
        // An empty text is not written. Every status branch below hides the view when the text is
        // empty, so text left over from a recycled row does not show.
        if(!StringUtils.isEmpty(timeDistance)){
            viewHolder.tvTimeDistance.setText(timeDistance);
        }
        //站点状态
        if (itemModel.distanceStation == 1 && !TextUtils.equals(itemModel.inOrOut, "0")) {
            //即将到站
            viewHolder.tvBusStatus.setText("即将到站");
            // This branch runs when the bus is one stop away and inOrOut is not "0". That includes
            // a null inOrOut, because TextUtils.equals(null, "0") is false.
            viewHolder.tvBusStatus.setTextColor(Color.parseColor("#fc6a5f"));
            if (!StringUtils.isEmpty(timeDistance)) {
                viewHolder.tvTimeDistance.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTimeDistance.setVisibility(View.GONE);
            }
        } else if (itemModel.distanceStation == 0 && TextUtils.equals(itemModel.inOrOut, "0")) {
            //已到站
            viewHolder.tvBusStatus.setText("已到站");
            // This branch needs both zero stops and inOrOut equal to "0". A bus at 0 stops with
            // inOrOut "1" falls through to the count branch and shows "0站".
            viewHolder.tvBusStatus.setTextColor(Color.parseColor("#fc6a5f"));
            viewHolder.tvTimeDistance.setVisibility(View.GONE);
        } else {
            //还剩xxx站
            viewHolder.tvBusStatus.setText(itemModel.distanceStation + "站");
            // This is the fallback for every other pair of values. For example, 1 stop with
            // inOrOut "0" shows "1站" in the normal colour.
            viewHolder.tvBusStatus.setTextColor(Color.parseColor("#444444"));
            if (!StringUtils.isEmpty(timeDistance)) {
                viewHolder.tvTimeDistance.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTimeDistance.setVisibility(View.GONE);
            }
        }

        //车类型
        if(!StringUtils.isEmpty(itemModel.scheduleDescImgUrl)){
            viewHolder.ivBusType.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(itemModel.scheduleDescImgUrl).into(viewHolder.ivBusType);
        }else{
            // INVISIBLE keeps the image's space, so the other views in the row stay in place when
            // there is no image URL.
            viewHolder.ivBusType.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate is given no root, so the row's layout parameters come from the list when
        // the row is added.
        View view = View.inflate(mContext, R.layout.items_bus_line_list, null);
        return new ViewHolder(view);
    }

    /**
     * The fields are filled by BusLineListAdapter$ViewHolder_ViewBinding using the ids declared
     * here.
     */
    public static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_bus_no)
        TextView tvBusNo;//车牌号
        @BindView(R.id.tv_bus_status)
        TextView tvBusStatus;//车状态
        @BindView(R.id.iv_bus_type)
        ImageView ivBusType;//车类型
        @BindView(R.id.tv_time_distance)
        TextView tvTimeDistance;//行驶时间|距离


        public ViewHolder(View view) {
            super(view);
        }
    }
}
