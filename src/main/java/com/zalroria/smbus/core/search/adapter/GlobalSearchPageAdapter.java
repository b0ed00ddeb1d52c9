/*
 * Binds route-search results into swipeable list rows, choosing the icon, summary and actions by
 * the item's type. Station rows show the straight-line distance from the current location and a
 * horizontal list of the lines that stop there. Place rows offer a "to here" button that posts an
 * event bus message. Name and summary text are highlighted where they contain the current keyword.
 * The setters change state that is read during binding or at click time, and every click path
 * casts mContext to Activity, so the adapter must be built with an Activity context.
 */
package com.zalroria.smbus.core.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.BaseSwipeRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.adapter.BusStationLineAdapter;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;
import com.zalroria.smbus.core.constant.BusSearchTypeEnum;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.utilsmodule.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GlobalSearchPageAdapter extends BaseSwipeRecyclerAdapter<RouteQuerySearchResultVo, GlobalSearchItemHolder>{

    /**
     * Shared location singleton, read on every station bind to compute the distance.
     */
    private LocationInstance location;

    private static final int colorHighlight = R.color.text_search_highlight;
    /**
     * Read when a line chip is clicked, not during binding, so changing it takes effect without a
     * rebind. -1 opens the station map; any other value, including the default 0, returns the
     * station as an activity result.
     */
    private int mIndex;

    /**
     * Fixed at construction; when true, each row enables swipe-to-delete.
     */
    private final boolean isHistory;
    private boolean mCanShow;
    private String keyword;

    public GlobalSearchPageAdapter(Context context, boolean isHistory){
        super(context);
        location = LocationInstance.getInstance(context);
        this.isHistory = isHistory;
    }

    public void setFromWhich(int index){
        mIndex = index;
    }

    /**
     * Rebinds all rows because a station row's final distance visibility is decided only by this
     * flag.
     */
    public void setCanShowDistance(boolean canShow){
        mCanShow = canShow;
        notifyDataSetChanged();
    }

    /**
     * No rebind here, so highlighting only changes on rows bound after the call.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    protected void bindItemData(GlobalSearchItemHolder holder, final RouteQuerySearchResultVo item) {
        String name ,desc;
        // Whole metres become kilometres with at most two decimals and no trailing zeros, e.g.
        // 1530 m gives "1.53km" and 2000 m gives "2km".
        DecimalFormat df = new DecimalFormat("##.##");
        // Holders are recycled, so these are hidden first. Only the place branch shows the first
        // again, and only the station branch the distance.
        holder.tvToHere.setVisibility(View.GONE);
        holder.tvDistance.setVisibility(View.GONE);
        switch (BusSearchTypeEnum.fromType(item.type)){
            case BUS_STATION:
                name = item.name;
                //这里最后想展示车站名
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_station);
                desc = item.desc;
                holder.tvSummary.setVisibility(View.VISIBLE);
                double startLat = item.gcjLat;
                double startLng = item.gcjLng;
                holder.tvDistance.setText("");
                // A zero or negative coordinate on either the device or the station side skips the
                // calculation, leaving the text cleared to "".
                if (location.getLatitude() > 0 && location.getLongitude() > 0 && startLat > 0 && startLng > 0){
                    float distance = AMapUtils.calculateLineDistance(new LatLng(startLat, startLng), new LatLng(location.getLatitude(), location.getLongitude()));
                    if (distance > 0){
                        holder.tvDistance.setVisibility(View.VISIBLE);
                        holder.tvDistance.setText(df.format(distance * 0.001) + "km");
                    }else {
                        holder.tvDistance.setVisibility(View.GONE);
                    }
                }
                // This overrides whatever the distance block decided, so with the flag on the row
                // shows even when the text is empty.
                if (mCanShow){
                    holder.tvDistance.setVisibility(View.VISIBLE);
                }else {
                    holder.tvDistance.setVisibility(View.GONE);
                }
                holder.rv.setVisibility(StringUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
                holder.tvSummary.setVisibility(View.GONE);
                // A desc of "A;B" becomes two entries whose lineName is "A" and "B". Each bind
                // builds a new layout manager and adapter for the nested list, so a recycled
                // holder never keeps another item's lines.
                if (!StringUtils.isEmpty(item.desc)){
                    String[] lineNames = item.desc.split(";");
                    List<BusStationVo> lineNameList = new ArrayList<>();
                    for (int i = 0; i < lineNames.length;i++){
                        BusStationVo stationVo = new BusStationVo();
                        stationVo.lineName = lineNames[i];
                        lineNameList.add(stationVo);
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rv.setLayoutManager(manager);
                    BusStationLineAdapter mBusStationAdapter = new BusStationLineAdapter(mContext);
                    holder.rv.setAdapter(mBusStationAdapter);
                    mBusStationAdapter.setItems(lineNameList);
                    mBusStationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object data, int position, View view) {
                            // The item is captured from the bind, so the click always acts on the
                            // row's own station, while mIndex is read at click time.
                            if (mIndex != -1){
                                Intent intent = new Intent();
                                intent.putExtra("stationOrPlace", item.name);
                                intent.putExtra("lat", item.gcjLat);
                                intent.putExtra("lng", item.gcjLng);
                                intent.putExtra("desc", item.desc);
                                ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                            }else {
                                String desc = item.desc;
                                int upperOrDown = mIndex;
                                LQBusStationVo stationVo = new LQBusStationVo();
                                stationVo.gcjLat = item.gcjLat;
                                stationVo.gcjLng = item.gcjLng;
                                Intent intent = new Intent(mContext, BusStationHomeMapActivity.class);
                                intent.putExtra("LQBusStationVo", stationVo);
                                mContext.startActivity(intent);
                            }
                            SearchInfoSummary infoSummary = new SearchInfoSummary();
                            infoSummary.searchId = item.id;
                            infoSummary.name = item.name;
                            infoSummary.lat = item.gcjLat;
                            infoSummary.lng = item.gcjLng;
                            infoSummary.type = item.type;
                            infoSummary.desc = item.desc;
                            infoSummary.summary = item.desc;
                            infoSummary.upperOrDown = item.upperOrDown;
                            ((Activity)mContext).finish();
                        }
                    });
                }
                break;
            case BUS_LINE:
                name = item.name;
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_line);
                desc = item.desc;
                holder.tvSummary.setVisibility(View.VISIBLE);
                holder.rv.setVisibility(View.GONE);
                break;
            default:
                name = item.name;
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_bus_place);
                // Removing "[]" first means a desc of "[]" counts as empty and shows the
                // placeholder. item.desc must be non-null in this branch because replace is called
                // on it directly.
                if (StringUtils.isEmpty(item.desc.replace("[]",""))){
                    desc = "暂无信息";
                }else {
                    desc = item.desc;
                }
                holder.tvSummary.setVisibility(View.VISIBLE);
                holder.rv.setVisibility(View.GONE);
                holder.tvToHere.setVisibility(View.VISIBLE);
                holder.tvToHere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusSearchEventVo eventVo = new BusSearchEventVo();
                        eventVo.name = item.name;
                        eventVo.lat = item.gcjLat;
                        eventVo.lng = item.gcjLng;
                        eventVo.index = 1;//默认为1
                        eventVo.description = item.desc;
                        // 5002 is the message code subscribers match on; the activity then
                        // finishes whether or not anyone handled the event.
                        EventBus.getDefault().post(new EventBusMessage<>(5002, eventVo));
                        ((Activity)mContext).finish();
                    }
                });
                break;
        }
        // Keyword highlighting applies only when both strings are non-empty and the name contains
        // the keyword as an exact substring.
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(keyword) && name.contains(keyword)){
                holder.tvName.setText(StringUtils.changeColor(mContext,name,keyword,colorHighlight));
        }else {
            holder.tvName.setText(name);
        }
        // Covers station rows too, although their summary view was hidden above.
        if (StringUtils.isEmpty(desc)){
            holder.tvSummary.setText("暂无信息");
        }else {
            if (!StringUtils.isEmpty(keyword) && desc.contains(keyword)){
                holder.tvSummary.setText(StringUtils.changeColor(mContext,desc,keyword,colorHighlight));
            }else {
                holder.tvSummary.setText(desc);
            }
        }
        if (isHistory){
            //历史查询需要滑动删除
            holder.swipe.setSwipeEnabled(true);
            // The position is captured at bind time, and the inherited mOnClickListener receives
            // the button carrying it as its tag.
            holder.btnDelete.setTag(holder.getAdapterPosition());
            holder.btnDelete.setOnClickListener(mOnClickListener);
        }else {
            holder.swipe.setSwipeEnabled(false);
        }
    }


    /**
     * Every type inflates the same layout, so viewType is not used here.
     */
    @Override
    public GlobalSearchItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_global_search,parent,false);
        return new GlobalSearchItemHolder(view);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which matches the holder's swipe view.
        return R.id.swipe;
    }

    @Override
    public int getItemViewType(int position) {
        RouteQuerySearchResultVo item = getItem(position);
        // The raw type value is used as the view type, so the recycler pools holders per search
        // type.
        return item.type;
    }
}
