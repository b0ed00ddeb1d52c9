/*
 * Binds global search results (lines, stations and other places) into swipeable rows whose icon,
 * texts, distance and nested line list depend on each item's type, and routes taps either to a new
 * screen or back to the host Activity. bindItemData first hides every view that only some types
 * use, then the type switch turns on what that type needs, and afterwards the keyword from
 * setKeyword is highlighted in the title and summary. The value passed to setFromWhich decides
 * what a tap does: -1 starts a detail or map screen, and any other value finishes the host
 * Activity, for station and place rows after setting a RESULT_OK intent. Only history lists get
 * swipe-to-delete, which hands the row position to the shared click listener.
 */
package com.zalroria.smbus.core.search.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daimajia.swipe.SwipeLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.BaseSwipeRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.busline.adapter.BusStationLineAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.busline.view.BusLineDetailActivity;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.view.BusStationMapActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GlobalSearchAdapter extends BaseSwipeRecyclerAdapter<SearchInfoSummary, GlobalSearchItemHolder> implements BusinessProperty {
    /**
     * True for the history list, where every row can be swiped open to its delete button; false
     * disables swiping.
     */
    private boolean isHistory;
    /**
     * Highlighted in titles and summaries; null or empty turns highlighting off. Set it before
     * items are bound, because setKeyword does not redraw rows already on screen.
     */
    private String keyword;
    /**
     * Color resource id handed to StringUtils.changeColor for the matched keyword.
     */
    private final static int colorHighlight = R.color.text_search_highlight;
    /**
     * Stays 0 unless setFromWhich is called; only -1 makes taps open new screens, and any other
     * value returns the tap to the host Activity.
     */
    private int mIndex;    //判断从哪个Activity跳入
    /**
     * Current position, read on each bind of a station row for the distance text.
     */
    private LocationInstance location;
    private Activity activity;
    /**
     * Shared by the click handlers; each tap assigns a fresh Intent before filling it.
     */
    private Intent intent;
    public GlobalSearchAdapter(Context mContext, boolean isHistory) {
        super(mContext);
        this.mContext = mContext;
        this.isHistory = isHistory;
        // Throws ClassCastException if the adapter is built with a Context that is not an
        // Activity, such as the application context.
        this.activity = (Activity) mContext;
        this.location = LocationInstance.getInstance(mContext);
    }

    public void setFromWhich(int index){
        this.mIndex = index;
    }


    @Override
    public GlobalSearchItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every type inflates the same layout, and bindItemData adjusts
        // visibility instead.
        View itemView = mInflater.inflate(R.layout.item_global_search, parent, false);
        return new GlobalSearchItemHolder(itemView);
    }

    @Override
    protected void bindItemData(GlobalSearchItemHolder holder, SearchInfoSummary item) {
        // A recycled holder may still be swiped open from the row it showed before, so close it
        // before showing new data.
        if(holder.swipe.getOpenStatus() == SwipeLayout.Status.Open){
            holder.swipe.close();
        }
        // These locals feed the highlight step at the end; the station branch replaces summary
        // with desc.
        String title = item.name;
        String summary = item.summary;
        // Holders are reused across types, so views that only some types show are reset here.
        holder.tvToHere.setVisibility(View.GONE);
        // Likewise the station branch alone shows the distance and the line names.
        holder.tvDistance.setVisibility(View.GONE);
        holder.rv.setVisibility(View.GONE);
        switch (item.type){
            case SearchInfoSummary.SEARCH_ITEM_TYPE_LINE:
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_line);
                holder.tvSummary.setVisibility(View.VISIBLE);
                break;
            case SearchInfoSummary.SEARCH_ITEM_TYPE_STATION:
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_station);
                holder.tvSummary.setVisibility(View.GONE);
                title = item.name;
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_station);
                // summary becomes desc, but tvSummary is hidden again below, so for stations desc
                // appears only as the line chips.
                summary = item.desc;
                holder.tvSummary.setVisibility(View.VISIBLE);
                //计算距离
                double lat = item.lat;
                double lng = item.lng;
                // Coordinates that are zero or negative, on either side, skip the distance text.
                // The permission check further down can still hide it.
                if(location.getLatitude() > 0 && location.getLongitude() > 0 && lat > 0 && lng > 0){
                    //当前位置到所选站点之间的距离
                    float distance = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(location.getLatitude(), location.getLongitude()));
                    // A distance of zero hides the text; otherwise it is truncated to a long
                    // before formatting, e.g. 1234.9 becomes 1234.
                    if(distance > 0) {
                        holder.tvDistance.setVisibility(View.VISIBLE);
                        holder.tvDistance.setText(MapUtils.getDistances((long)distance));
                    }
                    else
                        holder.tvDistance.setVisibility(View.GONE);
                }

                // Even with valid coordinates, missing coarse-location permission or GPS switched
                // off hides the distance.
                if(!SystemUtils.checkPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) || !GPSUtils.isGpsOpen(mContext))
                {
                    holder.tvDistance.setVisibility(View.GONE);
                }
                // The nested line list shows only when desc has text.
                holder.rv.setVisibility(StringUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
                holder.tvSummary.setVisibility(View.GONE);
                String desc = item.desc;
                if(!StringUtils.isEmpty(desc)) {
                    // desc holds line names separated by semicolons: "1;5;K2" gives three chips
                    // named 1, 5 and K2. split drops trailing empty strings, so "1;5;" gives two
                    // chips, but "1;;5" gives an empty middle chip.
                    String[] str = desc.split(";");
                    List<BusStationVo> list = new ArrayList<>();
                    for (int i = 0; i < str.length; i++) {
                        BusStationVo vo = new BusStationVo();
                        vo.lineName = str[i];
                        list.add(vo);
                    }
                    // A new horizontal layout manager and adapter are built on every bind and
                    // replace whatever the recycled holder had.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rv.setLayoutManager(manager);
                    BusStationLineAdapter adapter = new BusStationLineAdapter(mContext);
                    holder.rv.setAdapter(adapter);
                    adapter.setItems(list);
                    // Tapping any chip acts on the station as a whole; the chip's own object and
                    // position are not used.
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object object, int position, View view) {
                            // With -1, open the station map at this station's coordinates, passed
                            // as gcjLat and gcjLng.
                            if (mIndex == -1) {
                                double lat = item.lat;
                                double lng = item.lng;
                                LQBusStationVo busStationVo = new LQBusStationVo();
                                busStationVo.gcjLat = lat;
                                busStationVo.gcjLng = lng;
                                Intent intent = new Intent(mContext, BusStationHomeMapActivity.class);
                                intent.putExtra("LQBusStationVo", busStationVo);
                                mContext.startActivity(intent);
                            } else {
                                // Otherwise return the station's name, coordinates and desc to the
                                // caller as the Activity result.
                                GlobalSearchAdapter.this.intent = new Intent();
                                intent.putExtra("stationOrPlace", item.name);
                                intent.putExtra("lat", item.lat);
                                intent.putExtra("lng", item.lng);
                                intent.putExtra("desc", item.desc);
                                activity.setResult(Activity.RESULT_OK, intent);
                            }
                            // Runs on both paths, so the search screen also closes after it starts
                            // the map screen.
                            activity.finish();
                        }
                    });
                }
                break;
            default:
                // Any type other than line or station is a place: it gets the "to here" button and
                // no summary.
                holder.tvToHere.setVisibility(View.VISIBLE);
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_bus_place);
                holder.tvSummary.setVisibility(View.GONE);
                holder.tvToHere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the place on the default EventBus with code 5002 and index 1
                        // instead of setting a result, then closes the screen, whatever mIndex is.
                        BusSearchEventVo busSearchEventVo = new BusSearchEventVo();
                        busSearchEventVo.name = item.name;
                        busSearchEventVo.lat = item.lat;
                        busSearchEventVo.lng = item.lng;

                        busSearchEventVo.index = 1;
                        busSearchEventVo.description = item.desc;
                        EventBus.getDefault().post(new EventBusMessage<>(5002, busSearchEventVo));
                        activity.finish();
                    }
                });
                break;
        }

        //高亮显示
        if(!StringUtils.isEmpty(title) && !StringUtils.isEmpty(keyword) && title.contains(keyword)){
            // contains is case-sensitive, so only an exact substring match is recolored; otherwise
            // plain text is set.
            holder.tvName.setText(StringUtils.changeColor(mContext,title, keyword, colorHighlight));
        }else {
            holder.tvName.setText(title);
        }
        if(!StringUtils.isEmpty(summary) && !StringUtils.isEmpty(keyword) && summary.contains(keyword)){
            holder.tvSummary.setText(StringUtils.changeColor(mContext, summary, keyword, colorHighlight));
        }else {
            holder.tvSummary.setText(summary);
        }
        // History rows can be swiped open to reveal the delete button.
        if(isHistory){
            holder.swipe.setSwipeEnabled(true);
            // The shared delete listener finds the row through this tag, which is refreshed when
            // the button is clicked.
            holder.btnDelete.setTag(holder.getAdapterPosition());
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(holder.getAdapterPosition());
                    // With no listener registered, the delete click does nothing.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }else {
            holder.swipe.setSwipeEnabled(false);
        }
        // A tap counts only on ACTION_UP while the row is closed, so finishing a swipe or tapping
        // an open row does not navigate.
        holder.swipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP && holder.swipe.getOpenStatus() == SwipeLayout.Status.Close){
                    switch (item.type){
                        case SearchInfoSummary.SEARCH_ITEM_TYPE_LINE:
                            // With -1 a line opens its detail screen with id, name, desc and the
                            // direction derived from upperOrDown; otherwise the screen closes
                            // without a result.
                            if (mIndex == -1) {
                                intent = new Intent(mContext, BusLineDetailActivity.class);
                                intent.putExtra("lineId", item.searchId);
                                intent.putExtra("lineName", item.name);
                                intent.putExtra("desc", item.desc);
                                intent.putExtra("BusDirectionEnum", BusDirectionEnum.fromDirection(item.upperOrDown));
                                mContext.startActivity(intent);
                            } else
                                activity.finish();
                            break;

                        case SearchInfoSummary.SEARCH_ITEM_TYPE_STATION:
                            // Same handling as a chip tap, except that with -1 the search screen
                            // stays open here.
                            if (mIndex == -1) {
                                double lat = item.lat;
                                double lng = item.lng;
                                LQBusStationVo busStationVo = new LQBusStationVo();
                                busStationVo.gcjLat = lat;
                                busStationVo.gcjLng = lng;
                                Intent intent = new Intent(mContext, BusStationHomeMapActivity.class);
                                intent.putExtra("LQBusStationVo", busStationVo);
                                mContext.startActivity(intent);
                            } else {
                                intent = new Intent();
                                intent.putExtra("stationOrPlace", item.name);
                                intent.putExtra("lat", item.lat);
                                intent.putExtra("lng", item.lng);
                                intent.putExtra("desc", item.desc);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                            break;

                        default:
                            // With -1 a place opens the station map screen with its coordinates,
                            // desc and name; otherwise they are returned as the result.
                            if (mIndex == -1) {
                                intent = new Intent(mContext, BusStationMapActivity.class);
                                intent.putExtra("lat", item.lat);
                                intent.putExtra("lng", item.lng);
                                intent.putExtra("desc", item.desc);
                                intent.putExtra("stationOrPlace", item.name);
                                mContext.startActivity(intent);
                            } else {
                                intent = new Intent();
                                intent.putExtra("stationOrPlace", item.name);
                                intent.putExtra("lat", item.lat);
                                intent.putExtra("lng", item.lng);
                                intent.putExtra("desc", item.desc);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                            break;
                    }
                }
                // Returning false leaves the event to the SwipeLayout, so swiping keeps working.
                return false;
            }
        });
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe base class which view in each row is its SwipeLayout.
        return R.id.swipe;
    }

    /**
     * Matches by equals and ignores an item that is not in the list. The index is read before
     * removal so notifyItemRemoved animates the right row; with duplicates only the first match is
     * removed.
     */
    public void removeItem(SearchInfoSummary item) {
        if(itemList.contains(item)){
            int index = itemList.indexOf(item);
            itemList.remove(item);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        SearchInfoSummary item = getItem(position);
        // Using the type as the view type lets RecyclerView reuse holders only between rows of the
        // same type, even though one layout serves all types.
        return item.type;
    }

    /**
     * Returns this so calls can be chained; it does not redraw, so the keyword shows only on rows
     * bound later.
     */
    public GlobalSearchAdapter setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
