/*
 * Shows one public-transit plan between a saved origin and destination: a map with bus and walking
 * lines and stop markers, a draggable bottom sheet listing the plan's segments, and a pager to
 * switch between plans. initData reads the origin/destination favorite from the intent and seeds a
 * bounding box. The presenter then delivers the plan list to setTransitPlanList, which widens the
 * box with bus via-stops and calls intAdapter to fill the pager, list and map. Switching pages, or
 * choosing another bus line in the segment dialog, removes the tracked overlays and redraws them
 * for the chosen segments. Real-time bus info is polled through the presenter every 15 seconds
 * while the screen is resumed and comes back through setBusLineTransit. The shared bounding box
 * also drives camera moves after loading and when the bottom sheet settles.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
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
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.widget.NonScrollViewPager;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.bussearch.adapter.TransferIndicatorAdapter;
import com.zalroria.smbus.core.bussearch.adapter.TransferSegmentAdapter;
import com.zalroria.smbus.core.bussearch.constant.TransferStatusEnum;
import com.zalroria.smbus.core.bussearch.entity.AmapStationVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;
import com.zalroria.smbus.core.bussearch.entity.AmapWalkingStepVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.core.bussearch.interfaces.IBusRouteDetailContrast;
import com.zalroria.smbus.core.bussearch.presenter.BusRouteDetailPresenter;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.NavigationBarUtil;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.yinglan.scrolllayout.content.ContentScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view callbacks and as the click listener for rows of the segment list;
 * aMap is not declared here and comes from the base activity.
 */
