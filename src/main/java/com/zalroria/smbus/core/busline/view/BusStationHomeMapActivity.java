/*
 * Shows a map centred on a bus station or on the user's location, marks the stations near the map
 * centre and lists live buses for one chosen station in a pull-up panel. When the camera stops
 * moving, onCameraChangeFinish asks the presenter for nearby stations. showNearStation receives a
 * station list, redraws the markers, highlights the first station and hands it to onRefreshBus and
 * setStationData. onRefreshBus polls that station's buses every five seconds through queryBusList,
 * and showBus or showBusLine fill the list. The poll is created on resume and disposed on pause
 * and destroy. Location fixes arrive as EventBus messages that move the camera, and favourite
 * state is read through setFavoriteData and toggled by setFavoriteOperate.
 */
package com.zalroria.smbus.core.busline.view;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.interfaces.IBusStationMapContrast;
import com.zalroria.smbus.core.busline.presenter.BusStationMapPresenter;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.homepage.adapter.NearBusAdapter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.NavigationBarUtil;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.yinglan.scrolllayout.content.ContentScrollView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusStationHomeMapActivity extends BusBaseAMapSimpleActivity<IBusStationMapContrast.Presenter>
        implements IBusStationMapContrast.View, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {

    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.sv)
    ContentScrollView sv;
    @BindView(R.id.rv)
    ContentRecyclerView rvBus;
    @BindView(R.id.tv_near_station)
    TextView tvNearStation;
    @BindView(R.id.tv_near_station_distance)
    TextView tvDistance;
    @BindView(R.id.tv_traffic_on_map)
    TextView tvTraffic;
    @BindView(R.id.tv_favorite_on_map)
    TextView tvFavorite;
    @BindView(R.id.iv_turn_top)
    ImageView ivTurnTop;

    @BindView(R.id.rel_near_station)
    RelativeLayout relNearStation;
    @BindView(R.id.tv_open_status)
    TextView tvOpenStatus;
    @BindView(R.id.tv_station_type)
    TextView tvStationType;
    @BindView(R.id.rel_station_type)
    RelativeLayout relStationType;
    
    /**
     * Markers drawn by the last showNearStation call, one per station. Each marker carries its
     * LQBusStationVo as its object, so onMarkerClick can read the station back.
     */
    List<Marker> markerList = new ArrayList<>();

    private LocationInstance location;
    /**
     * Reference point for the distance label, taken from the station extra or from a location
     * message. A value of 0 means it is not known yet, and setStationData then hides the distance.
     */
    private double currentLat = 0;
    private double currentLng = 0;

    private BusFavoriteVo mFavorite;
    private NearBusAdapter busAdapter;
    /**
     * The running bus poll. Null means no poll exists; onPause sets it back to null so that
     * onRefreshBus builds a new one on resume.
     */
    private Disposable interval;

    /**
     * Station whose buses are polled. These fields are filled by onRefreshBus and read on each
     * poll tick by queryBusList.
     */
    private String currentAreaCodeMain;
    private String currentAreaCodeSub;
    private String currentBusStationName;
    private LQBusStationVo currentBusStationVo;

    /**
     * Panel state from the previous scroll callback. It starts as EXIT, so the first OPENED shows
     * the unrotated arrow.
     */
    private ScrollLayout.Status lastStatus = ScrollLayout.Status.EXIT;
    
    /**
     * Coordinates of the station whose marker gets the name label. stationIconMarker resets them
     * to 0 after the first match, so only one marker is highlighted.
     */
    private double currentSelectedLat = 0;
    private double currentSelectedLng = 0;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_station_detail_map);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("站点地图");
        // Registration is needed for onMsg to receive location messages; onDestroy undoes it.
        EventBus.getDefault().register(this);

        presenter = new BusStationMapPresenter(this);
        location = LocationInstance.getInstance(this);
        initStationBus();

        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // The arrow and label depend on the previous state as well. OPENED reached from
                // EXIT gives 0°, OPENED reached from CLOSED keeps 180°, CLOSED always gives 180°
                // and any other state gives 0°. Example: EXIT→OPENED gives 0°, then →CLOSED gives
                // 180°, then →OPENED stays 180°.
                switch (currentStatus) {
                    case OPENED:
                        if (lastStatus == ScrollLayout.Status.EXIT) {
                            ivTurnTop.setRotation(0f);
                            tvOpenStatus.setText("上拉展开");
                        } else if (lastStatus == ScrollLayout.Status.CLOSED) {
                            ivTurnTop.setRotation(180f);
                            tvOpenStatus.setText("下拉收起");
                        }
                        break;
                    case CLOSED:
                        ivTurnTop.setRotation(180f);
                        tvOpenStatus.setText("下拉收起");
                        break;
                    default:
                        ivTurnTop.setRotation(0f);
                        tvOpenStatus.setText("上拉展开");
                        break;
                }
                lastStatus = currentStatus;
            }

            @Override
            public void onChildScroll(int top) {
            }

            @Override
            public void onScrollProgressChanged(float scrollProgressPercent) {
            }
        });

        // The exit offset is the station-type bar height plus 10 dp in pixels, added to the scroll
        // view's height. Example: bar 120 px, 10 dp at density 3 = 30 px, scroll view 400 px gives
        // 550. Layout params are read before measurement, so both views need fixed heights in the
        // layout.
        int offset = (int) (relStationType.getLayoutParams().height + ScreenUtils.dpToPx(activity(), 10));
        int layoutParamsHeight = sv.getLayoutParams().height;
        // Both branches pass the same value to setExitOffset and differ only in what they log.
        if(NavigationBarUtil.navigationGestureEnabled(this)){
            Log.e(TAG, "---navigatio-ExitOff->" + (layoutParamsHeight + offset-NavigationBarUtil.getNavigationBarHeight(this)));
            Log.e(TAG, "---navigatio-NavigationBarUtil->" + NavigationBarUtil.getNavigationBarHeight(this));
            mScrollLayout.setExitOffset(layoutParamsHeight + offset);
        }else {
            Log.e(TAG, "---ExitOff->" + (layoutParamsHeight + offset));
            Log.e(TAG, "---ExitOff->" + offset);
            mScrollLayout.setExitOffset(layoutParamsHeight + offset);
        }
    }

    @Override
    public void initMap() {
        super.initMap();
        // Without these listeners, onMarkerClick and onCameraChangeFinish would never be called,
        // and no station query would run.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    @OnClick({R.id.tv_traffic_on_map, R.id.tv_favorite_on_map, R.id.rel_station_type, R.id.tv_locate_on_map})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_traffic_on_map:
                // The button's selected state is set from the negated flag before the toggle, so
                // it matches the new traffic state.
                tvTraffic.setSelected(!aMap.isTrafficEnabled());
                aMap.setTrafficEnabled(!aMap.isTrafficEnabled());
                break;
            case R.id.tv_favorite_on_map:
                // A favourite can only be toggled once showNearStation has chosen a station.
                if (currentBusStationVo != null) {
                    setFavoriteOperate(currentBusStationVo);
                }
                break;
            case R.id.tv_locate_on_map:
                location.requestLocation(false);
                break;
            case R.id.rel_station_type:
                // The label flips between its two texts. Leaving the detail label zooms to 19 and
                // returning to it zooms to 17; both re-centre on currentLat/currentLng.
                if (tvStationType.getText().toString().equals("站台详情")) {
                    tvStationType.setText("附近站点");

                    updateViewPosition(new LatLng(currentLat, currentLng), 19);
                } else {
                    tvStationType.setText("站台详情");
                    updateViewPosition(new LatLng(currentLat, currentLng), 17);
                }
                break;
        }
    }
    
    /**
     * Sets up a vertical bus list. Tapping a bus opens BusLineDetailActivity with the line id, the
     * line name, the direction converted by BusDirectionEnum.fromDirection and the current station
     * name.
     */
    private void initStationBus() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBus.setLayoutManager(linearLayoutManager);
        busAdapter = new NearBusAdapter(activity());
        rvBus.setAdapter(busAdapter);
        busAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position, View view) {
                // The cast relies on the adapter holding only LQBusLocationVo items, as filled by
                // showBus and showBusLine.
                LQBusLocationVo busLocationVo = (LQBusLocationVo) data;

                Intent intent = new Intent(activity(), BusLineDetailActivity.class);
                intent.putExtra("lineId", busLocationVo.lqBusLineId);
                intent.putExtra("lineName", busLocationVo.lqBusLineName);
                intent.putExtra("BusDirectionEnum", BusDirectionEnum.fromDirection(busLocationVo.direction));
                intent.putExtra("currentStationName", currentBusStationName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // With a station extra, the camera goes to the station at zoom 16 and its coordinates
        // become the distance reference. Otherwise the camera goes to the default position and a
        // location is requested, and currentLat/currentLng stay 0 until a location message
        // arrives.
        Intent intent = getIntent();
        if (intent.hasExtra("LQBusStationVo")) {
            LQBusStationVo stationVo = (LQBusStationVo) intent.getSerializableExtra("LQBusStationVo");

            updateViewPosition(new LatLng(stationVo.gcjLat, stationVo.gcjLng), 16);

            currentLat = stationVo.gcjLat;
            currentLng = stationVo.gcjLng;
        } else {
            updateViewPosition(LocationInstance.DEFAULT_LATLNG, 16);
            location.requestLocation(false);
        }
    }

    @Override
    public void showNearStation(List<LQBusStationVo> list) {
        // Old markers are removed first so they do not pile up each time the camera moves.
        if (markerList != null) {
            for (Marker mark : markerList) {
                mark.remove();
            }
            markerList.clear();
        }
        
        // The first station of the list is drawn as the selected one
        int index = 0;
        // The first station's coordinates always become the selection before its marker is drawn,
        // replacing any selection set by onMarkerClick. Example: for [A, B], A's marker gets the
        // name view and the selection resets to 0, so B keeps the plain icon.
        for (LQBusStationVo vo : list) {
            if (index == 0) {
                currentSelectedLat = vo.gcjLat;
                currentSelectedLng = vo.gcjLng;
            }
            stationIconMarker(vo);
            index++;
        }
        
        // With an empty list the markers are only cleared. The current station and its poll are
        // left as they were.
        if(list != null && list.size() > 0){
            LQBusStationVo stationVo = list.get(0);

            onRefreshBus(stationVo);
            setStationData(stationVo);
        }
    }

    /**
     * A null station, as on the first onResume before any list arrives, does nothing. The first
     * call creates an interval that fires at once and then every 5 s. Later calls only query once
     * immediately, because the running poll reads the updated fields on each tick.
     * Observable.interval emits on RxJava's computation scheduler, so the poll's queries run off
     * the main thread.
     */
    private void onRefreshBus(LQBusStationVo stationVo) {
        if (stationVo != null) {
            currentBusStationVo = stationVo;
            currentBusStationName = stationVo.name;
            currentAreaCodeMain = stationVo.areaCodeMain;
            currentAreaCodeSub = stationVo.areaCodeSub;

            // Poll the buses of the station every 5 seconds
            if (interval == null) {
                interval = Observable.interval(0, 5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        queryBusList();
                    }
                });
            } else {
                queryBusList();
            }
        }
    }

    private void queryBusList() {
        // No query is sent until a station name is known; 20 is passed as the last argument.
        if (presenter != null && !StringUtils.isEmpty(currentBusStationName)) {
            presenter.queryStationBusList(currentBusStationName, currentAreaCodeMain, currentAreaCodeSub, 20);
        }
    }

    @Override
    public void showBus(List<LQBusLocationVo> list) {
        // Both callbacks replace the whole list with the given items.
        busAdapter.setItems(list);
    }

    @Override
    public void showBusLine(List<LQBusLocationVo> list) {
        busAdapter.setItems(list);
    }

    /**
     * Adds a station marker with the default icon, centred on the station at zIndex 50. The
     * highlight check uses exact double equality, so the station must carry exactly the selected
     * coordinates to get the name view.
     */
    private void stationIconMarker(LQBusStationVo stationVo) {
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.position(new LatLng(stationVo.gcjLat, stationVo.gcjLng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_station_d))
                .anchor(0.5f, 0.5f).zIndex(50);
        Marker marker = aMap.addMarker(markOptions);
        marker.setObject(stationVo);
        markerList.add(marker);

        if(stationVo.gcjLat == currentSelectedLat && stationVo.gcjLng == currentSelectedLng ){
            marker.setIcon(BitmapDescriptorFactory.fromView(getStationNameView(stationVo.name)));
            
            currentSelectedLat = 0;
            currentSelectedLng = 0;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The cast holds for markers added by stationIconMarker, which attach an LQBusStationVo to
        // each one.
        LQBusStationVo stationVo = (LQBusStationVo) marker.getObject();

        currentSelectedLat = stationVo.gcjLat;
        currentSelectedLng = stationVo.gcjLng;

        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;

        if (presenter != null) {
            // A camera target with either coordinate at 0 or below is not queried, including a 0,0
            // start.
            if (target.latitude > 0 && target.longitude > 0) {
                presenter.queryNearBusStation(target.latitude, target.longitude);
            }
        }
    }

    private void setStationData(LQBusStationVo stationVo) {
        currentBusStationVo = stationVo;
        // This only starts the favourite lookup; the favourite button shows whatever
        // setFavoriteData last received.
        presenter.queryFavorite(stationVo.name, FavoriteTypeEnum.BUS_STATION.type());
        tvNearStation.setText(stationVo.name);

        // Distance is shown only when both the reference point and the station have positive
        // coordinates. calculateLineDistance gives a straight-line distance in metres, which is
        // truncated to long before MapUtils formats it.
        if (currentLat > 0 && currentLng > 0 && stationVo.gcjLat > 0 && stationVo.gcjLng > 0) {
            float lineDistance = AMapUtils.calculateLineDistance(new LatLng(stationVo.gcjLat, stationVo.gcjLng),
                    new LatLng(currentLat, currentLng));
            tvDistance.setText(MapUtils.getDistances((long) lineDistance));
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义View样式
     *
     * @param name 站点名称
     */
    protected View getStationNameView(String name) {
        // The view is inflated without a parent because it is only turned into a marker bitmap by
        // BitmapDescriptorFactory.fromView.
        View view = getLayoutInflater().inflate(R.layout.view_bus_station_marker, null);
        TextView tvTitle = view.findViewById(R.id.tv_station_name);
        ImageView view_station_detail_type = view.findViewById(R.id.iv_station_detail_type);
        view_station_detail_type.setImageResource(R.drawable.ic_map_station_s);
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        tvTitle.setSelected(true);
        tvTitle.setText(name);
        return view;
    }

    public void setFavoriteOperate(LQBusStationVo stationVo) {
        // The new flag is the opposite of the last known state. If mFavorite exists and is not
        // INEXISTENCE, the record is marked INEXISTENCE; if mFavorite is null or INEXISTENCE, it
        // is marked EXISTENCE.
        BusFavoriteVo busFavoriteVo = BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.BUS_STATION, stationVo.name,
                stationVo.gcjLat, stationVo.gcjLng, stationVo.desc);
        if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE) {
            busFavoriteVo.delFlag = BusFavoriteVo.INEXISTENCE;
        } else {
            busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
        }

        presenter.setFavorite(busFavoriteVo);
    }

    @Override
    public void setFavoriteData(BusFavoriteVo vo) {
        mFavorite = vo;
        // A null result counts as not favourite.
        if (vo != null && vo.delFlag != BusFavoriteVo.INEXISTENCE) {
            tvFavorite.setSelected(true);
        } else {
            tvFavorite.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The poll must be stopped here, or its ticks would keep calling the presenter after the
        // activity is gone.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts polling for the last station after onPause cleared the subscription.
        onRefreshBus(currentBusStationVo);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
            // Setting the field to null is what lets onRefreshBus create a fresh subscription on
            // resume.
            interval = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        // Only messages of type 2001 are handled, and their payload is cast to AMapLocation. The
        // fix becomes the distance reference and the camera moves there at zoom 16.
        if (msg.type == 2001) {
            AMapLocation msgObj = (AMapLocation) msg.msg;

            currentLat = msgObj.getLatitude();
            currentLng = msgObj.getLongitude();

            updateViewPosition(new LatLng(currentLat, currentLng), 16);
        }
    }
}
