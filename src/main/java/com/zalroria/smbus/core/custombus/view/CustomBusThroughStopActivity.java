/*
 * Shows every stop of one custom-bus line on a map, with a sliding bottom panel that holds the
 * line summary and the stop list. initData reads the LineStationInfoVo extra, fills the panel and
 * the adapter, and asks the presenter for the line's map track. The view callbacks showBusStation
 * and showPolyline then draw the markers and the route, and showBusStation fills the four bounds
 * fields. The scroll listener reuses those bounds to refit the camera whenever the panel exits or
 * opens. Tapping a stop in the list or a stop's name label opens MbsStationDetailActivity, and
 * name labels are shown only at zoom 16 or more.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.bussearch.constant.TransferStatusEnum;
import com.zalroria.smbus.core.custombus.adapter.ThroughStopAdapter;
import com.zalroria.smbus.core.custombus.constant.CBTimePeriodTypeEnum;
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICBThroughStopContrast;
import com.zalroria.smbus.core.custombus.presenter.CBThroughStopPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.view.MbsStationDetailActivity;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.NavigationBarUtil;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomBusThroughStopActivity extends BusBaseAMapSimpleActivity<ICBThroughStopContrast.Presenter>
        implements ICBThroughStopContrast.View {

    /**
     * 底部弹窗布局
     */
    @BindView(R.id.rv)
    ContentRecyclerView rv;
    @BindView(R.id.tv_schedule_title)
    TextView tvScheduleTitle;
    @BindView(R.id.tv_line_start)
    TextView tvLineStart;
    @BindView(R.id.tv_line_end)
    TextView tvLineEnd;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;

    @BindView(R.id.rel_layout)
    RelativeLayout relLayout;
    private BottomSheetBehavior<RelativeLayout> bottomSheetBehavior;

    private ThroughStopAdapter adapter;

    /**
     * Running bounding box of the stops, grown by showBusStation and never reset, so a second call
     * widens it. The top values start at 0 and the bottom values at Double.MAX_VALUE, so the first
     * stop replaces both. For example, stops (30.1, 120.2) and (30.3, 120.0) give top (30.3,
     * 120.2) and bottom (30.1, 120.0). A coordinate of 0 or less can never raise a top value, and
     * the camera code then skips fitting.
     */
    Double topLat = 0.0d;
    Double topLng = 0.0d;
    Double bottomLat = Double.MAX_VALUE;
    Double bottomLng = Double.MAX_VALUE;

    /**
     * 默认中心点
     */
    private LatLng defaultLatLng = LocationInstance.DEFAULT_LATLNG;
    /**
     * polyline纹理
     */
    BitmapDescriptor polyLineBg = BitmapDescriptorFactory.fromAsset("a1.png");
    /**
     * 站点list
     */
    private List<Marker> stationNameList = new ArrayList<>();

    /**
     * 获取屏幕宽高
     */
    private float height;
    /**
     * Height in px of the opened panel; height minus tempHeight is the bottom padding that keeps
     * the fitted route above the panel.
     */
    private float tempHeight;
    /**
     * 跳转参数
     */
    private Intent intent;
    /**
     * 线路id
     */
    private String lineId;

    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;

    BusBaseToolbar mToolbar;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_bus_through_stop);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("全部站点");

        // initData calls queryLineMapTrack, so the presenter must exist before it runs; the camera
        // starts at the default point at zoom 15 until the stops arrive.
        presenter = new CBThroughStopPresenter(this);
        updateViewPosition(defaultLatLng, 15);

        initScrollLayout();

        rv.setLayoutManager(new LinearLayoutManager(activity()));
        adapter = new ThroughStopAdapter(activity());
        rv.setAdapter(adapter);
        // Copies the tapped stop into an MbsStationInfo, mapping the same fields as the marker
        // click handler, and passes it under the key "MbsStationInfo".
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position, View view) {
                CustomStationVo vo = (CustomStationVo) o;
                MbsStationInfo mbsStationInfo = new MbsStationInfo();
                mbsStationInfo.stationIds = vo.stationId;
                mbsStationInfo.stationName = vo.stationName;
                mbsStationInfo.lat = vo.lat;
                mbsStationInfo.lng = vo.lng;
                mbsStationInfo.imgUrl = vo.imgUrl;
                mbsStationInfo.address = vo.address;
                intent = new Intent(activity(), MbsStationDetailActivity.class);
                intent.putExtra("MbsStationInfo", mbsStationInfo);
                startActivity(intent);
            }
        });

        // Full window height in px, the base for the bottom padding of height minus tempHeight
        // when the camera fits the stops.
        height = ScreenUtils.getWindowHeight(activity());
    }

    @Override
    public void initMap() {
        super.initMap();

        // 站点
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers from setStationName carry an object, so start, end and stop-icon
                // markers do nothing here.
                CustomStationVo vo = (CustomStationVo) marker.getObject();
                // 只有站名marker携带站点对象
                if (vo == null) {
                    return false;
                }
                MbsStationInfo mbsStationInfo = new MbsStationInfo();
                mbsStationInfo.stationIds = vo.stationId;
                mbsStationInfo.stationName = vo.stationName;
                mbsStationInfo.lat = vo.lat;
                mbsStationInfo.lng = vo.lng;
                mbsStationInfo.imgUrl = vo.imgUrl;
                mbsStationInfo.address = vo.address;
                intent = new Intent(activity(), MbsStationDetailActivity.class);
                intent.putExtra("MbsStationInfo", mbsStationInfo);
                startActivity(intent);
                return false;
            }
        });

        // 监听缩放
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // 监听缩放结束回调
                for (Marker marker : stationNameList) {
                    // Runs only when a camera move ends, comparing against a zoom of 16. At the
                    // initial zoom of 15 the labels stay hidden, and labels added later start
                    // hidden from setStationName.
                    if (cameraPosition.zoom >= 16f) {
                        marker.setVisible(true);
                    } else {
                        marker.setVisible(false);
                    }
                }
            }
        });
    }

    /**
     * 地图滑动控件
     */
    private void initScrollLayout() {
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // With gesture navigation the navigation bar height is taken off the open height and the
        // exit offset, and added to the max offset. Without it, the plain values are used: 346 dp
        // open, 142 dp exit, and window height minus 204 dp max.
        boolean alway = NavigationBarUtil.navigationGestureEnabled(this);
        if (alway) {
            tempHeight = ScreenUtils.dpToPx(CustomBusThroughStopActivity.this, 346) - NavigationBarUtil.getNavigationBarHeight(CustomBusThroughStopActivity.this);
            mScrollLayout.setExitOffset((int) ScreenUtils.dpToPx(CustomBusThroughStopActivity.this, 142) - NavigationBarUtil.getNavigationBarHeight(CustomBusThroughStopActivity.this));
            mScrollLayout.setMaxOffset((int) (ScreenUtils.getWindowHeight(CustomBusThroughStopActivity.this) - ScreenUtils.dpToPx(CustomBusThroughStopActivity.this, 204) + NavigationBarUtil.getNavigationBarHeight(CustomBusThroughStopActivity.this)));
        } else {
            tempHeight = (int) ScreenUtils.dpToPx(CustomBusThroughStopActivity.this, 346);
            mScrollLayout.setExitOffset(ScreenUtils.dpToPxInt(activity(), 142));
            mScrollLayout.setMaxOffset((int) (ScreenUtils.getWindowHeight(CustomBusThroughStopActivity.this) - ScreenUtils.dpToPx(CustomBusThroughStopActivity.this, 204)));
        }
        // The minimum offset is 10 dp, and the panel starts opened.
        mScrollLayout.setMinOffset(ScreenUtils.dpToPxInt(activity(), 10));
        mScrollLayout.setToOpen();
    }

    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {

        float h = 255;

        @Override
        public void onScrollProgressChanged(final float currentProgress) {
            // Background alpha is 255 minus 255 times the progress, clamped. For example, progress
            // 0.4 gives h = 102 and alpha 153, and progress 1 or more makes it fully transparent.
            // A negative progress leaves the alpha unchanged.
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    h = 255;
                } else if (precent < 0) {
                    h = 0;
                } else {
                    h = precent;
                }
                mScrollLayout.getBackground().setAlpha(255 - (int) h);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            // Before any station has been read the bounds are not known yet, so the camera stays.
            if (topLat <= 0 || topLng <= 0) {
                return;
            }
            // On EXIT the bounds are built with factor 0.3 and 300 px padding over the whole map.
            // On OPENED they use factor 1.1 and a rect whose bottom padding is height minus
            // tempHeight, matching the fit done in showBusStation.
            switch (currentStatus) {
                case EXIT:
                    LatLngBounds bound = MapUtils.createBounds(topLat, topLng, bottomLat, bottomLng, 0.3f);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, 300), 1000, null);
                    break;
                case OPENED:
                    LatLngBounds bounds = MapUtils.createBounds(topLat, topLng, bottomLat, bottomLng, 1.1f);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 50, (int) (height - tempHeight)), 1000, null);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    @Override
    protected void initData() {

        // Expects a Serializable LineStationInfoVo under "lineStationInfoVo"; all the panel text
        // comes from it.
        LineStationInfoVo lineStationInfoVo = (LineStationInfoVo) getIntent().getSerializableExtra("lineStationInfoVo");
        // 详情底部
        tvScheduleTitle.setText(lineStationInfoVo.lineName);
        tvLineStart.setText(lineStationInfoVo.startStationName);
        tvLineEnd.setText(lineStationInfoVo.endStationName);
        // Shows 0 stops when stationList is null.
        tvContent.setText("途经点(共" + (lineStationInfoVo.stationList == null ? 0 : lineStationInfoVo.stationList.size()) + "站)");
        lineId = lineStationInfoVo.lineId;

        // Any timePeriodType other than MORNING gets the "晚" prefix, and serviceTime is shown as
        // HH:mm.
        if (lineStationInfoVo.timePeriodType == CBTimePeriodTypeEnum.MORNING.state) {
            tvSchedule.setText("早" + TimeUtils.getTime(lineStationInfoVo.serviceTime, new SimpleDateFormat("HH:mm")) + "发");
        } else {
            tvSchedule.setText("晚" + TimeUtils.getTime(lineStationInfoVo.serviceTime, new SimpleDateFormat("HH:mm")) + "发");
        }

        // An empty or null list leaves the adapter without items.
        if (lineStationInfoVo.stationList != null && lineStationInfoVo.stationList.size() > 0) {

            adapter.setItems(lineStationInfoVo.stationList);
        }

        // The track is requested only when lineId is non-empty; showBusStation and showPolyline
        // below draw the map data.
        if (presenter != null && !StringUtils.isEmpty(lineId)) {
            presenter.queryLineMapTrack(lineStationInfoVo.lineId);
        }

    }

    @Override
    public void showBusStation(List<CustomStationVo> customStationVos) {
        // count is the 1-based position, so the first stop is marked START_STATION, the last
        // END_STATION and the rest DEFAULT. With 3 stops that gives START, DEFAULT, END. A single
        // stop takes the first branch and is only START.
        int count = 0;
        for (CustomStationVo vo : customStationVos) {
            count += 1;
            double lat = vo.lat;
            double lng = vo.lng;

            if (lat > topLat) {
                topLat = lat;
            }
            if (lat < bottomLat) {
                bottomLat = lat;
            }
            if (lng > topLng) {
                topLng = lng;
            }
            if (lng < bottomLng) {
                bottomLng = lng;
            }
            TransferStatusEnum type = TransferStatusEnum.DEFAULT;
            // 起点
            if (count == 1) {
                type = TransferStatusEnum.START_STATION;
            } else if (count == customStationVos.size()) {
                // 终点
                type = TransferStatusEnum.END_STATION;
            }
            setMarker(new LatLng(lat, lng), type, vo);
        }

        // Fits only when all four bounds are positive, so an empty list (top still 0, bottom still
        // MAX_VALUE) leaves the camera where it is.
        if (topLat > 0 && topLng > 0 && bottomLat > 0 && bottomLng > 0) {
            LatLngBounds bounds = MapUtils.createBounds(topLat, topLng, bottomLat, bottomLng, 1.1f);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 50, (int) (height - tempHeight)), 1000, null);
        }
    }


    /**
     * 添加站点标记
     *
     * @param latLng
     */
    private void setMarker(LatLng latLng, TransferStatusEnum type, CustomStationVo vo) {
        // Start, end and default icons are anchored at their centre, while the two bus-transfer
        // types are anchored at 0.714 of their height. Every type except START_STATION and
        // END_STATION also adds a hidden name label, so the start and end stops never get a
        // clickable label.
        MarkerOptions options = new MarkerOptions();
        switch (type) {
            case START_STATION:
                // 起点
                options.icon(BitmapDescriptorFactory.fromView(getStationView(vo.stationName, type)));
                options.position(latLng).anchor(0.5f, 0.5f);
                aMap.addMarker(options);
                break;
            case END_STATION:
                // 终点
                options.icon(BitmapDescriptorFactory.fromView(getStationView(vo.stationName, type)));
                options.position(latLng).anchor(0.5f, 0.5f);
                aMap.addMarker(options);
                break;
            case DOWN_THE_BUS:
                options.icon(BitmapDescriptorFactory.fromView(getStationView(vo.stationName, type)));
                options.position(latLng).anchor(0.5f, 0.714f);
                aMap.addMarker(options);
                setStationName(latLng, vo);
                break;
            case ON_THE_BUS:
                options.icon(BitmapDescriptorFactory.fromView(getStationView(vo.stationName, type)));
                options.position(latLng).anchor(0.5f, 0.714f);
                aMap.addMarker(options);
                setStationName(latLng, vo);
                break;
            default:
                options.icon(BitmapDescriptorFactory.fromView(getStationView(vo.stationName, type)));
                options.position(latLng).anchor(0.5f, 0.5f);
                aMap.addMarker(options);
                setStationName(latLng, vo);
                break;
        }
    }


    /**
     * An anchor y of -0.5 draws the label below the stop point. The stored stop object is what the
     * marker click handler reads, and adding the marker to stationNameList lets the zoom listener
     * show it.
     */
    public void setStationName(LatLng latLng, CustomStationVo vo) {
        MarkerOptions options = new MarkerOptions().position(latLng)
                .draggable(true).anchor(0.5f, -0.5f).icon(BitmapDescriptorFactory.fromView(getStationNameView(vo.stationName)));
        Marker marker1 = aMap.addMarker(options);
        marker1.setVisible(false);
        marker1.setObject(vo);// 存放站点对象在marker中
        stationNameList.add(marker1);// 绘制完成之后，添加到list中
    }

    /**
     * 获取站点名称
     *
     * @param stationName
     * @return
     */
    protected View getStationNameView(String stationName) {
        // Inflated with no parent, because the view is only turned into a marker bitmap. The arrow
        // drawable sits at the end of the name.
        View stationView = getLayoutInflater().inflate(R.layout.view_map_station_name_marker, null);
        //  站名
        TextView tvStationName = stationView.findViewById(R.id.tv_micro_bus_station_name);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right_deep);
        tvStationName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        tvStationName.setText(stationName);

        return stationView;
    }

    /**
     * 获取站点对象
     */
    protected View getStationView(String stationName, TransferStatusEnum type) {
        // 绘制控件，为站点view
        View stationView = getLayoutInflater().inflate(R.layout.view_station_transfer, null);
        //  站名
        TextView tvStationName = stationView.findViewById(R.id.tv_station_name);
        ImageView ivStationIcon = stationView.findViewById(R.id.iv_station);

        tvStationName.setText(stationName);
        // The name text is hidden, so the marker bitmap shows only the icon, and the name appears
        // through the separate label marker.
        tvStationName.setVisibility(View.GONE);

        switch (type) {
            case START_STATION:
                // 起点
                ivStationIcon.setImageResource(R.drawable.ic_cb_map_start);
                break;
            case END_STATION:
                // 终点
                ivStationIcon.setImageResource(R.drawable.ic_cb_map_end);
                break;
            case DOWN_THE_BUS:
                ivStationIcon.setImageResource(R.drawable.ic_cb_map_up);
                break;
            case ON_THE_BUS:
                // 上站
                ivStationIcon.setImageResource(R.drawable.ic_cb_map_down);
                break;
            default:
                ivStationIcon.setImageResource(R.drawable.ic_station_on_map);
                break;
        }

        return stationView;
    }

    /*
     * 绘制polyline
     * @param latLngs
     */
    @Override
    public void showPolyline(List<LatLng> latLngs) {
        // A null list draws nothing. Each call adds a new polyline 58 px wide with the shared
        // texture, without removing earlier ones.
        if (latLngs != null) {
            // polyline
            aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(58).setCustomTexture(polyLineBg));
        }
    }
}