public class BusRouteDetailActivity extends BusBaseAMapSimpleActivity<IBusRouteDetailContrast.Presenter>
        implements IBusRouteDetailContrast.View, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.iv_turn_top)
    ImageView ivTurnTop;
    @BindView(R.id.tv_open_status)
    TextView tvOpenStatus;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_favorite_on_map)
    TextView tvFavorite;
    @BindView(R.id.tv_traffic_on_map)
    TextView tvTraffic;

    @BindView(R.id.rv)
    ContentRecyclerView rv;
    @BindView(R.id.rel_line_info)
    RelativeLayout rel_line_info;
    @BindView(R.id.sv)
    ContentScrollView sv;

    @BindView(R.id.vp_transfer_info)
    NonScrollViewPager vpTransferInfo;
    @BindView(R.id.fiv_transfer)
    FixedIndicatorView fiv;

    /**
     * Bounding box of the route: topLat and topLng hold the larger latitude and longitude,
     * bottomLat and bottomLng the smaller. They are null until initData sets them from the two end
     * points, and setTransitPlanList widens them.
     */
    Double topLat;
    Double topLng;
    Double bottomLat;
    Double bottomLng;

    private List<Polyline> polylineList = new ArrayList<>();
    /**
     * Used by initViews when the location service reports a latitude or longitude of 0 or below.
     */
    private LatLng defaultLatLng = LocationInstance.DEFAULT_LATLNG;
    private LatLng currentLatLng;
    private LocationInstance locationInstance;
    private PopupWindow dialog;
    /**
     * Dotted texture for walking steps; polyLineBg below is the texture for bus lines. Both are
     * loaded from the app assets.
     */
    BitmapDescriptor icon = BitmapDescriptorFactory.fromAsset("dot_walk.png");
    BitmapDescriptor polyLineBg = BitmapDescriptorFactory.fromAsset("a1.png");

    /**
     * Index of the plan shown in the pager and list. It comes from the "index" extra, changes on
     * page selection, and must be a valid index into mList when the plan list arrives.
     */
    private int currentPosition = 0;
    private AmapStationVo lastArriveStop = null;
    /**
     * Zoom recorded at the last finished camera change and compared against DEFAULT_ZOOM to pick
     * which station markers show; starts at 0.
     */
    private float lastZoom;
    //收藏对象
    private BusFavoriteVo mFavorite;
    private TransferSegmentAdapter transferAdapter;
    private List<TransitPlanVo> mList = new ArrayList<>();
    private TransferIndicatorAdapter viewPagerAdapter;
    /**
     * Boarding/alighting markers in the order they were added (the first is the first boarding
     * stop), and transfer markers. removeAllPolyLine empties both lists; start and end markers are
     * kept in no list, so they stay on the map.
     */
    private List<Marker> upOrDownMarkerList = new ArrayList<>();
    private List<Marker> transMarkerList = new ArrayList<>();

    /**
     * Start and end positions collected by setMarker, used by zoomToSpan.
     */
    List<LatLng> pointList = new ArrayList<>();

    /**
     * Zoom at and above which all boarding/alighting markers show and transfer markers hide; the
     * locate button also zooms to this level.
     */
    private final float DEFAULT_ZOOM = 15.0f;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Window height minus an 80dp top offset, computed in initHeight.
     */
    private int realHeight;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;

    /**
     * Polling subscription for real-time bus info; onPause disposes it and onResume recreates it.
     */
    private Disposable interval;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_route_detail_map);
    }

    /**
     * Creates the presenter first, because the plan request at the end of this method goes through
     * it. The plan list is requested only after the segment list and its adapter exist, since
     * setTransitPlanList fills them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        presenter = new BusRouteDetailPresenter(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("路线详情");
        initTransferSimpleView();

        //初始化地图
        initMapSet();
        locationInstance = LocationInstance.getInstance(this);
        locationInstance.requestLocation(false);
        currentLatLng = new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude());
        if (currentLatLng.latitude <= 0 || currentLatLng.longitude <= 0) {
            currentLatLng = defaultLatLng;
        }

        rv.setLayoutManager(new LinearLayoutManager(this));
        transferAdapter = new TransferSegmentAdapter(this);
        rv.setAdapter(transferAdapter);
        transferAdapter.setAMap(aMap);
        transferAdapter.setOnItemClickListener(this);

        initHeight();
        presenter.getTransitPlanList();

        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // With gesture navigation the sheet's exit offset is 102dp minus the navigation bar
        // height, e.g. at density 3 that is 306px minus a 48px bar, giving 258px.
        if (NavigationBarUtil.navigationGestureEnabled(this)) {
            mScrollLayout.setExitOffset((int) ScreenUtils.dpToPx(this, 102) - NavigationBarUtil.getNavigationBarHeight(this));
        }
    }

    /**
     * Fills the pager, segment list and map for the plan at currentPosition. It needs mList to
     * hold that index and mFavorite to be set by initData. Start is added before end because the
     * end marker's setMarker call zooms to all collected points. Polling starts here, and the
     * final animated move to the widened bounding box replaces the instant zoom made for the end
     * marker.
     */
    private void intAdapter() {
        viewPagerAdapter = new TransferIndicatorAdapter(this, mList);
        indicatorViewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
        vpTransferInfo.setCurrentItem(currentPosition);
        transferAdapter.setItems(mList.get(currentPosition).segments);
        //在地图上添加路线
        setMapRouteOverLay(mList.get(currentPosition).segments);
        transferAdapter.setStartAndEndPlaceName(mFavorite.originName, mFavorite.destinationName);
        //设置起点和终点
        setMarker(new LatLng(mFavorite.originLat, mFavorite.originLng), TransferStatusEnum.START_STATION, mFavorite.originName);
        setMarker(new LatLng(mFavorite.destinationLat, mFavorite.destinationLng), TransferStatusEnum.END_STATION, mFavorite.destinationName);

        List<AmapTransitSegment> segments = mList.get(currentPosition).segments;
        // The presenter needs this plan's line:stop list before createInterval fires its first
        // query at tick 0.
        presenter.setBusListInTransitParam(getLineStationArray(segments));
        createInterval();

        LatLngBounds bounds = MapUtils.createBounds(topLat, topLng, bottomLat, bottomLng, 1.1f);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300), 1000, null);
    }

    /**
     * Reads the favorite from the intent, marks it as a transfer-line favorite and seeds the
     * bounding box from its two end points. Example: origin (30.2, 120.1) and destination (30.0,
     * 120.3) give topLat 30.2, bottomLat 30.0, topLng 120.3 and bottomLng 120.1. It calls the
     * presenter, so the presenter must already exist.
     */
    @Override
    protected void initData() {
        currentPosition = getIntent().getIntExtra("index", 0);
        mFavorite = (BusFavoriteVo) getIntent().getSerializableExtra("BusFavoriteVo");
        mFavorite.type = FavoriteTypeEnum.TRANSFER_LINE.type();

        if (mFavorite.originLat >= mFavorite.destinationLat) {
            topLat = mFavorite.originLat;
            bottomLat = mFavorite.destinationLat;
        } else {
            topLat = mFavorite.destinationLat;
            bottomLat = mFavorite.originLat;
        }

        if (mFavorite.originLng >= mFavorite.destinationLng) {
            topLng = mFavorite.originLng;
            bottomLng = mFavorite.destinationLng;
        } else {
            topLng = mFavorite.destinationLng;
            bottomLng = mFavorite.originLng;
        }
        // Asks whether this origin/destination pair is saved; setFavoriteData is the view callback
        // that sets the favorite button from such a result.
        presenter.queryFavorite(mFavorite.originName, mFavorite.destinationName,mFavorite.type);
    }

    /**
     * Inflates a label view holding the station name and an icon chosen by status. Both alighting
     * kinds get the alighting icon, both boarding kinds the boarding icon, and TRANS the transfer
     * icon. Other statuses keep the layout's own image. setMarker turns this view into a marker
     * bitmap.
     */
    protected View getStationNameView(String str, TransferStatusEnum statusEnum) {
        View view = getLayoutInflater().inflate(R.layout.view_station_transfer, null);
        TextView tvStationName = view.findViewById(R.id.tv_station_name);
        ImageView ivStation = view.findViewById(R.id.iv_station);
        tvStationName.setText(str);
        switch (statusEnum) {
            case LAST_DOWN_THE_BUS:
            case DOWN_THE_BUS:
                ivStation.setImageResource(R.drawable.ic_down_the_bus);
                break;
            case ON_THE_BUS:
            case FIRST_ON_THE_BUS:
                ivStation.setImageResource(R.drawable.ic_on_bus);
                break;
            case TRANS:
                ivStation.setImageResource(R.drawable.ic_tranfer_bus);
                break;
            default:
                break;
        }
        return view;
    }

    private void initHeight() {
        int topOffset = ScreenUtils.dpToPxInt(this, 80);
        realHeight = getWindowManager().getDefaultDisplay().getHeight() - topOffset;
    }

    /**
     * Adds one marker for a station role. Start and end use fixed drawables anchored at 0.714 of
     * their height and are recorded in pointList; the end call then zooms over all recorded
     * points. Boarding/alighting markers go to upOrDownMarkerList and transfer markers to
     * transMarkerList, so the camera listener can toggle them and removeAllPolyLine can remove
     * them.
     */
    private void setMarker(LatLng latLng, TransferStatusEnum statusEnum, String name) {
        MarkerOptions options = new MarkerOptions();
        switch (statusEnum) {
            case START_STATION:
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_on_map));
                options.position(latLng);
                options.anchor(0.5f, 0.714f);
                aMap.addMarker(options);
                pointList.add(latLng);
                break;
            case END_STATION:
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_on_map));
                options.position(latLng);
                options.anchor(0.5f, 0.714f);
                aMap.addMarker(options);
                pointList.add(latLng);
                zoomToSpan(pointList);
                break;
            case LAST_DOWN_THE_BUS:
            case FIRST_ON_THE_BUS:
                options.icon(BitmapDescriptorFactory.fromView(getStationNameView(name, statusEnum)));
                options.position(latLng);
                options.visible(true);
                options.anchor(0.5f, 0.5f);
                upOrDownMarkerList.add(aMap.addMarker(options));
                break;
            case ON_THE_BUS:
            case DOWN_THE_BUS:
                options.icon(BitmapDescriptorFactory.fromView(getStationNameView(name, statusEnum)));
                options.position(latLng);
                options.anchor(0.5f, 0.5f);
                upOrDownMarkerList.add(aMap.addMarker(options));
                if (lastZoom >= DEFAULT_ZOOM) {
                    options.visible(true);
                } else {
                    options.visible(false);
                }
                break;
            case TRANS:
                options.icon(BitmapDescriptorFactory.fromView(getStationNameView(name, statusEnum)));
                options.position(latLng);
                options.anchor(0.5f, 0.5f);
                transMarkerList.add(aMap.addMarker(options));
                if (lastZoom >= DEFAULT_ZOOM) {
                    options.visible(false);
                } else {
                    options.visible(true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * When no polling is live, interval(0, 15s) fires at once and then every 15 seconds. It runs
     * on RxJava's computation scheduler because no scheduler is given. If a subscription is still
     * live, only one query is made instead of starting a second timer.
     */
    private void createInterval() {
        if (interval == null || interval.isDisposed()) {
            // 每15秒获取一次数据
            interval = Observable
                    .interval(0, 15, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            queryBusLineTransitMethod();
                        }
                    });
        } else {
            queryBusLineTransitMethod();
        }

    }

    /**
     * The null check covers ticks that arrive while no presenter is set.
     */
    void queryBusLineTransitMethod() {
        if (presenter != null) {
            presenter.queryBusLineTransit();
        }
    }

    /**
     * Builds "id:departureStopName" for every bus line of every segment, joined by commas. For
     * example, lines A from X and B from Y give "A:X,B:Y". A walking-only segment (no bus) adds
     * nothing, and the result is empty when no segment has bus lines.
     */
    private String getLineStationArray(List<AmapTransitSegment> segmentList) {
        String result = "";
        for (AmapTransitSegment segmentVo : segmentList) {
            List<AmapTransitBusLineVo> buslines = segmentVo.bus == null ? null : segmentVo.bus.buslines;
            if (buslines != null && buslines.size() > 0) {
                for (AmapTransitBusLineVo busLineVo : buslines) {
                    result = result + busLineVo.id + ":" + busLineVo.departure_stop.name + ",";
                }
            }
        }
        // Drops the trailing comma left by the loop. The empty check keeps subSequence from being
        // called with an end index of -1.
        if (!StringUtils.isEmpty(result)) {
            result = result.subSequence(0, result.length() - 1).toString();
        }
        return result;
    }

    /**
     * Styles and enables the location dot, refreshed every 2000 ms. It then turns traffic off and
     * syncs the traffic button to that state. Finally it installs the camera listener that
     * switches station marker visibility by zoom.
     */
    public void initMapSet() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(1f);
        myLocationStyle.radiusFillColor(Color.parseColor("#192764fb"));
        myLocationStyle.strokeColor(Color.parseColor("#1978a9d9"));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_my_location_on_map));
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // 关闭实时路况layer
        aMap.setTrafficEnabled(true);
        aMap.setTrafficEnabled(false);
        tvTraffic.setSelected(aMap.isTrafficEnabled());

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Acts only when the zoom changed. The branch is chosen by lastZoom, the zoom of
                // the previous finished change, and lastZoom is updated afterwards. At or above
                // DEFAULT_ZOOM, every boarding/alighting marker shows and transfer markers hide.
                // Below it, only the first and last boarding/alighting markers stay (with 4
                // markers, the 1st and 4th) and transfer markers show.
                if (cameraPosition.zoom != lastZoom) {
                    if (lastZoom >= DEFAULT_ZOOM) {
                        for (Marker marker : upOrDownMarkerList) {
                            marker.setVisible(true);
                        }
                        for (Marker marker : transMarkerList) {
                            marker.setVisible(false);
                        }
                    } else {
                        int i = 0;
                        for (Marker marker : upOrDownMarkerList) {
                            ++i;
                            if (i == 1 || i == upOrDownMarkerList.size()) {
                                marker.setVisible(true);
                            } else {
                                marker.setVisible(false);
                            }
                        }
                        for (Marker marker : transMarkerList) {
                            marker.setVisible(true);
                        }
                    }
                    lastZoom = cameraPosition.zoom;
                }
            }
        });
    }

    /**
     * Binds the indicator to the pager and, on page selection, switches the whole screen to the
     * chosen plan.
     */
    private void initTransferSimpleView() {
        vpTransferInfo.setOffscreenPageLimit(0);
        indicatorViewPager = new IndicatorViewPager(fiv, vpTransferInfo);

        vpTransferInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores selection until plans are loaded. The new line/stop list reaches the
                // presenter before the immediate query, the list is swapped, and old overlays are
                // removed before new ones are drawn 100 ms later on the main thread.
                if (null != mList && mList.size() > 0) {
                    currentPosition = position;
                    TransitPlanVo tempItem = mList.get(position);
                    presenter.setBusListInTransitParam(getLineStationArray(tempItem.segments));
                    queryBusLineTransitMethod();
                    setTransferContent(tempItem.segments);
                    removeAllPolyLine();
                    Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            setMapRouteOverLay(tempItem.segments);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /***
     * 设置路线内容
     *
     * @param list
     */
    private void setTransferContent(List<AmapTransitSegment> list) {
        transferAdapter.setItems(list);
    }

    /**
     * 清空地图上的线和marker
     */
    private void removeAllPolyLine() {
        for (Polyline polyline : polylineList) {
            polyline.remove();
        }
        for (Marker marker : upOrDownMarkerList) {
            marker.remove();
        }
        upOrDownMarkerList.clear();
        for (Marker marker : transMarkerList) {
            marker.remove();
        }
        transMarkerList.clear();
        // Emptying pointList means a later start/end pair zooms only over its own two points.
        if (pointList != null && pointList.size() > 0) {
            pointList.clear();
        }
    }

    /**
     * 添加路线
     */
    private void setMapRouteOverLay(List<AmapTransitSegment> segmentVoListBusList) {
        // segmentIndex is 1-based, so setBusLineOverLay can tell the first segment (1) and the
        // last (equal to the count). For a bus segment only the first non-null line is drawn,
        // which is the line onItemClick moves to the front. Every non-null walking step of the
        // segment is drawn as well.
        int segmentIndex = 0;
        for (AmapTransitSegment segmentVo : segmentVoListBusList) {
            ++segmentIndex;
            if (segmentVo.bus != null && segmentVo.bus.buslines != null) {
                for (AmapTransitBusLineVo amapTransitBusLineVo : segmentVo.bus.buslines) {
                    if (amapTransitBusLineVo != null) {
                        setBusLineOverLay(amapTransitBusLineVo, segmentIndex, segmentVoListBusList.size());
                        break;
                    }
                }
            }
            if (segmentVo.walking != null) {
                for (AmapWalkingStepVo amapWalkingStep : segmentVo.walking.steps) {
                    if (amapWalkingStep != null) {
                        setWalkOverLay(amapWalkingStep);
                    }
                }
            }
        }
    }

    /**
     * 设置公交路线及上下车marker
     */
    private void setBusLineOverLay(AmapTransitBusLineVo amapTransitBusLine, int segmentIndex, int segmentLength) {
        if (amapTransitBusLine.polylineList != null) {
            Polyline polyline = aMap.addPolyline(new PolylineOptions()
                    .addAll(amapTransitBusLine.polylineList).width(58).setCustomTexture(polyLineBg));
            polylineList.add(polyline);
        }

        if (segmentIndex == 1) {
            if (!StringUtils.isEmpty(amapTransitBusLine.departure_stop.location)) {
                setMarker(getLocationTemp(amapTransitBusLine.departure_stop.location), TransferStatusEnum.FIRST_ON_THE_BUS, amapTransitBusLine.departure_stop.name);
            }
            if (!StringUtils.isEmpty(amapTransitBusLine.arrival_stop.location)) {
                setMarker(getLocationTemp(amapTransitBusLine.arrival_stop.location), TransferStatusEnum.DOWN_THE_BUS, amapTransitBusLine.arrival_stop.name);
            }
        } else if (segmentIndex == segmentLength) {
            if (!StringUtils.isEmpty(amapTransitBusLine.arrival_stop.location)) {
                setMarker(getLocationTemp(amapTransitBusLine.arrival_stop.location), TransferStatusEnum.LAST_DOWN_THE_BUS, amapTransitBusLine.arrival_stop.name);
            }
            if (!StringUtils.isEmpty(amapTransitBusLine.departure_stop.location)) {
                setMarker(getLocationTemp(amapTransitBusLine.departure_stop.location), TransferStatusEnum.ON_THE_BUS, amapTransitBusLine.departure_stop.name);
            }
        } else {
            if (!StringUtils.isEmpty(amapTransitBusLine.departure_stop.location)) {
                LatLng tempTrans=getLocationTemp(amapTransitBusLine.departure_stop.location);
                setMarker(tempTrans, TransferStatusEnum.ON_THE_BUS, amapTransitBusLine.departure_stop.name);
                setMarker(tempTrans, TransferStatusEnum.TRANS, amapTransitBusLine.departure_stop.name);

            }
            if (!StringUtils.isEmpty(amapTransitBusLine.arrival_stop.location)) {
                setMarker(getLocationTemp(amapTransitBusLine.arrival_stop.location), TransferStatusEnum.DOWN_THE_BUS, amapTransitBusLine.arrival_stop.name);
            }
        }
    }

    /**
     * Parses a "lng,lat" string: index 1 becomes latitude and index 0 longitude, e.g. "120.1,30.2"
     * gives LatLng(30.2, 120.1). Text without a comma, or with parts that are not numbers, throws.
     * Callers check only that the string is not empty.
     */
    private LatLng getLocationTemp(String location) {
        String[] spalt = location.split(",");
        return new LatLng(Double.parseDouble(spalt[1]), Double.parseDouble(spalt[0]));
    }

    /***
     * 设置步行路线
     */
    private void setWalkOverLay(AmapWalkingStepVo amapWalkingStep) {

        // Walking steps use a dotted 58px line with the walk texture and go into the same
        // polylineList as bus lines.
        if (amapWalkingStep.polylineList != null) {
            Polyline polyline = aMap.addPolyline(new PolylineOptions()
                    .addAll(amapWalkingStep.polylineList).width(58)
                    .setDottedLine(true).setCustomTexture(icon));
            polylineList.add(polyline);
        }
    }

    @OnClick({R.id.iv_qr_code_small, R.id.tv_favorite_on_map, R.id.tv_traffic_on_map, R.id.tv_locate_on_map})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code_small:
                // The QR code screen opens only for logged-in users, sliding in from the bottom.
                if (isLogined()) {
                    startActivity(new Intent(activity(), QrCodeActivity.class));
                    activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                }
                break;
            case R.id.tv_favorite_on_map:
                // Toggles the saved state locally (an existing record becomes INEXISTENCE,
                // anything else becomes EXISTENCE) and sends the whole object to the presenter.
                if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE) {
                    mFavorite.delFlag = BusFavoriteVo.INEXISTENCE;
                } else {
                    mFavorite.delFlag = BusFavoriteVo.EXISTENCE;
                }
                presenter.setFavorite(mFavorite);
                break;
            case R.id.tv_traffic_on_map:
                // The button is set from the negated current state before the toggle, so it
                // matches the new state. The toast then reads the state after the toggle.
                tvTraffic.setSelected(!aMap.isTrafficEnabled());
                aMap.setTrafficEnabled(!aMap.isTrafficEnabled());
                if (aMap.isTrafficEnabled()) {
                    toast("开启并更新路况");
                } else {
                    toast("关闭路况");
                }
                break;
            case R.id.tv_locate_on_map:
                // Centering on the user needs coarse location permission and GPS turned on. If
                // there is no location fix yet, the click does nothing.
                if (!SystemUtils.checkPermission(activity(), "android.permission.ACCESS_COARSE_LOCATION")
                        || !GPSUtils.isGpsOpen(activity())) {
                    toast(getString(R.string.toast_no_location_permission_tip));
                    return;
                }
                Location location = aMap.getMyLocation();
                if (location == null) {
                    return;
                }
                CameraPosition.Builder cBuilder = CameraPosition.builder();
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                cBuilder.target(latLng);
                cBuilder.zoom(DEFAULT_ZOOM);
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cBuilder.build()));
                break;
        }
    }


    @Override
    public void setBusLineTransit(Map busLineInfo) {
        transferAdapter.setBusLineInfo(busLineInfo);
        transferAdapter.notifyDataSetChanged();
        if (dialog != null && dialog.isShowing()) {
            BusDialogUtils.setData(busLineInfo);
        }
    }

    @Override
    public void showData() {

    }

    @Override
    public void setFavoriteData(BusFavoriteVo event) {
        mFavorite = event;
        if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE) {
            tvFavorite.setSelected(true);
        } else {
            tvFavorite.setSelected(false);
        }
    }

    @Override
    public void setTransitPlanList(List<TransitPlanVo> list) {
        mList = list;
        TransitPlanVo tempItem = mList.get(currentPosition);
        if (tempItem.segments.size() > 0) {
            for (AmapTransitSegment amapTransitSegment : tempItem.segments) {
                if (amapTransitSegment.bus != null && amapTransitSegment.bus.buslines != null && amapTransitSegment.bus.buslines.size() > 0) {
                    for (AmapStationVo amapStationVo : amapTransitSegment.bus.buslines.get(0).via_stops) {
                        String[] strings = amapStationVo.location.split(",");
                        double lat = Double.parseDouble(strings[1]);
                        double lng = Double.parseDouble(strings[0]);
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
                    }
                }
            }
        }
        intAdapter();
    }

    /**
     * Animates the camera to a point and zoom in one step.
     */
    public void updateMapCenter(LatLng latLng, float zoom) {
        CameraPosition.Builder cBuilder = CameraPosition.builder();
        cBuilder.target(latLng);
        cBuilder.zoom(zoom);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cBuilder.build()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the screen is not in front.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts polling only if it ran before. Until the plan list arrives, interval is null
        // and nothing starts.
        if (interval != null && interval.isDisposed()) {
            createInterval();
        }
    }

    @Override
    public void onItemClick(Object obj, int position, View view) {
        // For a tap on a bus segment row, refreshes real-time data and opens a dialog listing that
        // segment's candidate lines, with the first marked selected. The returned PopupWindow is
        // kept in dialog so polling results can update it.
        switch (view.getId()) {
            case R.id.lin_transfer_bus_info:
                AmapTransitSegment temp = (AmapTransitSegment) obj;
                if (temp.bus != null && temp.bus.buslines != null && temp.bus.buslines.size() > 0) {
                    List<AmapTransitSegment> segments = mList.get(currentPosition).segments;
                    presenter.setBusListInTransitParam(getLineStationArray(segments));
                    queryBusLineTransitMethod();
                    List<AmapTransitBusLineVo> tempBusLine = temp.bus.buslines;
                    final List<AmapTransitBusLineVo> tempList = new ArrayList<>();
                    tempBusLine.get(0).isSelected = true;
                    dialog = BusDialogUtils.busTransferDialog(this, tempBusLine, new BaseRecyclerAdapter.OnItemClickListener<Object>() {
                        @Override
                        public void onItemClick(Object item, final int position, View view) {
                            // Moves the chosen line to the front and clears isSelected on the
                            // rest, e.g. lines [A, B, C] with C picked become [C, A, B]. The
                            // segment then points at the new list. The segment list, the presenter
                            // parameter and the map overlays are rebuilt for the chosen line
                            // before the dialog closes.
                            tempList.add(tempBusLine.get(position));
                            tempBusLine.remove(position);
                            for (AmapTransitBusLineVo amapTransitBusLine : tempBusLine) {
                                amapTransitBusLine.isSelected = false;
                                tempList.add(amapTransitBusLine);
                            }
                            temp.bus.buslines = tempList;
                            transferAdapter.notifyDataSetChanged();
                            List<AmapTransitSegment> segments1 = mList.get(currentPosition).segments;
                            presenter.setBusListInTransitParam(getLineStationArray(segments1));
                            queryBusLineTransitMethod();
                            removeAllPolyLine();
                            setMapRouteOverLay(segments1);
                            dialog.dismiss();
                        }
                    });

                }

                break;
            default:
                break;
        }
    }

    /**
     * Sheet status at the end of the previous scroll; starts as EXIT.
     */
    private ScrollLayout.Status lastStatus = ScrollLayout.Status.EXIT;

    /**
     * 底部列表滑动监听
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                mScrollLayout.getBackground().setAlpha(255 - (int) precent);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            switch (currentStatus) {
                case OPENED:
                    if (lastStatus == ScrollLayout.Status.EXIT) {
                        ivTurnTop.setRotation(0);
                        tvOpenStatus.setText("上拉展开");
                    } else if (lastStatus == ScrollLayout.Status.CLOSED) {
                        ivTurnTop.setRotation(180);
                        tvOpenStatus.setText("下拉收起");
                    }
                    LatLngBounds bounds = MapUtils.createBounds(topLat, topLng, bottomLat, bottomLng, 1.1f);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300), 1000, null);
                    break;
                case EXIT:
                    ivTurnTop.setRotation(0);
                    tvOpenStatus.setText("上拉展开");
                    LatLngBounds bounds2 = MapUtils.createBounds(topLat, topLng, bottomLat, bottomLng, .3f);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds2, 300), 1000, null);
                    break;
                case CLOSED:
                    ivTurnTop.setRotation(180);
                    tvOpenStatus.setText("下拉收起");
                    break;
                default:
                    break;
            }
            lastStatus = currentStatus;
        }

        @Override
        public void onChildScroll(int top) {
        }

    };


    // 根据所有的poi移动视角
    @Override
    public void zoomToSpan(List<LatLng> list) {
        // Moves the camera at once, without animation, to fit the points with fixed pixel padding
        // on each side. A null or empty list, or a missing map, leaves the camera unchanged, so
        // getLatLngBounds is never built from zero points here.
        if (list != null && list.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(list);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 350, 450));
        }
    }

    @Override
    public LatLngBounds getLatLngBounds(List<LatLng> list) {
        // Includes each point in a bounds builder. The caller in this class passes at least one
        // point.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            boundsBuilder.include(list.get(i));
        }
        return boundsBuilder.build();
    }


}
