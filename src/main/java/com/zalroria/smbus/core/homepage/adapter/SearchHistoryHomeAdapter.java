/*
 * Shows search-history entries as RecyclerView rows whose look depends on the item type: lines,
 * stations and other places. bindItemData first hides the type-specific views, then the switch
 * sets the icon, summary and extra views, and the name and summary text are written last. Station
 * rows also show a straight-line distance from the user's location and a horizontal list of the
 * lines calling there. Place rows get a button that posts the place on the default EventBus.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.busline.adapter.BusStationLineAdapter;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//搜索页展示的路线，公交站等
public class SearchHistoryHomeAdapter extends BaseRecyclerAdapter<SearchInfoSummary, SearchHistoryHomeAdapter.SearchHistoryHolder> implements BusinessProperty {

    /**
     * Shared LocationInstance, read for the user's position when a station row is bound.
     */
    private LocationInstance location;
    private Activity activity;

    public SearchHistoryHomeAdapter(Context context) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
        location = LocationInstance.getInstance(context);
    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.items_search_histroy_home, parent, false);
        return new SearchHistoryHolder(view);
    }

    @Override
    protected void bindItemData(SearchHistoryHolder holder, final SearchInfoSummary item) {
        // Defaults for the name and summary, which the switch may replace and which are written to
        // the views after it.
        String title = item.name;
        String summary = item.summary;
        // Hidden first because holders are recycled. Only the default branch shows the button
        // again, and only the station branch shows the line list and distance.
        holder.tvToHere.setVisibility(View.GONE);
        holder.rv.setVisibility(View.GONE);
        holder.tvDistance.setVisibility(View.GONE);

        // A line gets the line icon, a station the station icon, and any other type the place icon
        // with a "to here" button.
        switch (item.type) {
            case SearchInfoSummary.SEARCH_ITEM_TYPE_LINE:
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_line);
                // Line rows keep the default summary and show it.
                holder.tvSummary.setVisibility(View.VISIBLE);
                break;
            case SearchInfoSummary.SEARCH_ITEM_TYPE_STATION:
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_station);
                holder.tvSummary.setVisibility(View.GONE);
                title = item.name;
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_station);
                // For stations the summary becomes desc, but tvSummary is hidden again further
                // down, so desc appears through the line list instead.
                summary = item.desc;
                holder.tvSummary.setVisibility(View.VISIBLE);

                double lat = item.lat;
                double lng = item.lng;

                float distance = 0;
                // Distance is computed only when the latitude and longitude of both the user and
                // the station are above zero. Otherwise it stays 0, which the permission check
                // below treats as no distance.
                if (location.getLatitude() > 0 && location.getLongitude() > 0 && lat > 0 && lng > 0) {
                    LatLng stationLatLng = new LatLng(lat, lng);
                    LatLng userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // calculateLineDistance gives a straight-line distance in meters. It is
                    // truncated to whole meters before formatting, e.g. 1234.7 becomes 1234.
                    distance = AMapUtils.calculateLineDistance(stationLatLng, userLatLng);
                    if (distance > 0) {
                        String disanceStr = MapUtils.getDistances((long) distance);
                        holder.tvDistance.setVisibility(View.VISIBLE);
                        holder.tvDistance.setText(disanceStr);
                    } else holder.tvDistance.setVisibility(View.GONE);
                }
                // This check runs after the distance step and overrides its visibility: permission
                // plus GPS plus a computed distance shows the view, otherwise it is hidden.
                if (SystemUtils.checkPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                        GPSUtils.isGpsOpen(mContext) && distance > 0) {
                    holder.tvDistance.setVisibility(View.VISIBLE);
                } else holder.tvDistance.setVisibility(View.GONE);

                holder.rv.setVisibility(StringUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
                // tvSummary is hidden for every station row, whatever desc holds.
                holder.tvSummary.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(item.desc)) {
                    // desc holds line names separated by ';', e.g. "1路;2路" gives two entries. An
                    // empty desc hides the list.
                    String[] lineArray = item.desc.split(";");
                    List<BusStationVo> lineList = new ArrayList<>();
                    for (int i = 0; i < lineArray.length; i++) {
                        BusStationVo vo = new BusStationVo();
                        vo.lineName = lineArray[i];
                        lineList.add(vo);
                    }

                    // A new layout manager and adapter are attached on every bind, so a recycled
                    // row never shows the lines of its previous item.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rv.setLayoutManager(linearLayoutManager);
                    BusStationLineAdapter stationLineAdapter = new BusStationLineAdapter(mContext);
                    holder.rv.setAdapter(stationLineAdapter);
                    stationLineAdapter.setItems(lineList);
                    stationLineAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object data, int position, View view) {
                            String desc = item.desc;
                            LQBusStationVo busStationVo = new LQBusStationVo();
                            busStationVo.gcjLat = item.lat;
                            busStationVo.gcjLng = item.lng;
                            Intent intent = new Intent(mContext, BusStationHomeMapActivity.class);
                            intent.putExtra("LQBusStationVo", busStationVo);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            default:
                holder.tvToHere.setVisibility(View.VISIBLE);
                holder.ivSearchResult.setImageResource(R.drawable.ic_search_bus_place);
                holder.tvSummary.setVisibility(View.GONE);

                // The listener is set on each bind, replacing the one from a recycled row's
                // previous item.
                holder.tvToHere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts the place's name, coordinates and desc with index 1 to the default
                        // EventBus, wrapped in an EventBusMessage with code 5002. Any subscriber
                        // for that message handles it.
                        BusSearchEventVo vo = new BusSearchEventVo();
                        vo.name = item.name;
                        vo.lat = item.lat;
                        vo.lng = item.lng;
                        vo.index = 1;
                        vo.description = item.desc;
                        EventBusMessage<BusSearchEventVo> message = new EventBusMessage<>(5002, vo);
                        EventBus.getDefault().post(message);
                    }
                });
                break;
        }

        // Written after the switch, so station rows also get desc as tvSummary text, although that
        // view is hidden.
        holder.tvName.setText(title);
        holder.tvSummary.setText(summary);
    }

    class SearchHistoryHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_to_here)
        public TextView tvToHere;
        @BindView(R.id.tv_search_result_name)
        public TextView tvName;
        @BindView(R.id.tv_search_result_summary)
        public TextView tvSummary;
        @BindView(R.id.tv_distance)
        public TextView tvDistance;
        @BindView(R.id.iv_search_result)
        public ImageView ivSearchResult;
        @BindView(R.id.rv_line_list)
        public RecyclerView rv;

        public SearchHistoryHolder(View view) {
            super(view);
        }
    }
}
