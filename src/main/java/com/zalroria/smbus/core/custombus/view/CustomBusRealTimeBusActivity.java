/*
 * Shows a booked custom-bus trip on a map: the schedule details, the route line, station markers
 * and the live bus position. On start it asks the presenter once for the route track, then polls
 * it every 5 seconds for the bus position while the screen is in the foreground. The presenter
 * answers through the view callbacks (showData, showBusStation, showPolyline, showBus,
 * showStatus), which draw onto the inherited aMap. The polling subscription in interval is started
 * by initData and onResume, stopped by onPause, onDestroy and a voided order, and guarded so that
 * only one runs at a time.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.bussearch.constant.TransferStatusEnum;
import com.zalroria.smbus.core.custombus.constant.CBOrderStatusEnum;
import com.zalroria.smbus.core.custombus.constant.CBTimePeriodTypeEnum;
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICBRealTimeBusContrast;
import com.zalroria.smbus.core.custombus.presenter.CBRealTimeBusPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CustomBusRealTimeBusActivity extends BusBaseAMapSimpleActivity<ICBRealTimeBusContrast.Presenter> implements
    ICBRealTimeBusContrast.View, AMap.InfoWindowAdapter {
  @BindView(R.id.tv_bus_status) TextView tvBusStatus;
  @BindView(R.id.tv_order_last_use) TextView tvLastUse;
  @BindView(R.id.tv_through_stop) TextView tvThroughStop;
  @BindView(R.id.tv_amount) TextView tvAmount;
  @BindView(R.id.tv_order_time) TextView tvTime;

  @BindView(R.id.tv_schedule_name) TextView tvScheduleName;
  @BindView(R.id.tv_order_line) TextView tvOrderLine;
  @BindView(R.id.tv_order_start_s) TextView tvOrderStartS;
  @BindView(R.id.tv_order_end_s) TextView tvOrderEndS;
  @BindView(R.id.tv_order_bus_plate) TextView tvBusPlateNo;
  @BindView(R.id.tv_order_bus_seat_no) TextView tvSeatNo;
  @BindView(R.id.tv_line_start_d) TextView tvLineStart;
  @BindView(R.id.tv_line_end_d) TextView tvLineEnd;

  @BindView(R.id.rel_add_schedule) RelativeLayout relAddSchedule;
  @BindView(R.id.rel_layout) RelativeLayout relLayout;
  @BindView(R.id.rel_already_book) RelativeLayout relBookAlready;
  @BindView(R.id.rel_never_book) RelativeLayout relBookNever;
  @BindView(R.id.iv_schedule_type_top_right) ImageView ivTopRight;
  @BindView(R.id.rel_schedule_type_top) RelativeLayout relScheduleTypeTop;
  @BindView(R.id.iv_schedule_type_top) ImageView ivTop;
  @BindView(R.id.iv_book) ImageView ivBook;
  @BindView(R.id.iv_recent_use) ImageView ivRecentUse;

  /**
   * Collects every route polyline that showPolyline adds to the map.
   */
  private List<Polyline> polylineList = new ArrayList<>();
  BusBaseToolbar mToolbar;

  /**
   * Single polling subscription, shared by createBusPositionInterval and disposeBusStatusInterval;
   * null or disposed means no polling is running.
   */
  private Disposable interval;

  @BindView(R.id.btn_use_qr_code)
  ImageView ivQrCode;

  private Intent intent;

  DecimalFormat format = new DecimalFormat("##.##");

  /**
   * One moving overlay per bus code, kept across polls so each update animates the existing marker
   * instead of adding a new one.
   */
  Map<String, MovingPointOverlay> movePointMarkers = new HashMap<>();

  BitmapDescriptor polyLineBg = BitmapDescriptorFactory.fromAsset("a1.png");

  private String itemId;

  private String startStationId;
  private String endStationId;

  /**
   * Line type read from the launching intent and passed on unchanged to the QR code screen;
   * defaults to the municipal line type.
   */
  private int index;

  /**
   * Last marker whose info window was built by getInfoWindow.
   */
  private Marker currentBusDistanceMarker;

  Double topLat = 0.0, topLng = 0.0, bottomLat = LocationInstance.DEFAULT_LAT, bottomLng = LocationInstance.DEFAULT_LNG;

  private LatLng defaultLatLng = LocationInstance.DEFAULT_LATLNG;

  @Override protected void setContentResource() {
    setContentView(R.layout.activity_custom_bus_order_location);
  }

  @Override protected void initViews() {
    super.initViews();
    mToolbar = new BusBaseToolbar(this);
    mToolbar.initToolbarWithBackAndTitle("实时车辆位置");
    presenter = new CBRealTimeBusPresenter(this);
    ivQrCode.setVisibility(View.VISIBLE);
    // Places the map at the default location with zoom 15 before any track data arrives.
    updateViewPosition(defaultLatLng, 15);
    index =
        getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);
  }

  @Override protected void initData() {
    itemId = getIntent().getStringExtra("itemId");
    if (presenter != null && !StringUtils.isEmpty(itemId)) {
      // The track is requested once here, and bus positions are then polled separately; with no
      // itemId neither happens from this method.
      presenter.queryMapTrack(itemId);
      createBusPositionInterval();
    }
  }

  @OnClick({ R.id.btn_use_qr_code }) public void onViewClick(View view) {
    if (view.getId() == R.id.btn_use_qr_code) {
      intent = new Intent(activity(), CBQrCodeActivity.class);
      intent.putExtra("custom_bus_direct", index);
      startActivity(intent);
      activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
    }
  }

  private void setData(ScheduleInfoVo vo) {
    tvScheduleName.setText(vo.lineName);
    switch (CBTimePeriodTypeEnum.fromStatus(vo.timePeriodType)) {
      case MORNING:
        ivTop.setEnabled(false);
        ivTopRight.setEnabled(false);
        break;
      default:
        ivTop.setEnabled(true);
        ivTopRight.setEnabled(true);
        break;
    }
    ivRecentUse.setVisibility(View.GONE);
    relLayout.setVisibility(View.VISIBLE);
    relBookAlready.setVisibility(View.VISIBLE);
    relBookNever.setVisibility(View.GONE);
    tvOrderLine.setVisibility(View.VISIBLE);
    ivTopRight.setVisibility(View.VISIBLE);
    relScheduleTypeTop.setVisibility(View.GONE);
    ivBook.setVisibility(View.GONE);
    tvOrderLine.setText(vo.lineFirstStationName + "-" + vo.lineLastStationName);
    tvOrderStartS.setText(vo.startStationName);
    tvOrderEndS.setText(vo.endStationName);
    tvBusPlateNo.setText(vo.plateNo);
    tvSeatNo.setText("座位号 " + vo.seatNo);

    // Builds HTML with the service date in plain text followed by the departure time in red, and
    // renders it with Html.fromHtml.
    String time2 = TimeUtils.getTime(vo.serviceTime, new SimpleDateFormat("yyyy年MM月dd日"))
        + "<font color = '#f53f2c'>"
        + TimeUtils.getTime(vo.serviceTime, new SimpleDateFormat("HH:mm班")) + "</font>";
    tvTime.setText(Html.fromHtml(time2));
  }

  @Override public void disposeBusStatusInterval() {
    if (interval != null && !interval.isDisposed()) {
      interval.dispose();
    }
  }

  @Override public void showStatus(CBOrderStatusEnum status) {
    // Resetting the colour on every call keeps only ORDER red, even when the same TextView is
    // reused for a later status.
    tvBusStatus.setTextColor(Color.parseColor("#333333"));
    switch (status) {
      case ORDER:
        ivQrCode.setVisibility(View.VISIBLE);
        tvBusStatus.setVisibility(View.VISIBLE);
        tvBusStatus.setTextColor(Color.parseColor("#f4614d"));
        break;
      case ALREADY_SEND_BUS:
        ivQrCode.setVisibility(View.VISIBLE);
        tvBusStatus.setVisibility(View.VISIBLE);
        break;
      case ABOARD:
        ivQrCode.setVisibility(View.GONE);
        tvBusStatus.setVisibility(View.VISIBLE);
        break;
      case VOIDED:
        ivQrCode.setVisibility(View.GONE);
        tvBusStatus.setVisibility(View.VISIBLE);
        // A voided order stops position polling, although onResume can start it again.
        disposeBusStatusInterval();
        break;
      default:
        ivQrCode.setVisibility(View.VISIBLE);
        tvBusStatus.setVisibility(View.GONE);
        break;
    }
    // The description is set for every status, including the default case where the label is
    // hidden.
    tvBusStatus.setText(status.desc);
  }

  @Override public void createBusPositionInterval() {
    // The guard stops a second subscription when initData and onResume both run at startup, or
    // when onResume fires while polling is active.
    if (interval == null || interval.isDisposed()) {
      // The first tick fires at once and then every 5 seconds; observeOn delivers each tick on the
      // main thread before the presenter is called.
      interval = Observable.interval(0, 5, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Long>() {
            @Override public void accept(Long aLong) throws Exception {
              // Checked on each tick because onResume can start polling even when no itemId
              // arrived.
              if (presenter != null && !StringUtils.isEmpty(itemId)) {
                presenter.queryMapItem(itemId);
              }
            }
          });
    }
  }

  /**
   * points must be non-empty, since its first element is the bus position and the start of the
   * path.
   */
  @Override public void showBus(String busCode, ArrayList<LatLng> points) {
    MovingPointOverlay movingPointOverlay = movePointMarkers.get(busCode);
    if (movingPointOverlay == null) {
      MarkerOptions option = new MarkerOptions();
      option.position(points.get(0))
          .setFlat(true)
          .anchor(.5f, .5f)
          .zIndex(15f)
          .icon(BitmapDescriptorFactory.fromView(getBusCodeView(busCode)));

      Marker marker = aMap.addMarker(option);

      // Called directly so the new marker, which has no snippet, becomes currentBusDistanceMarker.
      getInfoWindow(marker);
      movingPointOverlay = new MovingPointOverlay(aMap, marker);
    }
    LatLng latLng = points.get(0);
    // Finds the path point nearest to the bus position, then overwrites that index with the bus
    // position. The overlay moves only along the remaining tail, so for a nearest index of 0 the
    // whole list is used. This mutates the caller's list.
    final Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, latLng);
    points.set(pair.first, latLng);
    List<LatLng> drivePoints = points.subList(pair.first, points.size());
    movingPointOverlay.setPoints(drivePoints);
    // A 3-second move finishes before the next 5-second poll sends a new path.
    movingPointOverlay.setTotalDuration(3);
    movingPointOverlay.startSmoothMove();
    movePointMarkers.put(busCode, movingPointOverlay);
  }

  protected View getBusCodeView(String str) {
    View view = getLayoutInflater().inflate(R.layout.view_order_map_bus_model, null);
    TextView tv = view.findViewById(R.id.tv_bus_code);
    tv.setText(str);
    tv.setVisibility(View.GONE);
    return view;
  }

  @Override public View getInfoContents(Marker marker) {
    return null;
  }

  /**
   * Builds a distance window from the marker title only when the marker has no snippet; in every
   * other case it returns null.
   */
  @Override public View getInfoWindow(Marker marker) {
    View view = null;
    if (marker.getSnippet() == null) {
      view = getLayoutInflater().inflate(R.layout.view_info_window, null);
      TextView tvDist = view.findViewById(R.id.tv_distance);

      tvDist.setText(marker.getTitle());
      currentBusDistanceMarker = marker;
    }
    return view;
  }

  @Override public void showBusStation(List<CustomStationVo> list) {
    List<LatLng> latLngs = new ArrayList<>();
    // 1-based counter: station 1 gets the start icon and station list.size() gets the end icon. A
    // single-station list gets only the start icon, because the branches are exclusive.
    int i = 0;
    for (CustomStationVo vo : list) {
      i++;
      latLngs.add(new LatLng(vo.lat, vo.lng));

      TransferStatusEnum status = TransferStatusEnum.DEFAULT;
      if (i == 1) {
        status = TransferStatusEnum.START_STATION;
      } else if (i == list.size()) {
        status = TransferStatusEnum.END_STATION;
      }
      setMarker(new LatLng(vo.lat, vo.lng), status, vo.stationName);

      // Boarding and alighting markers are stacked on top of the regular marker. They appear only
      // if showData has already stored the station ids.
      if (!StringUtils.isEmpty(startStationId) && StringUtils.isEquals(vo.stationId,
          startStationId)) {
        setMarker(new LatLng(vo.lat, vo.lng), TransferStatusEnum.ON_THE_BUS, vo.stationName);
      }

      if (!StringUtils.isEmpty(endStationId) && StringUtils.isEquals(vo.stationId, endStationId)) {
        setMarker(new LatLng(vo.lat, vo.lng), TransferStatusEnum.DOWN_THE_BUS, vo.stationName);
      }
    }
    // Fits the camera to all stations once every marker has been added.
    zoomToSpan(latLngs);
  }

  @Override public void showPolyline(List<LatLng> paths) {
    if (paths != null) {
      //绘制路线
      Polyline polyline = aMap.addPolyline(
          new PolylineOptions().addAll(paths).width(58).setCustomTexture(polyLineBg));
      polylineList.add(polyline);
    }
  }

  @Override public void showData(ScheduleInfoVo vo) {
    setData(vo);
    // The ids are stored after the views are filled; showBusStation reads them later to mark the
    // boarding and alighting stations.
    startStationId = vo.startStationId;
    endStationId = vo.endStationId;
  }

  private void setMarker(LatLng latLng, TransferStatusEnum status, String stationName) {
    MarkerOptions options = new MarkerOptions();
    switch (status) {
      case START_STATION:
        options.icon(BitmapDescriptorFactory.fromView(getStationNameView(stationName, status)));
        options.position(latLng).anchor(0.5f, .5f);
        aMap.addMarker(options);
        break;
      case END_STATION:
        options.icon(BitmapDescriptorFactory.fromView(getStationNameView(stationName, status)));
        options.position(latLng).anchor(0.5f, .5f);
        aMap.addMarker(options);
        break;
      case ON_THE_BUS:
        options.icon(BitmapDescriptorFactory.fromView(getStationNameView(stationName, status)));
        // Boarding and alighting icons are anchored at 0.714 of their height instead of being
        // centred like the other station icons.
        options.position(latLng).anchor(0.5f, .714f);
        aMap.addMarker(options);
        break;
      case DOWN_THE_BUS:
        options.icon(BitmapDescriptorFactory.fromView(getStationNameView(stationName, status)));
        options.position(latLng).anchor(0.5f, .714f);
        aMap.addMarker(options);
        break;
      default:
        options.icon(BitmapDescriptorFactory.fromView(getStationNameView(stationName, status)));
        options.position(latLng).anchor(0.5f, .5f);
        aMap.addMarker(options);
        break;
    }
  }

  protected View getStationNameView(String stationName, TransferStatusEnum status) {
    View view = getLayoutInflater().inflate(R.layout.view_station_transfer, null);
    TextView tvStationName = view.findViewById(R.id.tv_station_name);
    ImageView ivStation = view.findViewById(R.id.iv_station);
    tvStationName.setText(stationName);
    // The station name text stays visible only for boarding and alighting markers; start, end and
    // ordinary stations show just their icon.
    switch (status) {
      case START_STATION:
        ivStation.setImageResource(R.drawable.ic_cb_map_start);
        tvStationName.setVisibility(View.GONE);
        break;
      case END_STATION:
        ivStation.setImageResource(R.drawable.ic_cb_map_end);
        tvStationName.setVisibility(View.GONE);
        break;
      case ON_THE_BUS:
        ivStation.setImageResource(R.drawable.ic_cb_map_up);
        tvStationName.setVisibility(View.VISIBLE);
        break;
      case DOWN_THE_BUS:
        ivStation.setImageResource(R.drawable.ic_cb_map_down);
        tvStationName.setVisibility(View.VISIBLE);
        break;
      default:
        ivStation.setImageResource(R.drawable.ic_station_on_map);
        tvStationName.setVisibility(View.GONE);
        break;
    }
    return view;
  }

  @Override public void zoomToSpan(List<LatLng> latLngs) {
    // Does nothing for a null or empty list, or before the map exists.
    if (latLngs != null && latLngs.size() > 0) {
      if (aMap == null) {
        return;
      }
      LatLngBounds bounds = getLatLngBounds(latLngs);
      // Fits the bounds with fixed edge paddings of 50, 50, 150 and 500.
      aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 150, 500));
    }
  }

  @Override protected void onResume() {
    super.onResume();
    createBusPositionInterval();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    disposeBusStatusInterval();
  }

  @Override public void onPause() {
    super.onPause();
    disposeBusStatusInterval();
  }
}
