/*
 * Shows a bus line or a set of bus stations on an AMap map and keeps live bus positions moving
 * along the line. initData reads the BusMapTypeEnum extra to pick a mode. Line mode sends the
 * path, plan, station and live-bus queries to the presenter and then polls every 15 seconds. The
 * station and nearby modes center the camera and fetch nearby stations again each time the camera
 * stops. Presenter results return through the View callbacks, which draw the polyline, the station
 * and name markers, and one moving overlay per bus plate; the poll is stopped in onPause and
 * onDestroy and rebuilt in onResume.
 */
package com.zalroria.smbus.core.busline.view;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.constant.BusMapTypeEnum;
import com.zalroria.smbus.core.busline.entity.BusCurrentInfoVo;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.busline.interfaces.IBusRealTimeMapContrast;
import com.zalroria.smbus.core.busline.presenter.BusMapPresenter;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BusRealTimeMapActivity extends BusBaseAMapActivity<IBusRealTimeMapContrast.Presenter>
        implements IBusRealTimeMapContrast.View {

    /**
     * Its selected state mirrors whether the traffic layer is on; initMap sets it once and the
     * traffic click keeps the two in step.
     */
    @BindView(R.id.iv_traffic_on_map)
    ImageView ivTraffic;

    /**
     * Plate number of the bus whose info window was last built, so showBus can reopen that same
     * window after each position refresh.
     */
    private String currentBusPlateNo;
    private LocationInstance location;
    private View currentView;
    private Marker currentMarker;
    private String busLineName;
    private String lineId;
    private List<LQBusStationVo> mBusStationList;
    private Polyline busLinePolyline;
    private BusLineQuery busLineQuery;
    private BusLineSearch busLineSearch;
    private String startStation;
    private String ensStation;
    /**
     * Mode read from the intent; it decides info windows, marker clicks, name label visibility and
     * whether camera moves trigger nearby-station queries.
     */
    private BusMapTypeEnum mCurrentBusMapType;
    /**
     * Live-bus polling subscription. It stays null outside line mode because only setBusLine
     * creates it, so onResume never starts a poll in the station modes.
     */
    private Disposable interval;
    /**
     * Travel direction, replaced from the intent in line mode; its direction string goes into
     * every presenter query and filters stations in cameraCenterView.
     */
    private BusDirectionEnum upperOrDown = BusDirectionEnum.UPPER;
    private List<LatLng> pathList;
    /**
     * Moving overlays keyed by plate number, so each bus keeps one marker that is moved on every
     * poll instead of being added again.
     */
    private Map<String, MovingPointOverlay> smoothMarkerMap = new HashMap<>();
    private LatLng defaultLatLng = LocationInstance.DEFAULT_LATLNG;
    /**
     * Station icon markers in the order of the station list; setBusLineStationData relies on that
     * order to restyle the first and last entries.
     */
    ArrayList<Marker> markerList = new ArrayList<>();
    /**
     * Name label markers, one per station at the same position as its icon marker; in line mode
     * they show only at zoom 17.5 or more.
     */
    ArrayList<Marker> nameMarkerList = new ArrayList<>();

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_real_time_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new BusMapPresenter(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("线路地图");
        location = LocationInstance.getInstance(activity());
        initMap();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any value other than the two detail modes falls through to the nearby-stations view.
        mCurrentBusMapType = (BusMapTypeEnum) intent.getSerializableExtra("BusMapTypeEnum");

        switch (mCurrentBusMapType) {
            case LINE_DETAIL:
                setBusLine(intent);
                break;
            case STATION_DETAIL:
                setBusStation(intent);
                break;
            default:
                setNearBusStation();
                break;
        }
    }

    /**
     * Line mode setup. Stations arrive as a JSON list in the "busStation" extra and are parsed
     * with Gson before any query, because the live-bus query and every later poll pass the station
     * count. Four presenter requests go out at once, and their results return through
     * showBusPolyLine, showBusLineInfo and the other View callbacks.
     */
    private void setBusLine(Intent intent) {
        busLineName = intent.getStringExtra("busLineName");
        lineId = intent.getStringExtra("lineId");
        String listJson = intent.getStringExtra("busStation");
        upperOrDown = BusDirectionEnum.fromDirection(intent.getStringExtra("upperOrDown"));
        mBusStationList = GsonInstance.create().fromJson(listJson, new TypeToken<List<LQBusStationVo>>() {
        }.getType());

        mToolbar.setTitle(busLineName);

        //查询轨迹
        presenter.queryLinePath(upperOrDown.directiton());
        // 查询计划
        presenter.queryBusPlan(lineId,busLineName,upperOrDown.directiton());
        //查询线路详情
        presenter.queryBusLineInfo(busLineName);

        //查询实时公交
        presenter.queryBusCurrentInfo(lineId,
                upperOrDown.directiton(),
                0,
                "",
                "",
                mBusStationList.size());

        // Starts the poll; the direct query above fills the first second before the first tick.
        createInterval();

        double lat = intent.getDoubleExtra("lat", 0);
        double lng = intent.getDoubleExtra("lng", 0);

        // Both coordinates must be non-zero because 0 is the default for a missing extra; for
        // example lat 26.2 with lng 0 counts as missing, and the camera falls back to the nearest
        // station.
        if(lat != 0 && lng != 0){
            updateViewPosition(new LatLng(lat, lng), 16);
        }else{
            //设置视图中心，公交站点可见
            cameraCenterView();
        }
    }

    /**
     * Station mode. With coordinates in the intent, it centers on them at zoom 16 and pins the
     * station name. Without them, it uses the position held by LocationInstance and adds no pin.
     */
    private void setBusStation(Intent intent) {
        String stationName = intent.getStringExtra("stationOrPlace");
        double lat = intent.getDoubleExtra("lat", 0);
        double lng = intent.getDoubleExtra("lng", 0);

        if(lat != 0 && lng != 0){
            //加载附近站
            presenter.queryNearBusStation(lat, lng);
            // 地图沿站点中心展开
            updateViewPosition(new LatLng(lat, lng), 16);
            // This pin is not kept in markerList or nameMarkerList, so showNearStationData never
            // removes it. Its marker object is unset, so clicking it opens no detail page in
            // onMarkerClick.
            showMarker(new LatLng(lat, lng), stationName);
        }else{
            //加载附近站
            presenter.queryNearBusStation(location.getLatitude(), location.getLongitude());
            updateViewPosition(new LatLng(location.getLatitude(), location.getLongitude()), 16);
        }

        mToolbar.setTitle("站点地图");
    }

    /**
     * Nearby mode only places the camera and sends no query here; stations come from
     * onCameraChangeFinish, which queries around the camera target whenever a move ends.
     */
    private void setNearBusStation() {
        //没有定位信息时提示，并在默认位置展开地图
        if (location.getLatitude() <= 0 || location.getLongitude() <= 0) {
            // A latitude or longitude at or below zero counts as having no location fix.
            toast(getString(R.string.toast_no_location_permission_tip));
            updateViewPosition(defaultLatLng, 16);
        } else {
            updateViewPosition(new LatLng(location.getLatitude(), location.getLongitude()), 16);
        }
        mToolbar.setTitle("站点地图");
    }

    /**
     * Second source for the line path, used when the presenter returns no path points: it searches
     * AMap's bus line service by line name in a fixed city and draws the chosen line.
     */
    public void queryBusLine(String busName) {
        //第一个参数表示公交线路名或者公交站名，第二个参数表示城市区号或者城市名
        busLineQuery = new BusLineQuery(busName, BusLineQuery.SearchType.BY_LINE_NAME, "三明市");
        try {
            busLineSearch = new BusLineSearch(this, busLineQuery);
            busLineSearch.searchBusLineAsyn();

            busLineSearch.setOnBusLineSearchListener(new BusLineSearch.OnBusLineSearchListener() {
                @Override
                public void onBusLineSearched(BusLineResult busLineResult, int rCode) {

                    if (busLineResult == null || busLineResult.getBusLines() == null
                            || busLineResult.getBusLines().isEmpty()) {
                        return;
                    }
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromAsset("a1.png");

                    List<BusLineItem> busLineItems = busLineResult.getBusLines();

                    BusLineItem busLineItem = busLineItems.get(0);
                    // Keeps the first result unless one whose origin and terminal names are
                    // contained in startStation and ensStation appears; when either field is null,
                    // the first result is used.
                    for (BusLineItem busLine : busLineItems) {
                        if (startStation != null && ensStation != null
                                && startStation.contains(busLine.getOriginatingStation())
                                && ensStation.contains(busLine.getTerminalStation())) {
                            busLineItem = busLine;
                            break;
                        }
                    }
                    if (busLineItem == null) {
                        return;
                    }

                    // The bounds points are used only to fit the camera, while the direction
                    // coordinates become the drawn line.
                    List<LatLonPoint> southWestToNorthEast = busLineItem.getBounds();
                    List<LatLonPoint> coordinates = busLineItem.getDirectionsCoordinates();

                    PolylineOptions polylineOptions = new PolylineOptions();
                    for (LatLonPoint latLonPoint : coordinates) {
                        polylineOptions.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    }

                    // The same width of 64 and textured look as setPolyLine, so both path sources
                    // draw alike.
                    polylineOptions.width(64);
                    polylineOptions.setCustomTexture(bitmapDescriptor);
                    polylineOptions.setUseTexture(true);
                    busLinePolyline = aMap.addPolyline(polylineOptions);  //将路线添加到地图

                    //根据线路范围调整视图
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (LatLonPoint latLonPoint : southWestToNorthEast) {
                        builder.include(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    }
                    LatLngBounds latLngBounds = builder.build();

                    int padding = 100; // offset from edges of the map in pixels
                    // Animates to fit the whole line's bounds, leaving 100 pixels of padding on
                    // each side.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
                }
            });
        } catch (AMapException e) {
            // A failure to build the search is only logged, and the map then shows no line.
            e.printStackTrace();
            Log.e(TAG, "queryBusLine: " + e.getMessage());
        }
    }

    /**
     * 轮询，定时查询实时公交
     */
    private void createInterval() {
        // The null check makes repeated calls harmless; onResume sets the disposed subscription to
        // null first so a new one is built.
        if (interval == null) {
            // First tick after 1 second, then every 15 seconds. Each tick repeats the live-bus
            // query with the same arguments as setBusLine and refreshes the time display.
            interval = Observable.interval(1, 15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            //查询实时公交
                            presenter.queryBusCurrentInfo(lineId,
                                    upperOrDown.directiton(),
                                    0,
                                    "",
                                    "",
                                    mBusStationList.size());
                            //周期性刷新时间显示
                            presenter.operateTime(upperOrDown.directiton());
                        }
                    });
        }
    }

    private void initMap() {
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // A touch-down anywhere on the map closes the info window of the last clicked
                // marker.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (currentMarker != null) {
                        currentMarker.hideInfoWindow();
                    }
                }
            }
        });
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.parseColor("#192764fb"));// 设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.parseColor("#1978a9d9"));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location_on_map));
        myLocationStyle.myLocationType(5);//设置定位蓝点的展示模式
        // The location dot refreshes every 2000 ms.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。设置为true，默认是执行定位模式的
        ivTraffic.setSelected(aMap.isTrafficEnabled());
        //最大比例
        aMap.setMaxZoomLevel(19);
        //最小比例
        aMap.setMinZoomLevel(10);
        // Sends marker clicks to onMarkerClick, which acts according to the current mode.
        aMap.setOnMarkerClickListener(this);
    }


    /**
     * 视图中心设置定位到距自身最近的站
     */
    private void cameraCenterView() {
        // Only stations whose direction matches upperOrDown are considered, ordered by the station
        // type's own comparison.
        List<LQBusStationVo> mLqBusStationList = new ArrayList<>();
        if (mBusStationList != null) {
            for (LQBusStationVo busStation : mBusStationList) {
                if (upperOrDown.directiton().equals(busStation.upperOrDown)) {
                    mLqBusStationList.add(busStation);
                }
            }
            Collections.sort(mLqBusStationList);
        }

        //设置视图中心，公交站点可见
        if (!SystemUtils.checkPermission(activity(), "android.permission.ACCESS_COARSE_LOCATION") || !GPSUtils.isGpsOpen(activity())) {
            // 判断是否有站点，有站点则定位到最后一个，没有站点则定位到默认位置
            if (mLqBusStationList.size() > 0) {
                // Takes the last station after sorting, at zoom 16.
                LQBusStationVo busStation = mLqBusStationList.get(mLqBusStationList.size() - 1);
                updateViewPosition(new LatLng(busStation.gcjLat, busStation.gcjLng), 16);
            } else {
                updateViewPosition(defaultLatLng, 15);
            }
            return;

        }

        // With a location but no matching stations, it falls back to the default position at zoom
        // 15.
        if (mLqBusStationList.size() < 1) {
            updateViewPosition(defaultLatLng, 15);
            return;
        }

        LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());

        LatLng cameraPos = null;
        // The starting minimum is 1,000,000 metres. With distances of 800 m and 250 m, the first
        // station is picked because 800 < 1,000,000, and the second then replaces it because 250 <
        // 800.
        double min = 1000000;
        for (LQBusStationVo stationVo : mLqBusStationList) {
            LatLng stationLatLng = new LatLng(stationVo.gcjLat, stationVo.gcjLng);
            double distance = AMapUtils.calculateLineDistance(myLocation, stationLatLng);
            if (distance < min) {
                min = distance;
                cameraPos = stationLatLng;
            }
        }

        // A nearest station with zero or negative coordinates leaves the camera where it is.
        if (cameraPos != null && cameraPos.latitude > 0 && cameraPos.longitude > 0) {
            updateViewPosition(cameraPos, 16);
        }
    }

    /**
     * 设置站点连线
     *
     * @param latLngList
     */
    public void setPolyLine(List<LatLng> latLngList) {
        // Each call adds a new polyline and overwrites busLinePolyline; earlier polylines stay on
        // the map.
        if (latLngList != null && latLngList.size() > 0) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromAsset("a1.png");

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(64);
            polylineOptions.setCustomTexture(bitmapDescriptor);
            polylineOptions.setUseTexture(true);
            polylineOptions.addAll(latLngList);

            busLinePolyline = aMap.addPolyline(polylineOptions);  //将路线添加到地图
        }
    }


    @OnClick({R.id.btn_locate_on_map, R.id.iv_traffic_on_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_locate_on_map:
                // The locate button needs both coarse location permission and GPS; otherwise it
                // only shows a toast.
                if (!SystemUtils.checkPermission(activity(), "android.permission.ACCESS_COARSE_LOCATION")
                        || !GPSUtils.isGpsOpen(activity())) {
                    toast(getString(R.string.toast_no_location_permission_tip));
                } else {
                    Location myLocation = aMap.getMyLocation();
                    // The map may have no fix yet; the click then does nothing.
                    if (myLocation == null) {
                        break;
                    }

                    CameraPosition.Builder cCenter = CameraPosition.builder();
                    cCenter.target(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                    cCenter.zoom(16);
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cCenter.build()));
                }
                break;

            case R.id.iv_traffic_on_map:

                // The icon is set to the negation before the toggle, so it ends up matching the
                // new traffic state.
                ivTraffic.setSelected(!aMap.isTrafficEnabled());
                aMap.setTrafficEnabled(!aMap.isTrafficEnabled());// 显示实时交通状况
                if (aMap.isTrafficEnabled()) {
                    toast("开启并更新路况");
                } else {
                    toast("关闭路况");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling for good; onDestroy has no restart path.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Only bus markers carry an LqBusLocationVo. Station markers carry their station, so they
        // get null here and fall back to the default window.
        LqBusLocationVo busLocation = marker.getObject() instanceof LqBusLocationVo ? (LqBusLocationVo) marker.getObject() : null;
        // Returning null outside line mode, or for markers without bus data, leaves AMap's default
        // window.
        if(mCurrentBusMapType != BusMapTypeEnum.LINE_DETAIL || busLocation == null){
            return null;
        }

        // Recorded so showBus keeps this bus's window open across refreshes.
        currentBusPlateNo = busLocation.plateNo;
        currentView = LayoutInflater.from(this).inflate(R.layout.view_bus_line_map_bus_info, null);
        TextView tvPlateNo = currentView.findViewById(R.id.tv_plate_no);
        TextView tvEndStation = currentView.findViewById(R.id.tv_end_station);
        TextView tvRemainStation = currentView.findViewById(R.id.tv_remain_info);

        // A flexible value of 1 gets the red flexible-bus label; any other value gets the
        // plate-number label.
        if (busLocation.flexible == 1) {
            tvPlateNo.setText(Html.fromHtml("<font color='#ed3f3e'>灵活公交：</font>" + busLocation.plateNo));
        } else {
            tvPlateNo.setText(Html.fromHtml("<font color='#444444'>车号：</font>" + busLocation.plateNo));
        }

        if (!StringUtils.isEmpty(busLocation.endStationName)) {
            tvEndStation.setText("终点站：" + busLocation.endStationName);
        } else {
            tvEndStation.setText("终点站：");
            // GONE removes the empty end-station row together with its space.
            tvEndStation.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(busLocation.nextStationName)) {
            tvRemainStation.setText("下一站[到达 " + busLocation.nextStationName + "]");
            tvRemainStation.setVisibility(View.VISIBLE);
        } else {
            tvRemainStation.setText("下一站[到达 " + busLocation.nextStationName + "]");
            // INVISIBLE hides the empty next-station row but keeps its space in the layout.
            tvRemainStation.setVisibility(View.INVISIBLE);
        }
        return currentView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onRefreshTimeData(String time) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Outside line mode, each camera stop queries the stations around the new center.
        if(mCurrentBusMapType != BusMapTypeEnum.LINE_DETAIL){
            LatLng latLng = aMap.getCameraPosition().target;
            presenter.queryNearBusStation(latLng.latitude, latLng.longitude);
        }else{
            for (Marker marker : nameMarkerList) {
                // In line mode, name labels follow zoom: at 17 they hide, and at 18 they show.
                marker.setVisible(cameraPosition.zoom >= 17.5);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void showBusCurrentInfo(List<BusCurrentInfoVo> busCurrentInfoVoList) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        switch (mCurrentBusMapType){
            case LINE_DETAIL:
                // Shows the window and remembers the marker so a later map touch can close it.
                marker.showInfoWindow();
                currentMarker = marker;
                break;
            default:
                // Outside line mode, marker objects are read as the LQBusStationVo setStationMarker
                // gives them. Clicking one opens that station's detail and closes this map.
                LQBusStationVo object = (LQBusStationVo) marker.getObject();

                if(object != null){
                    Intent intent = new Intent(activity(), BusStationDetailActivity.class);
                    intent.putExtra("stationOrPlace", object.name);
                    startActivity(intent);

                    finish();
                }
                break;
        }

        // Returning false leaves the map's own click handling in place after this handler.
        return false;
    }

    @Override
    public void showNearStationData(List<LQBusStationVo> stationVoList) {
        // Both marker lists are emptied before drawing, so results that repeat as the camera moves
        // do not stack.
        for (Marker marker : markerList) {
            marker.remove();
        }
        markerList.clear();
        for (Marker marker : nameMarkerList) {
            marker.remove();
        }
        nameMarkerList.clear();

        setStationMarker(stationVoList);
    }

    @Override
    public void showBus(LqBusLocationVo lqBusLocationVo, ArrayList<LatLng> latLngArrayList) {
        // Moves one bus along the line. The first call for a plate creates a marker, with the
        // regular or flexible icon, wrapped in a MovingPointOverlay. Later calls reuse that
        // overlay and replace the marker object with the newest location data, which getInfoWindow
        // reads.
        String plateNo = lqBusLocationVo.plateNo;

        MovingPointOverlay busPointOverlay = smoothMarkerMap.get(plateNo);

        if (smoothMarkerMap.get(plateNo) == null) {
            //位图描述器
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_new);
            if(lqBusLocationVo.flexible == 1){
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_map_flexible);
            }
            //设置参数，并没有真正的添加到地图上
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.icon(bitmapDescriptor);
            markerOption.anchor(0.5f, 0.5f);
            markerOption.title(plateNo);

            busPointOverlay = new MovingPointOverlay(aMap, aMap.addMarker(markerOption));
            Marker busMarker = (Marker) busPointOverlay.getObject();
            busMarker.setObject(lqBusLocationVo);
            // A newly created bus marker opens its info window at once.
            busMarker.showInfoWindow();
        }

        Marker busMarker = (Marker) busPointOverlay.getObject();
        busMarker.setObject(lqBusLocationVo);

        //刷新时保持父页面的展示状态
        if (!StringUtils.isEmpty(currentBusPlateNo)
                && currentBusPlateNo.equals(plateNo) && (smoothMarkerMap.containsKey(plateNo))) {
            busMarker.showInfoWindow();
        }

        // The first point of the list is taken as the bus's current position.
        LatLng latLng = latLngArrayList.get(0);
        Pair<Integer, LatLng> shortestDistancePoint = SpatialRelationUtil.calShortestDistancePoint(latLngArrayList, latLng);//计算线上距离几点最近的点
        // The point at the returned index is replaced by the bus position, and the move starts
        // there; for a 5-point list with index 2, the overlay moves over points 2 to 4, with point
        // 2 now being the bus position.
        latLngArrayList.set(shortestDistancePoint.first, latLng);//设置线上的最近点为当前位置

        busPointOverlay.setPoints(latLngArrayList.subList(shortestDistancePoint.first, latLngArrayList.size()));//动画开始点设为最邻近点

        // A total move time of 10, shorter than the 15-second poll interval.
        busPointOverlay.setTotalDuration(10);

        busPointOverlay.startSmoothMove();

        // Stored or re-stored under the plate, so the next poll finds this overlay.
        smoothMarkerMap.put(plateNo, busPointOverlay);
    }

    @Override
    public void showBusPolyLine(List<LatLng> latLngList) {
        // An empty or null path from the presenter falls back to the AMap search by busLineName.
        if (latLngList != null && latLngList.size() > 0) {
            setPolyLine(latLngList);
        }else{
            //查询公交线路
            queryBusLine(busLineName);
        }
    }

    @Override
    public void showBusLineInfo(LQBusLineDetailVo busLineDetailVo) {
        if(busLineDetailVo != null){
            // Picks the up or down station list to match the direction; a null detail draws
            // nothing.
            if (BusDirectionEnum.UPPER == upperOrDown) {
                setBusLineStationData(busLineDetailVo.upStationList);
            } else {
                setBusLineStationData(busLineDetailVo.downStationList);
            }
        }
    }

    private void setData(LQBusLineDetailVo busLineDetailVo, String lineName) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops polling but keeps the disposed subscription, so onResume can tell that a
        // poll had been running.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a poll that onPause disposed; a null interval means a station mode where
        // no poll was ever started.
        if (interval != null && interval.isDisposed()) {
            interval = null;
            createInterval();
        }
    }

    private void setStationMarker(List<LQBusStationVo> stationVoList){
        // Name labels start hidden in line mode until onCameraChangeFinish sees zoom 17.5 or more;
        // in the other modes they show at once.
        boolean visible = mCurrentBusMapType != BusMapTypeEnum.LINE_DETAIL;

        for (int i = 0; i < stationVoList.size(); i++) {
            LQBusStationVo stationVo = stationVoList.get(i);

            //位图描述器
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.autoOverturnInfoWindow(false);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_map_position));
            markerOptions.position(new LatLng(stationVo.gcjLat, stationVo.gcjLng));
            // Centers the station icon on the station point.
            markerOptions.anchor(0.5f, 0.5f);

            Marker marker = aMap.addMarker(markerOptions);
            // Both markers carry their station, which onMarkerClick reads outside line mode.
            marker.setObject(stationVo);
            markerList.add(marker);

            markerOptions = new MarkerOptions();
            markerOptions.autoOverturnInfoWindow(false);
            markerOptions.icon(BitmapDescriptorFactory.fromView(getStationNameView(stationVo.name)));
            markerOptions.position(new LatLng(stationVo.gcjLat, stationVo.gcjLng));
            // A vertical anchor of -0.5 places the label below the station point, half its own
            // height clear of the icon.
            markerOptions.anchor(0.5f, -0.5f);

            marker = aMap.addMarker(markerOptions);
            marker.setObject(stationVo);
            marker.setVisible(visible);
            nameMarkerList.add(marker);
        }
    }

    protected View getStationNameView(String stationName){
        // Reuses the station layout with its icon hidden, so the marker bitmap is only the name
        // text.
        View stationNameView = getLayoutInflater().inflate(R.layout.view_map_station, null);

        TextView tvStationName = stationNameView.findViewById(R.id.tv_bus_station_name);
        tvStationName.setText(stationName);

        ImageView ivBusStation = stationNameView.findViewById(R.id.iv_bus_station);
        ivBusStation.setVisibility(View.GONE);

        return stationNameView;
    }

    private void setBusLineStationData(List<LQBusStationVo> stationVoList) {
        if(stationVoList != null){
            setStationMarker(stationVoList);

            //标记起点站和终点站
            if(markerList != null && markerList.size() > 0){
                // The first and last stations get start and end icons, anchored 71.4% of the way
                // down the icon; for 12 stations that is index 0 and index 11.
                markerList.get(0).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_on_map));
                markerList.get(0).setAnchor(0.5f, 0.714f);
                markerList.get(stationVoList.size() - 1).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_on_map));
                markerList.get(stationVoList.size() - 1).setAnchor(0.5f, 0.714f);
            }
        }
    }

    /**
     * Pin anchored at its bottom center on the station point, with z-index 50 so it draws above
     * markers that have a lower z-index.
     */
    private void showMarker(LatLng latLng, String stationName){
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng)
                .title(stationName)
                .icon(BitmapDescriptorFactory.fromView(getCurrentStationNameView(stationName)))
                .anchor(0.5f, 1.0f)
                .zIndex(50);
        aMap.addMarker(markerOptions);
    }

    protected View getCurrentStationNameView(String stationName){
        // Builds the pin's bitmap from a detail layout, with a place icon and white selected text.
        View stationNameView = getLayoutInflater().inflate(R.layout.view_mbs_station_detail_marker, null);
        TextView tvStationName = stationNameView.findViewById(R.id.tv_station_name);

        ImageView ivStationDetailType = stationNameView.findViewById(R.id.iv_station_detail_type);
        ivStationDetailType.setImageResource(R.drawable.ic_map_place);

        tvStationName.setTextColor(Color.parseColor("#ffffff"));
        tvStationName.setSelected(true);
        tvStationName.setText(stationName);
        return stationNameView;
    }
    public void updateViewPosition(LatLng latLng, int zoom){
        //设置视图中心，公交站点可见
        // Jumps the camera with no animation, unlike the line-bounds and locate-me moves, which
        // animate.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }
}
