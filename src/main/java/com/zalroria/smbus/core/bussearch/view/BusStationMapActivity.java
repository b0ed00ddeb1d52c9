/*
 * Lets the user pick or view a place on an AMap map, then hand it to other screens over EventBus
 * or toggle it as a place favorite. initViews registers for events, creates the presenter and a
 * starting position, and calls initMapSet, which sets up the location dot, the reverse-geocoding
 * query and long-press handling. initData then picks a mode from the intent. With lat and lng
 * extras the place is fixed and shown with a marker; otherwise each finished camera move
 * reverse-geocodes the map centre, and onRegeocodeSearched fills targetName and desc. The actions
 * in viewClick need a non-empty targetName and read targetLatLng, so one of those two paths must
 * have run first.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.interfaces.IBusStationMapContrast;
import com.zalroria.smbus.core.bussearch.presenter.MbsStationMapPresenter;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * Acts as the presenter's view and as its own camera-change and geocode listener, but both
 * listeners are attached only in the picking branch of initData.
 */
public class BusStationMapActivity extends BusBaseAMapSimpleActivity<IBusStationMapContrast.Presenter> implements IBusStationMapContrast.View,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_station_name)
    public TextView tvStationName;
    @BindView(R.id.tv_station_distance)
    public TextView tvStationDistance;
    @BindView(R.id.tv_station_desc)
    public TextView tvStationDesc;
    @BindView(R.id.tv_station_line)
    public TextView tvStationLine;
    @BindView(R.id.lin_set_start_or_end)
    LinearLayout linSetStartOrEnd;
    @BindView(R.id.rel_set_place)
    LinearLayout linSetPlace;
    @BindView(R.id.rel_position)
    RelativeLayout relPosition;
    @BindView(R.id.tv_traffic_on_map)
    TextView tvTraffic;
    @BindView(R.id.tv_favorite_on_map)
    TextView tvFavorite;
    DecimalFormat format = new DecimalFormat("##.##");
    private MbsStationInfo currentStation;
    private List<Marker> markerList = new ArrayList<>();
    private LatLng defaultLatLng = LocationInstance.DEFAULT_LATLNG;
    /**
     * Starts as the device fix or the default point. It then becomes the shown place in display
     * mode or the camera centre in picking mode, and setFavoriteOperate saves these coordinates.
     */
    private LatLng currentLatLng;
    /**
     * Coordinates carried by the start, end and set-place events and used for distances. It stays
     * null until initData's display branch or the first finished camera move sets it.
     */
    private LatLng targetLatLng;
    /**
     * Zoom level passed with every updateViewPosition call in this class.
     */
    private final int DEFAULT_ZOOM = 16;

    private LocationInstance location;

    private GeocodeSearch geocoderSearch;

    private Intent intent;

    /**
     * The fromWhich extra, or -1 when it is absent. It decides which buttons show and is sent
     * unchanged as the index of the set-place event.
     */
    private int index;
    /**
     * Created once in initMapSet and reused: onCameraChangeFinish only moves its point, so the
     * 1000 m radius and "all" extensions apply to every lookup.
     */
    private RegeocodeQuery query;

    /**
     * Name of the chosen place. While it is empty, hasTarget blocks the favorite toggle and all
     * three place events.
     */
    private String targetName;
    /**
     * Address text sent with favorites and events. It comes from the desc extra or from the last
     * formatted address returned by reverse geocoding.
     */
    private String desc = "";
    /**
     * Last favorite record passed in by setFavoriteData, possibly null. It decides whether the
     * next toggle adds or removes.
     */
    private BusFavoriteVo mFavorite;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_station_map);
    }

    @Override
    public IBusStationMapContrast.Presenter presenter() {
        // Each call builds a new presenter and stores it in the inherited field, which later calls
        // such as queryFavorite and setFavorite go through.
        presenter = new MbsStationMapPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("地图选点");

        location = LocationInstance.getInstance(this);
        // Example: a latitude of 0.0 with any longitude counts as invalid, and the whole point is
        // replaced, not just one axis.
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // fall back to the default position when no valid location is known
        if (currentLatLng.latitude <= 0 || currentLatLng.longitude <= 0) {
            currentLatLng = defaultLatLng;
        }

        initMapSet();
    }

    public void initMapSet() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.parseColor("#192764fb"));
        myLocationStyle.strokeColor(Color.parseColor("#1978a9d9"));// 设置圆形的边框颜色
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location_on_map));
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        // If the constructor throws, geocoderSearch stays null and every later lookup is skipped
        // by its null check, so picking mode never gets a place name.
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
            Log.e("逆地理编码错误", e.getMessage());
        }
        // This first lookup is for defaultLatLng, not for the device position.
        query = new RegeocodeQuery(new LatLonPoint(defaultLatLng.latitude, defaultLatLng.longitude)
                , 1000, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        query.setExtensions("all");
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);
        }

        // A long press passes the pressed point to updateViewPosition at DEFAULT_ZOOM.
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                updateViewPosition(latLng, DEFAULT_ZOOM);
            }
        });
    }

    @Override
    protected void initData() {

        intent = getIntent();
        // A value of -1 shows the start/end pair; any other value shows only the set-place button.
        index = intent.getIntExtra("fromWhich", -1);
        if (index == -1) {
            linSetPlace.setVisibility(View.GONE);
            linSetStartOrEnd.setVisibility(View.VISIBLE);
        } else {
            linSetPlace.setVisibility(View.VISIBLE);
            linSetStartOrEnd.setVisibility(View.GONE);
        }

        // Both coordinates must be present for display mode. There the place is fixed: no camera
        // listener is attached, so panning does not change the target.
        if (intent.hasExtra("lat") && intent.hasExtra("lng")) {
            double latitude = intent.getDoubleExtra("lat", location.getLatitude());
            double longitude = intent.getDoubleExtra("lng", location.getLongitude());
            desc = intent.getStringExtra("desc");
            targetName = intent.getStringExtra("stationOrPlace");
            mToolbar.initToolbarWithBackAndTitle(targetName);
            updateViewPosition(new LatLng(latitude, longitude), DEFAULT_ZOOM);

            LatLng target = new LatLng(latitude, longitude);
            currentLatLng = target;
            targetLatLng = target;

            // Straight-line distance in metres to the device position, truncated by the long cast;
            // for example, 1234.9 becomes 1234 before it is formatted.
            float distance = AMapUtils.calculateLineDistance(target, new LatLng(location.getLatitude(), location.getLongitude()));
            tvStationDistance.setText("距您" + MapUtils.getDistances((long) distance));
            showMarker(currentLatLng, targetName);

            tvStationName.setText(targetName);
            tvName.setText(targetName);
            // Without a desc extra, the description is built from the name plus a suffix.
            if (!StringUtils.isEmpty(desc)) {
                tvStationDesc.setText(desc);
            } else {
                tvStationDesc.setText(targetName + "附近");
            }
            relPosition.setVisibility(View.GONE);
            // Asks whether this name is already a place favorite; the answer is expected in
            // setFavoriteData.
            presenter.queryFavorite(targetName, FavoriteTypeEnum.PLACE.type());
        } else {
            relPosition.setVisibility(View.VISIBLE);
            // In picking mode, camera moves drive reverse geocoding through onCameraChangeFinish
            // and then onRegeocodeSearched.
            aMap.setOnCameraChangeListener(this);
            if (geocoderSearch != null) {
                geocoderSearch.setOnGeocodeSearchListener(this);
            }
            updateViewPosition(currentLatLng, DEFAULT_ZOOM);
        }
    }

    /**
     * Toggles the place favorite. An existing record not flagged INEXISTENCE is sent flagged
     * INEXISTENCE to remove it, while a null or INEXISTENCE record is sent flagged EXISTENCE to
     * add it. The saved coordinates come from currentLatLng.
     */
    public void setFavoriteOperate() {
        if (!hasTarget()) {
            return;
        }
        BusFavoriteVo favorite = BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.PLACE
                , targetName, currentLatLng.latitude, currentLatLng.longitude, desc);
        if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE) {
            favorite.delFlag = BusFavoriteVo.INEXISTENCE;
        } else {
            favorite.delFlag = BusFavoriteVo.EXISTENCE;
        }
        // mFavorite is not changed here; in this class it is updated only through setFavoriteData.
        presenter.setFavorite(favorite);
    }

    /**
     * All six bound clicks arrive here. The three place actions each post an event with the chosen
     * place and then close the screen.
     */
    @OnClick({R.id.tv_locate_on_map, R.id.rel_start_set, R.id.rel_end_set, R.id.tv_set_place, R.id.tv_traffic_on_map, R.id.tv_favorite_on_map})
    public void viewClick(View v) {
        BusSearchEventVo mBusSearchEventVo = null;
        switch (v.getId()) {
            case R.id.tv_traffic_on_map:
                // The selected state is set from the negated old value before the toggle, so it
                // matches the new traffic state.
                tvTraffic.setSelected(!aMap.isTrafficEnabled());
                aMap.setTrafficEnabled(!aMap.isTrafficEnabled());
                break;
            case R.id.tv_favorite_on_map:
                setFavoriteOperate();
                break;
            case R.id.tv_locate_on_map:
                // Without fine-location permission it asks for it through locationPermission
                // instead of requesting a fix.
                if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    locationPermission();
                } else {
                    location.requestLocation(false);
                }
                break;
            case R.id.rel_end_set:
                if (!hasTarget()) {
                    return;
                }
                mBusSearchEventVo = new BusSearchEventVo();
                mBusSearchEventVo.name = targetName;
                mBusSearchEventVo.lat = targetLatLng.latitude;
                mBusSearchEventVo.lng = targetLatLng.longitude;
                // The end point is posted as index 2 with type 5002; the start point below goes as
                // index 1 with type 5001, the indexes of 5003 (1 start, 2 end).
                mBusSearchEventVo.index = 2;
                mBusSearchEventVo.description = desc;
                EventBus.getDefault().post(new EventBusMessage<>(5002, mBusSearchEventVo));
                finish();
                break;
            case R.id.rel_start_set:
                if (!hasTarget()) {
                    return;
                }
                mBusSearchEventVo = new BusSearchEventVo();
                mBusSearchEventVo.name = targetName;
                mBusSearchEventVo.lat = targetLatLng.latitude;
                mBusSearchEventVo.lng = targetLatLng.longitude;
                mBusSearchEventVo.index = 1;
                mBusSearchEventVo.description = desc;
                EventBus.getDefault().post(new EventBusMessage<>(5001, mBusSearchEventVo));
                finish();
                break;
            case R.id.tv_set_place:
                if (!hasTarget()) {
                    return;
                }
                mBusSearchEventVo = new BusSearchEventVo();
                mBusSearchEventVo.name = targetName;
                mBusSearchEventVo.lat = targetLatLng.latitude;
                mBusSearchEventVo.lng = targetLatLng.longitude;
                // Forwards fromWhich unchanged; this button is visible only when that value is not
                // -1.
                mBusSearchEventVo.index = index;
                mBusSearchEventVo.description = desc;
                EventBus.getDefault().post(new EventBusMessage<>(5003, mBusSearchEventVo));
                finish();
                break;
        }
    }

    /**
     * Shows a short toast and returns false when targetName is empty, which is the state after a
     * failed reverse geocode.
     */
    private boolean hasTarget() {
        if (StringUtils.isEmpty(targetName)) {
            Toast.makeText(this, "无法获取位置", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void showData(List<MbsStationInfo> data) {

    }

    @Override
    public void setFavoriteData(BusFavoriteVo data) {
        mFavorite = data;
        if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE) {
            tvFavorite.setSelected(true);
        } else {
            tvFavorite.setSelected(false);
        }
    }

    /**
     * The anchor (0.5, 1) puts the bottom centre of the icon on the point; zIndex 50 places it
     * above overlays with a lower z.
     */
    private void showMarker(LatLng latLng, String name) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng).title(name)
                .icon(BitmapDescriptorFactory.fromView(getStationNameView(name)))
                .anchor(0.5f, 1f)
                .zIndex(50f);
        aMap.addMarker(options);
    }

    /**
     * Inflated without a parent because fromView only turns it into a marker bitmap; it is never
     * attached to a layout.
     */
    protected View getStationNameView(String name) {
        View view = getLayoutInflater().inflate(R.layout.view_mbs_station_detail_marker, null);
        TextView markerStationName = view.findViewById(R.id.tv_station_name);
        ImageView markerStationBg = view.findViewById(R.id.iv_station_detail_type);
        markerStationBg.setImageResource(R.drawable.ic_map_place);
        markerStationName.setTextColor(Color.parseColor("#ffffff"));
        markerStationName.setSelected(true);
        markerStationName.setText(name);
        return view;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Reads the centre from aMap rather than from the argument, stores it as both currentLatLng
     * and targetLatLng, and starts an async reverse geocode of that point.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        currentLatLng = aMap.getCameraPosition().target;
        targetLatLng = currentLatLng;
        query.setPoint(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        targetName = "";
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        desc = regeocodeAddress.getFormatAddress();

        String building = regeocodeAddress.getBuilding();
        String district = regeocodeAddress.getDistrict();

        tvStationDesc.setText(regeocodeAddress.getFormatAddress());
        // Measured from targetLatLng, which onCameraChangeFinish set before starting this lookup.
        float distance = AMapUtils.calculateLineDistance(targetLatLng, new LatLng(location.getLatitude(), location.getLongitude()));
        tvStationDistance.setText("距您" + MapUtils.getDistances((long) distance));

        List<PoiItem> list = regeocodeAddress.getPois();
        // The first POI with a non-empty title wins, and its string form becomes the name.
        for (PoiItem poiItem : list) {
            if (!StringUtils.isEmpty(poiItem.getTitle())) {
                targetName = poiItem.toString();
                break;
            }
        }
        // Fallback order is building, then district, then the formatted address shown under a
        // placeholder label. Example: no titled POI, an empty building and a set district give the
        // district as the name.
        if (StringUtils.isEmpty(targetName)) {
            if (!StringUtils.isEmpty(building)) {
                targetName = building;
                tvStationName.setText(targetName);
                tvName.setText(targetName);
            } else if (StringUtils.isEmpty(building) && !StringUtils.isEmpty(district)) {
                targetName = district;
                tvStationName.setText(targetName);
                tvName.setText(targetName);
            } else {
                tvStationName.setText("[ 当前位置 ]");
                tvName.setText("当前位置");
                targetName = desc;
            }
        } else {
            tvStationName.setText(targetName);
            tvName.setText(targetName);
        }
        // Refreshes the favorite state for the new name, even when that name fell back to the
        // address.
        presenter.queryFavorite(targetName, FavoriteTypeEnum.PLACE.type());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Only type 2001 is handled: its payload is cast to AMapLocation and the view is recentred on
     * it. Other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        switch (msg.type) {
            case 2001:
                // This local variable shadows the LocationInstance field for the rest of the case.
                AMapLocation location = (AMapLocation) msg.msg;
                Log.e(TAG, "---->" + location.getAddress() + "---->" + location.getLatitude());
                updateViewPosition(new LatLng(location.getLatitude(), location.getLongitude()), DEFAULT_ZOOM);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared before super.onDestroy, so the map, EventBus and the geocoder stop
        // calling back into this activity.
        if (aMap != null) {
            aMap.setOnCameraChangeListener(null);
            aMap.setOnMapLongClickListener(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (geocoderSearch != null) {
            geocoderSearch.setOnGeocodeSearchListener(null);
        }
        super.onDestroy();
    }
}
