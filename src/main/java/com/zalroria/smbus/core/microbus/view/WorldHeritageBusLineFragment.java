/*
 * Runs the home map screen for one line type. It shows zone circles and station pins, lets the
 * user choose start and end stations, a passenger count and a departure time, then opens an order
 * screen. Presenter results come back through showZone, showStations, showSelectedLine and
 * showPendingOrderCount. The user's choices live in startStation, endStation, mLine, lineId and
 * isShowLine, and filterAvailableLinePlace sends them back to the presenter. initViews sets up the
 * presenter, pickers and map listeners that every later callback uses, and the next-step panel
 * opens only once the station, passenger and time labels all hold text.
 */
package com.zalroria.smbus.core.microbus.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BusBaseAmapFragment;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsSearchStationFilterTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;
import com.zalroria.smbus.core.feedback.view.FeedbackListActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsPickerEntity;
import com.zalroria.smbus.core.microbus.entity.MbsZoneInfoVo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IHomeMicroBusContrast;
import com.zalroria.smbus.core.microbus.presenter.HomeMicroBusPresenter;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 世遗专线
 */
public class WorldHeritageBusLineFragment extends BusBaseAmapFragment<IHomeMicroBusContrast.Presenter> implements
        IHomeMicroBusContrast.View, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        SystemConstant, BusinessProperty {
    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.el_micro_bus_next_step)
    ExpandableLayout elNextStep;
    @BindView(R.id.el_micro_bus_line_info)
    ExpandableLayout elLineInfo;
    @BindView(R.id.el_micro_bus_biz_info)
    ExpandableLayout elMicroBusBizInfo;
    @BindView(R.id.iv_locate_now)
    ImageView ivLocateNow;
    @BindView(R.id.layout_schedule_bus_ext_btn)
    LinearLayout layoutScheduleBusExtBtn;
    @BindView(R.id.rv_custom_bus_schedule)
    NonScrollRecyclerView rvCBSchedule;
    /**
     * The label's text is for display only. Its tag holds the chosen departure as a Long of epoch
     * milliseconds, and nextStep sends that tag rather than the text.
     */
    @BindView(R.id.tv_schedule_time)
    TextView tvScheduleTime;
    @BindView(R.id.tv_passenger_num)
    TextView tvPassengerNum;
    /**
     * This bar is moved by the slide animations in setViewShow and setViewHide; its visibility is
     * never changed directly.
     */
    @BindView(R.id.layout_change_and_clear)
    RelativeLayout layoutChangeAndClear;
    @BindView(R.id.btn_line_clear)
    Button btnLineClear;
    @BindView(R.id.tv_line_schedule)
    TextView tvLineSchdule;
    @BindView(R.id.iv_start_station_clear)
    ImageView ivStartStationClear;
    @BindView(R.id.iv_end_station_clear)
    ImageView ivEndStationClear;
    @BindView(R.id.siv_micro_bus_biz)
    ScrollIndicatorView sivMicroBusBiz;
    @BindView(R.id.el_custom_bus)
    ExpandableLayout elCustomBus;
    @BindView(R.id.el_order_show)
    ExpandableLayout elOrderInfo;
    @BindView(R.id.tv_mbs_order_show)
    TextView tvOrderShow;
    @BindView(R.id.tv_mbs_service_protocol)
    TextView tvMbsServiceProtocol;
    @BindView(R.id.btn_use_qr_code)
    ImageView btnUseQrCode;
    @BindView(R.id.tv_all_schedule_line)
    TextView tvAllSchedule;
    @BindView(R.id.line_schedule_time)
    View lineScheduleTime;
    @BindView(R.id.iv_schedule_time)
    ImageView ivScheduleTime;
    private MbsDialogUtils transferBusDialog;
    /**
     * Business types offered by the tab indicator. There is one entry, so the indicator shows a
     * single tab and currentBizType starts as that entry.
     */
    MbsBizTypeEnum[] bizTypes = {MbsBizTypeEnum.SCHEDULE_BUS};
    MbsBizTypeEnum currentBizType = MbsBizTypeEnum.SCHEDULE_BUS;
    boolean first = true;
    /**
     * Picker columns: dayEntries days, hourEntries hours, tenMinuteEntries ten-minute slots,
     * minuteEntries single minutes. Both time pickers share dayEntries and hourEntries.
     */
    List<MbsPickerEntity> dayEntries = new ArrayList<>();
    List<MbsPickerEntity> hourEntries = new ArrayList<>();
    List<MbsPickerEntity> tenMinuteEntries = new ArrayList<>();
    List<MbsPickerEntity> minuteEntries = new ArrayList<>();
    /**
     * Count chosen in the passenger picker. It starts at 1, equals the picker option index plus
     * one, and is passed unchanged to the order screen.
     */
    private int passengerNum = 1;
    OptionsPickerView scheduleTimePicker;
    OptionsPickerView<MbsPickerEntity> passengerNumPicker;
    OptionsPickerView timePicker;
    private LocationInstance locationInstance;
    private boolean isShowLine = false;
    /**
     * Set on the first visible pass so the location-settings prompt is scheduled at most once per
     * fragment instance.
     */
    private boolean isFirstShowDialog = false;
    /**
     * Zoom level at the end of the previous camera move. It starts at 0, so the first move that
     * ends at zoom 12 or more counts as crossing the threshold and triggers a station filter.
     */
    float lastZoom;
    Marker currentInfoWindowMarker;
    /**
     * Sum of the three pending-order counts from showPendingOrderCount. Next step warns when it is
     * above zero, and jumpToPendingOrder opens an order directly only when it is exactly 1.
     */
    private int countAllOrder = 0;
    private PlaceInfoVo startStation, endStation;
    private ScaleAnimation scaleAnimation;
    /**
     * showStations fills stationNameList and stationMarkerList together, one pair per station, so
     * index i in one list is the label for the pin at index i in the other. The camera listener
     * depends on that pairing. zoomMarkerList and circleMarkerList hold the zone markers and
     * circles made once in showZone.
     */
    List<Marker> stationNameList = new ArrayList<>();
    List<Marker> zoomMarkerList = new ArrayList<>();
    List<Marker> stationMarkerList = new ArrayList<>();
    List<Circle> circleMarkerList = new ArrayList<>();
    private Animation animInLeft;
    private Animation animOutLeft;
    /**
     * First order from the last pending-order result, or null. jumpToPendingOrder uses it when
     * exactly one order is pending.
     */
    private MbsOrderInfoVo mbsOrderInfo = null;
    private MbsLineInfo mLine;
    Marker startStationMarker, endStationMarker;
    CoordinateConverter coordinateConverter;
    /**
     * Rebuilt by showStations and showZone to collect the points the camera should fit.
     */
    LatLngBounds.Builder boundsBuilder;
    private BitmapDescriptor bmpStart;
    private BitmapDescriptor bmpEnd;
    private BitmapDescriptor bmpStation;
    private int unSelectTextColor;
    private View zoneMarkerView;
    /**
     * Starts at LocationInstance's default and is replaced in initMyLocation only when a stored
     * fix exists. showZone includes it in its first camera fit.
     */
    private LatLng currentLatLng = LocationInstance.DEFAULT_LATLNG;
    /**
     * True while the change/clear bar was last slid in. It starts true, so the first setViewHide
     * call really plays the slide-out.
     */
    private boolean isShowChangeBar = true;
    private AppInitParamVo appInitParamVo;
    /**
     * Zone of the station selected most recently, or 0 after either clear method. showStations
     * treats zoneId 0 together with lineId 0 as no filter and then leaves the camera alone.
     */
    private int zoneId = 0;
    /**
     * The three deadline limits are in seconds and are multiplied by 1000 before being added to
     * millisecond service time. The defaults are one hour and three days (259,200 s). initViews
     * replaces them from AppInitParamVo when an instance exists.
     */
    private long mbsGroupDeadlineLimit = 3600;
    private long mbsRealTimeDeadlineLimit = 3 * 24 * 60 * 60;
    private long mbsBookDeadlineLimit = 3 * 24 * 60 * 60;
    /**
     * Id of the line chosen on a line screen, or 0 when none. It is passed to both station search
     * screens and reset by clearLine.
     */
    private int lineId = 0;
    /**
     * -1 means no custom-bus index is known, and onVisible skips the custom-bus refresh while it
     * stays -1.
     */
    private int index = -1;
    final int WORLD_HERITAGE_ZOOM_ID = 6;//世遗专线所在区域id

    /**
     * Runs each time the fragment becomes visible. The location prompt waits one second on the
     * main thread and appears only when location services are off; its positive button opens the
     * system location settings. isFirstShowDialog is set at once, outside the timer, so a quick
     * second pass schedules nothing new. Pending orders are queried again only for the
     * scheduled-bus type. Custom-bus types refresh their order list and QR code only when a user
     * is logged in and an index is known.
     */
    @Override
    protected void onVisible() {
        if (isVisible && !isFirstShowDialog) {//位置服务弹窗
            addDisposable(Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (!GPSUtils.isLocationEnabled(getContext())) {
                            BusDialogUtils.createMicroBusOrderDialog(this, "", getString(R.string.dialog_micro_bus_location), "去开启", "关闭", new DialogUtils.ButtonClickListener() {
                                @Override
                                public void onClick(Object object) {
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            }, o -> {
                            });
                        }
                    }));
            isFirstShowDialog = true;
        }
        if (isVisible && !first && currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {//公交专线查未完成订单
            queryPendingOrder();
        }
        if (isVisible
                && (currentBizType == MbsBizTypeEnum.CUSTOM_BUS
                || currentBizType == MbsBizTypeEnum.CUSTOM_BUS_CAR_POOLING)
                && index != -1
                && isLogined()) {
            //公交定制与自由拼车刷订单数量与二维码
            presenter.queryHomePageOrderList(index);
            presenter.queryQrCode(index);
        }
        super.onVisible();
    }

    /**
     * The first data load uses the same delayed pending-order query as later visible passes.
     */
    @Override
    protected void lazyLoad() {
        queryPendingOrder();
    }

    /**
     * Returns without doing anything when there is no network. Otherwise it waits one second and
     * then asks the presenter for pending orders. The null check runs when the timer fires, not
     * when it is scheduled. The counts come back through showPendingOrderCount.
     */
    public void queryPendingOrder() {
        if (!NetWorkUtils.isNetworkConnected(activity())) {
            return;
        }
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    if (null != presenter) {
                        presenter.queryPendingOrderWH();
                    }
                });
    }

    @Override
    protected void initOnlyOnce() {
    }

    /**
     * Sets up the blue-dot location layer with a 2000 ms refresh and turns off rotate and tilt
     * gestures, so the map stays north-up and flat.
     */
    private void initMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(1);
        myLocationStyle.radiusFillColor(Color.parseColor("#192764fb"));
        myLocationStyle.strokeColor(Color.parseColor("#1978a9d9"));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_my_location_on_map));
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        locationInstance = LocationInstance.getInstance(activity());
        // A stored fix counts only when both coordinates are positive. The camera then zooms to 12
        // on that fix; with no fix it shows the default point at zoom 10.
        if (locationInstance.getLatitude() > 0 && locationInstance.getLongitude() > 0) {
            currentLatLng = new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude());
            updateViewPosition(new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude()), 12);
        } else {
            updateViewPosition(currentLatLng, 10);
        }
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_micro_bus;
    }

    /**
     * Setup order matters here. The deadline limits are read before initPickers so the picker
     * bounds use the app-init values. The text observable is subscribed before the pickers, so the
     * time label written by setCurrentDate counts as a change, and the 100 ms timer then sets the
     * passenger label the same way. After that only the two station labels are missing before the
     * next-step panel opens. Last, the line screen opens with request code 603, and
     * onActivityResult handles its result.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        presenter = new HomeMicroBusPresenter(this);
        presenter.syncLineStationWorldHeritage();
        appInitParamVo = AppInitParamVo.getInstance();
        if (null != appInitParamVo) {
            mbsRealTimeDeadlineLimit = appInitParamVo.mbsRealTimeDeadlineLimit;
            mbsGroupDeadlineLimit = appInitParamVo.mbsGroupDeadlineLimit;
            mbsBookDeadlineLimit = appInitParamVo.mbsBookDeadlineLimit;
        }
        initTextObservable();
        initPickers();
        initMyLocation();
        initMap2();
        // Clips the locate button to an oval that matches its current width and height.
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        };
        ivLocateNow.setOutlineProvider(viewOutlineProvider);
        // Delayed by 100 ms, so the picker and label are null-checked when the timer fires. For
        // GROUP the title and label switch to a car count at 13 seats per car.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (null != passengerNumPicker && null != tvPassengerNum) {
                        passengerNumPicker.setSelectOptions(0);
                        tvPassengerNum.setText("1人");
                        passengerNumPicker.setTitleText("选择乘坐人数");
                        if (currentBizType == MbsBizTypeEnum.GROUP) {
                            passengerNumPicker.setTitleText("请选择车数");
                            tvPassengerNum.setText("1辆(13座)");
                        }
                    }
                });
        // Hides the change/clear bar at start. isShowChangeBar begins as true, so this call does
        // run the slide-out animation.
        setViewHide(layoutChangeAndClear);
        tvAllSchedule.setText("全部世遗专线");
        // The tab strip is hidden and the animated line entry is shown in its place.
        sivMicroBusBiz.setVisibility(View.GONE);
        ivGif.setVisibility(View.VISIBLE);
        Intent intent = new Intent(activity(), WorldHeritageLineActivity.class);
        intent.putExtra("mbsLinePageType", 3);
        intent.putExtra("lineType", LineTypeEnum.SYZX_LINE.type);
        startActivityForResult(intent, 603);
    }

    /**
     * combineLatest waits until every source has emitted once. skip(1) drops the value each
     * RxTextView stream emits when subscribed, so all four labels must really change before the
     * first result. The combiner returns true only when all four texts are non-empty. Errors are
     * only logged, and in RxJava an error ends the stream, so later text changes no longer reach
     * this subscription.
     */
    private void initTextObservable() {
        addDisposable(Observable.combineLatest(
                RxTextView.textChanges(tvStartStation).skip(1),
                RxTextView.textChanges(tvEndStation).skip(1),
                RxTextView.textChanges(tvPassengerNum).skip(1),
                RxTextView.textChanges(tvScheduleTime).skip(1),
                (CharSequence startText, CharSequence endText, CharSequence passengerText, CharSequence timeText) -> {
                    if (StringUtils.isEmpty(startText)) {
                        return false;
                    }
                    if (StringUtils.isEmpty(endText)) {
                        return false;
                    }
                    if (StringUtils.isEmpty(passengerText)) {
                        return false;
                    }
                    return !StringUtils.isEmpty(timeText);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // On true the next-step panel expands. The change/clear bar is shown unless a
                    // line is displayed for the scheduled-bus type, in which case it is hidden. On
                    // false the panel collapses and the bar hides.
                    if (aBoolean) {
                        elNextStep.expand();
                        if (isShowLine && currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                            setViewHide(layoutChangeAndClear);
                        } else {
                            setViewShow(layoutChangeAndClear);
                        }
                    } else {
                        elNextStep.collapse();
                        setViewHide(layoutChangeAndClear);
                    }
                }, throwable -> {
                    Log.e(TAG, "initBizView: combineLatest:fail:" + throwable.getMessage());
                }));
    }

    /**
     * The slide-in animation is loaded once and reused. setFillAfter keeps the layout at its end
     * position, because only the animation moves it. Unlike setViewHide, this method plays even
     * when the bar is already shown.
     */
    void setViewShow(RelativeLayout mRelativeLayout) {
        if (animInLeft == null) {
            animInLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
            animInLeft.setFillAfter(true);
        }
        mRelativeLayout.startAnimation(animInLeft);
        isShowChangeBar = true;
    }

    /**
     * Returns at once when the bar is already hidden, so repeated hides do not replay the
     * slide-out.
     */
    void setViewHide(RelativeLayout mRelativeLayout) {
        if (!isShowChangeBar) {
            return;
        }
        if (animOutLeft == null) {
            animOutLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left);
            animOutLeft.setFillAfter(true);
        }
        mRelativeLayout.startAnimation(animOutLeft);
        isShowChangeBar = false;
    }

    /**
     * Each picker is built only while its field is null, so a second call only resets the default
     * time through setCurrentDate. The two time pickers share dayEntries and hourEntries. They
     * differ in the third column and in how far ahead a time may be picked.
     */
    private void initPickers() {
        //选择乘坐人数
        if (passengerNumPicker == null) {
            OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Turns the option index into a count, so index 0 means 1 person. For GROUP
                    // the count means cars: index 1 gives 2 cars and the label "2辆(26座)".
                    int seat = options1 + 1;
                    passengerNum = seat;
                    tvPassengerNum.setText(String.valueOf(seat) + "人");
                    if (currentBizType == MbsBizTypeEnum.GROUP) {
                        tvPassengerNum.setText(seat + "辆(" + seat * 13 + "座)");
                    }
                }
            });
            optionsPickerBuilder.setTitleText("选择乘坐人数")
                    .setCancelText("取消")
                    .setSubmitText("确定");
            passengerNumPicker = optionsPickerBuilder.build();
            List<MbsPickerEntity> passengerNumList = new ArrayList<>();
            // Creates entries 1 to MBS_MAX_PASSENGER_NUM. Here timestamp holds the plain count,
            // not a time.
            for (int i = 0; i < MBS_MAX_PASSENGER_NUM; i++) {
                MbsPickerEntity entity = new MbsPickerEntity();
                entity.timestamp = i + 1;
                entity.text = String.valueOf(entity.timestamp);
                passengerNumList.add(entity);
            }
            passengerNumPicker.setPicker(passengerNumList);
        }
        //时间选择器
        if (scheduleTimePicker == null) {
            OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The departure is the chosen day's midnight plus an hour offset plus a
                    // ten-minute offset. Example: day index 0, hour 9 (32,400,000 ms) and third
                    // index 2 (1,200,000 ms) give 09:20 on the first listed day.
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = tenMinuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    long ts = dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp;
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(ts));
                    tvScheduleTime.setText(TimeUtils.getTime(ts, TimeUtils.getDateFormat("MM-dd HH:mm")));
                    tvScheduleTime.setTag(ts);
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    // Runs while the wheels scroll. It keeps the selection inside the allowed
                    // window without waiting for the confirm button.
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = tenMinuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    long ts = dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp;
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(ts));
                    String minute = TimeUtils.getTime(SigningUtils.getRealServiceTs(), new SimpleDateFormat("mm"));//当前分
                    // Example: at 14:47 the remainder 7 minutes is subtracted, giving 14:40, and
                    // 1,200,000 ms more gives 15:00, the earliest allowed departure. Seconds are
                    // not removed in this bound.
                    long afterCurrentTwentyMinutes = SigningUtils.getRealServiceTs() - (Integer.parseInt(minute) % 10) * 60 * 1000 + 1200000;//当前分钟取整十后再加二十分钟
                    // Upper bound: service time plus the real-time limit, or plus the group limit
                    // for GROUP. With the 259,200 s default the bound is exactly three days ahead.
                    long currentTimeAfterDeadline = SigningUtils.getRealServiceTs() + mbsRealTimeDeadlineLimit * 1000;//当前时间后过了限制时间
                    if (currentBizType == MbsBizTypeEnum.GROUP) {//当前时间后过了限制时间
                        currentTimeAfterDeadline = SigningUtils.getRealServiceTs() + mbsGroupDeadlineLimit * 1000;//包车
                    }
                    // There are three outcomes. A time past the bound moves the wheels, label and
                    // tag to the bound rounded down to ten minutes. A time inside the window is
                    // kept. A time at or before the earliest slot resets everything through
                    // setCurrentDate.
                    if (ts > currentTimeAfterDeadline) {//下单时间>当前时间后过了限制时间
                        Log.e("--->", TimeUtils.getTime(currentTimeAfterDeadline, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        // The cast applies before the division, so the limit is truncated to int
                        // and then divided by 86,400. Example: 259,200 gives day index 3. The
                        // index must stay below the five entries in dayEntries.
                        int currentDay = (int) mbsRealTimeDeadlineLimit / 86400;
                        if (currentBizType == MbsBizTypeEnum.GROUP) {
                            currentDay = (int) mbsGroupDeadlineLimit / 86400;
                        }
                        String hourStr = TimeUtils.getTime(currentTimeAfterDeadline, new SimpleDateFormat("HH"));//当前小时
                        String currentMinute = TimeUtils.getTime(currentTimeAfterDeadline, new SimpleDateFormat("mm"));//当前分
                        int currentHour = Integer.parseInt(hourStr);
                        // Converts the minute into a tenMinuteEntries index. Example: minute 47 gives index
                        // 4, which is the "40分" entry.
                        int currentOneM = Integer.parseInt(currentMinute) / 10;
                        long currentTsTime = currentTimeAfterDeadline - (Integer.parseInt(currentMinute) % 10) * 60 * 1000;//当前分钟取整十的时间戳
                        scheduleTimePicker.setSelectOptions(currentDay, currentHour, currentOneM);
                        tvScheduleTime.setText(TimeUtils.getTime(currentTsTime, TimeUtils.getDateFormat("MM-dd HH:mm")));//时间选择器
                        tvScheduleTime.setTag(currentTsTime);
                    } else if (ts <= currentTimeAfterDeadline && ts > afterCurrentTwentyMinutes) {//下单时间>整十分+20分钟&&下单时间<=当前时间后过了限制时间
                        tvScheduleTime.setText(TimeUtils.getTime(ts, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(ts);
                    } else if (ts <= currentTimeAfterDeadline && ts <= afterCurrentTwentyMinutes) {//下单时间<=整十分+20分钟&&下单时间<=当前时间后过了限制时间
                        setCurrentDate(SigningUtils.getRealServiceTs());
                    }
                }
            });
            optionsPickerBuilder.setTitleText("选择乘坐时间")
                    .setCancelText("取消")
                    .setSubmitText("确定");
            scheduleTimePicker = optionsPickerBuilder.build();
            long current = SigningUtils.getRealServiceTs();
            current = TimeUtils.getZeroHourInLong(new Date(current));
            Log.e(TAG, "initPickers: current=" + current + ",format=" + TimeUtils.getTime19(current));
            // Builds five day entries from midnight of the current service day. Their timestamps
            // are absolute, while hour and minute entries are offsets added to them. The int
            // product stays in range, since the largest, 4 × 86,400,000, is 345,600,000.
            for (int i = 0; i < 5; i++) {
                long ts = i * 24 * 60 * 60 * 1000 + current;
                MbsPickerEntity entity = new MbsPickerEntity();
                entity.timestamp = ts;
                entity.text = TimeUtils.getTime(ts, new SimpleDateFormat("M月d日 EE"));
                dayEntries.add(entity);
            }
            // Hour offsets 0 to 23 in milliseconds. For example, index 23 is 82,800,000.
            for (int i = 0; i < 24; i++) {
                MbsPickerEntity entity = new MbsPickerEntity();
                entity.timestamp = i * 60 * 60 * 1000;
                entity.text = i + "点";
                hourEntries.add(entity);
            }
            // Six ten-minute offsets from 0 to 50 minutes. For example, index 5 is 3,000,000 ms.
            for (int i = 0; i < 6; i++) {
                MbsPickerEntity entity = new MbsPickerEntity();
                entity.timestamp = i * 600 * 1000;
                entity.text = i * 10 + "分";
                tenMinuteEntries.add(entity);
            }
            scheduleTimePicker.setNPicker(dayEntries, hourEntries, tenMinuteEntries);
        }
        //公交专线的时间选择
        if (timePicker == null) {
            // Sixty one-minute offsets for the scheduled-bus picker. They are built inside the
            // null check, so a second initPickers call does not add duplicates.
            for (int i = 0; i < 60; i++) {
                MbsPickerEntity entity = new MbsPickerEntity();
                entity.timestamp = i * 60 * 1000;
                entity.text = i * 1 + "分";
                minuteEntries.add(entity);
            }
            OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = minuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    // Same additive scheme as the other picker, but the third column comes from
                    // minuteEntries (one-minute steps). So index 7 adds 420,000 ms.
                    long ts = dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp;
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(ts));
                    tvScheduleTime.setText(TimeUtils.getTime(ts, TimeUtils.getDateFormat("MM-dd HH:mm")));
                    tvScheduleTime.setTag(ts);
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = minuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    long ts = dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp;
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(ts));
                    // This picker's bound uses the booking limit. Its lower bound is the raw
                    // service time, not a time rounded to ten minutes plus twenty.
                    long currentTimeAfterDeadline = SigningUtils.getRealServiceTs() + mbsBookDeadlineLimit * 1000;//当前时间后过了限制时间
                    if (ts > currentTimeAfterDeadline) {//下单时间>当前时间后过了限制时间
                        Log.e("--->", TimeUtils.getTime(currentTimeAfterDeadline, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        int currentDay = (int) mbsBookDeadlineLimit / 86400;
                        String hourStr = TimeUtils.getTime(currentTimeAfterDeadline, new SimpleDateFormat("HH"));//当前小时
                        String currentMinute = TimeUtils.getTime(currentTimeAfterDeadline, new SimpleDateFormat("mm"));//当前分
                        // The third index is the raw minute here, because minuteEntries has one entry per
                        // minute. The label and tag snap back to the deadline with the wheels.
                        timePicker.setSelectOptions(currentDay, Integer.parseInt(hourStr), Integer.parseInt(currentMinute));
                        tvScheduleTime.setText(TimeUtils.getTime(currentTimeAfterDeadline, TimeUtils.getDateFormat("MM-dd HH:mm")));//时间选择器
                        tvScheduleTime.setTag(currentTimeAfterDeadline);
                    } else if (ts <= currentTimeAfterDeadline && ts > SigningUtils.getRealServiceTs()) {//下单时间>当前时间&&下单时间<=当前时间后过了限制时间
                        tvScheduleTime.setText(TimeUtils.getTime(ts, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(ts);
                    } else if (ts <= currentTimeAfterDeadline && ts <= SigningUtils.getRealServiceTs()) {//下单时间<=当前时间
                        setCurrentDate(SigningUtils.getRealServiceTs());
                    }
                }
            });
            optionsPickerBuilder.setTitleText("选择乘坐时间")
                    .setCancelText("取消")
                    .setSubmitText("确定");
            timePicker = optionsPickerBuilder.build();
            timePicker.setNPicker(dayEntries, hourEntries, minuteEntries);
        }
        // Every call sets both pickers, the label and the tag to the earliest valid time. For
        // REAL_TIME the label is then replaced by fixed "now" text and disabled, so no time can be
        // picked.
        setCurrentDate(SigningUtils.getRealServiceTs());
        if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
            tvScheduleTime.setText("现在");
            tvScheduleTime.setEnabled(false);
            tvScheduleTime.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Selects the default departure in both time pickers and writes it to the label and tag. For
     * the scheduled-bus type the default is the given time to the minute, and the third wheel
     * index is the raw minute. For other types it is the service time rounded down to ten minutes,
     * with seconds dropped, plus twenty minutes, and the third index is minute/10 + 2, carrying
     * into the hour. That branch computes the tag from a fresh service time, not from ts.
     */
    private void setCurrentDate(long ts) {
        //设置默认时间
        tvScheduleTime.setTextColor(Color.parseColor("#333333"));
        tvScheduleTime.setText(TimeUtils.getTime(ts, TimeUtils.getDateFormat("MM-dd HH:mm")));
        String hourStr = TimeUtils.getTime(ts, new SimpleDateFormat("HH"));
        String currentMinute = TimeUtils.getTime(ts, new SimpleDateFormat("mm"));
        String currentSec = TimeUtils.getTime(ts, new SimpleDateFormat("ss"));
        int currentHour = Integer.parseInt(hourStr);
        int currentOneM;
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            currentOneM = Integer.parseInt(currentMinute);
            if (currentOneM >= 60) {
                currentHour++;
                currentOneM -= 60;
            }
            tvScheduleTime.setTag(ts);
            tvScheduleTime.setText(TimeUtils.getTime(ts, TimeUtils.getDateFormat("MM-dd HH:mm")));//时间选择器
        } else {
            // Example: minute 47 gives 4 + 2 = 6. That wraps to index 0 and moves to the next
            // hour, just as the tag moves from 14:47 to 15:00.
            currentOneM = Integer.parseInt(currentMinute) / 10 + 2;
            if (currentOneM >= 6) {
                currentHour++;
                currentOneM -= 6;
            }
            long currentTsTime = ((SigningUtils.getRealServiceTs() / 1000) - Integer.parseInt(currentSec)) * 1000 - (Integer.parseInt(currentMinute) % 10) * 60 * 1000 + 1200000;//当前分钟取整十并去掉秒后再加二十分钟的时间戳
            tvScheduleTime.setTag(currentTsTime);
            tvScheduleTime.setText(TimeUtils.getTime(currentTsTime, TimeUtils.getDateFormat("MM-dd HH:mm")));//时间选择器
        }
        // If a carry pushes the hour to 24, the selection moves to day index 1 at hour 0. Example:
        // 23:55 gives minute index 7, which wraps to 1, so the result is 00:10 on the next day. A
        // single hour increment can push at most one day ahead.
        int dayIndex = 0;
        if (currentHour >= 24) {
            dayIndex = 1;
            currentHour = 0;
        }
        if (null != scheduleTimePicker) {
            scheduleTimePicker.setSelectOptions(dayIndex, currentHour, currentOneM);
        }
        if (null != timePicker) {
            timePicker.setSelectOptions(dayIndex, currentHour, currentOneM);
        }
    }

    /**
     * Prepares the start, end and station icons and a 200 ms scale-in animation that every new
     * marker shares. Then it installs the map's marker-click, info-window, map-click and camera
     * listeners.
     */
    private void initMap2() {
        coordinateConverter = new CoordinateConverter(getContext());
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        bmpStart = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_station_on_map));
        bmpEnd = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_end_station_on_map));
        bmpStation = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_mbs_location));
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(200);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers with a snippet are the station name labels created in showStations.
                // Tapping one opens station details, and returning false leaves the map's default
                // click handling in place.
                if (!TextUtils.isEmpty(marker.getSnippet()) && marker.isVisible()) {
                    PlaceInfoVo placeInfoVo = (PlaceInfoVo) marker.getObject();
                    Intent intent = new Intent(activity(), MbsStationDetailActivity.class);
                    intent.putExtra("PlaceInfoVo", placeInfoVo);
                    intent.putExtra("isFromHome", true);
                    startActivity(intent);
                    return false;
                }
                // Zone markers are matched by title. Tapping a zone hides all zone circles and
                // that zone's marker, zooms to 14 on it, and sets the map's centre point to half
                // the screen width across and three fifths of the width down.
                for (Marker zoneMarker : zoomMarkerList) {
                    if (marker.getTitle().equals(zoneMarker.getTitle())) {
                        for (Circle circle : circleMarkerList) {
                            circle.setVisible(false);
                        }
                        zoneMarker.setVisible(false);
                        updateViewPosition(marker.getPosition(), 14);
                        aMap.setPointToCenter((int) ScreenUtils.getWindowWidth(activity()) / 2, (int) ScreenUtils.getWindowWidth(activity()) * 3 / 5);
                    }
                }
                // Every other marker remembers itself for the map-click listener and opens the
                // custom info window. Returning true marks the click as handled.
                currentInfoWindowMarker = marker;
                getInfoWindow(marker);
                marker.showInfoWindow();
                return true;
            }
        });
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the empty map closes the info window that was opened last.
                if (null != currentInfoWindowMarker) {
                    currentInfoWindowMarker.hideInfoWindow();
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The presenter is called only when the zoom crosses 12. Zooming in past it
                // filters stations again; zooming out below it reloads zones. A move that stays on
                // one side only updates lastZoom and the labels.
                if (cameraPosition.zoom >= 12 && lastZoom < 12) {
                    filterAvailableLinePlace("onCameraChangeFinish");
                } else if (cameraPosition.zoom < 12 && lastZoom >= 12) {
                    presenter.getAllZoneInfoWorldHeritage();
                }
                lastZoom = cameraPosition.zoom;
                //只在lastZoom>=16的时候显示站名
                for (int i = 0; i < stationMarkerList.size(); i++) {
                    Marker station = stationMarkerList.get(i);
                    Marker stationName = stationNameList.get(i);
                    if (station.isVisible()) {
                        if (lastZoom >= 16) {
                            stationName.setVisible(true);
                        } else {
                            stationName.setVisible(false);
                        }
                    } else {
                        stationName.setVisible(false);
                    }
                }
            }
        });
    }

    /**
     * Sets up the tab strip: one tab titled from a fixed string, and a selector bar 12 dp smaller
     * than the tab in each direction. Selecting a type other than currentBizType switches to it,
     * updates the line panel, clears the line and expands the business panel. Coming back to tab 0
     * from another tab also restores the scheduled-bus defaults and filters stations again.
     */
    private void initBizView() {
        sivMicroBusBiz.setBackgroundColor(Color.WHITE);
        sivMicroBusBiz.setScrollBar(new DrawableBar(getActivity(), R.drawable.bg_selector_mbs_biz, ScrollBar.Gravity.CENTENT_BACKGROUND) {

            @Override
            public int getHeight(int tabHeight) {
                return (int) (tabHeight - ScreenUtils.dpToPx(getActivity(), 12));
            }

            @Override
            public int getWidth(int tabWidth) {
                return (int) (tabWidth - ScreenUtils.dpToPx(getActivity(), 12));
            }
        });
        unSelectTextColor = Color.parseColor("#333333");
        sivMicroBusBiz.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.WHITE, unSelectTextColor));
        sivMicroBusBiz.setAdapter(new Indicator.IndicatorAdapter() {

            @Override
            public int getCount() {
                return bizTypes.length;
            }

            @Override
            @SuppressWarnings("ConstantConditions")
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_micro_bus_biz, parent, false);
                }
                TextView textView = (TextView) convertView;
                textView.setText("世遗专线");//只有世遗专线一个
                return convertView;
            }
        });
        sivMicroBusBiz.setOnItemSelectListener((selectItemView, select, preSelect) -> {
            if (currentBizType == bizTypes[select]) {
                return;
            }
            currentBizType = MbsBizTypeEnum.SCHEDULE_BUS;
            currentBizType = bizTypes[select];//切换业务类型
            setLineInfoShow(mLine);
            clearLine();
            //切换标题后展开业务信息布局
            elMicroBusBizInfo.expand();
            passengerNumPicker.setTitleText("选择乘坐人数");
            if (preSelect != 0 && select == 0) {
                tvPassengerNum.setText(String.valueOf(passengerNum) + "人");
                layoutScheduleBusExtBtn.setVisibility(View.VISIBLE);
                tvScheduleTime.setEnabled(true);
                setCurrentDate(SigningUtils.getRealServiceTs());
                filterAvailableLinePlace("onLineClear");
                setViewHide(layoutChangeAndClear);
                if (elCustomBus.isExpanded()) {
                    elCustomBus.collapse();
                }
            }
        });
        sivMicroBusBiz.setCurrentItem(0);//只有一个tab
    }

    /**
     * The line panel expands only for the scheduled-bus type and a line with a positive id. A null
     * line or id 0 collapses it.
     */
    private void setLineInfoShow(MbsLineInfo mLine) {
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS && mLine != null && mLine.lineId > 0) {
            elLineInfo.expand();
        } else {
            elLineInfo.collapse();
        }
    }

    @Override
    public IHomeMicroBusContrast.Presenter presenter() {
        presenter = new HomeMicroBusPresenter(this);
        return presenter;
    }

    @Override
    public void loading() {
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }

    @Override
    public void toast(String content) {
        ToastUtils.showText(getActivity(), content);
    }

    @Override
    public void showQrCodeBtn() {
        btnUseQrCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQrCodeBtn() {
        btnUseQrCode.setVisibility(View.GONE);
    }

    /**
     * Label markers (those with a snippet) and markers without a PlaceInfoVo return null, which
     * leaves the choice to the map's default behaviour; zone markers carry an MbsZoneInfoVo. The
     * popup's background shows which end a tap will fill: start styling while no start is chosen,
     * end styling afterwards, in line with onInfoWindowClick.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View tvInfo = null;
        final Object object = marker.getObject();
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            return tvInfo;
        }
        if (object == null || !(object instanceof PlaceInfoVo)) {
            return null;
        }
        tvInfo = LayoutInflater.from(getActivity()).inflate(R.layout.view_popup_on_map, null);
        TextView tvStationName = tvInfo.findViewById(R.id.tv_station_name);
        tvStationName.setText(marker.getTitle());  //infoWindow 显示的文字，自定义
        if (StringUtils.isEmpty(tvStartStation.getText().toString())) {
            tvInfo.setBackgroundResource(R.drawable.bg_select_start_station);
        } else {
            tvInfo.setBackgroundResource(R.drawable.bg_select_end_station);
        }
        return tvInfo;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Fills the start whenever it is empty, whether or not an end exists, and otherwise fills the
     * end, replacing any end already chosen. A marker without a PlaceInfoVo changes no station,
     * but the panel still expands and the filter still runs.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        String start = tvStartStation.getText().toString();
        String end = tvEndStation.getText().toString();
        if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {
            Object object = marker.getObject();
            if (null != object && object instanceof PlaceInfoVo) {
                selectStartStation((PlaceInfoVo) object);
            }
        } else if (StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
            Object object = marker.getObject();
            if (null != object && object instanceof PlaceInfoVo) {
                selectStartStation((PlaceInfoVo) object);
            }
        } else {
            Object object = marker.getObject();
            if (null != object && object instanceof PlaceInfoVo) {
                selectEndStation((PlaceInfoVo) object);
            }
        }
        elMicroBusBizInfo.expand();
        marker.hideInfoWindow();
        filterAvailableLinePlace("onInfoWindowClick");

    }

    /**
     * A null station is ignored. The label tag gets the placeId for nextStep, and zoneId follows
     * whichever station was set last. No map marker is drawn here; showStartMarker does that, and
     * showStations and changeStation call it.
     */
    @Override
    public void selectStartStation(PlaceInfoVo stationInfo) {
        if (stationInfo == null) {
            return;
        }
        tvStartStation.setText(stationInfo.name);
        tvStartStation.setTag(stationInfo.placeId);
        startStation = stationInfo;
        zoneId = stationInfo.zoneId;
    }

    @Override
    public void selectEndStation(PlaceInfoVo stationInfo) {
        if (stationInfo == null) {
            return;
        }
        tvEndStation.setText(stationInfo.name);
        tvEndStation.setTag(stationInfo.placeId);
        endStation = stationInfo;
        zoneId = stationInfo.zoneId;
    }

    /**
     * Replaces any earlier start marker with a new one at the station's map coordinates. It is
     * anchored at its bottom centre and drawn above station pins (zIndex 50 against 10). The start
     * clear button is also revealed.
     */
    private void showStartMarker() {
        if (null == startStation) {
            return;
        }
        LatLng latLng = new LatLng(startStation.amapLat, startStation.amapLng);
        if (null != startStationMarker) {
            startStationMarker.remove();
            startStationMarker = null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng)
                .title(startStation.name)
                .icon(bmpStart)
                .anchor(0.5f, 1)
                .zIndex(50);
        startStationMarker = aMap.addMarker(markerOptions);
        ivStartStationClear.setVisibility(View.VISIBLE);
        startStationMarker.setAnimation(scaleAnimation);
        startStationMarker.startAnimation();
        startStationMarker.setToTop();
        Log.e(TAG, "showStartMarker: ");
    }

    /**
     * Works like showStartMarker for the end station, using the end icon and the end clear button.
     */
    private void showEndMarker() {
        if (null == endStation) {
            return;
        }
        LatLng latLng = new LatLng(endStation.amapLat, endStation.amapLng);
        if (null != endStationMarker) {
            endStationMarker.remove();
            endStationMarker = null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng)
                .title(endStation.name)
                .icon(bmpEnd)
                .anchor(0.5f, 1)
                .zIndex(50);
        endStationMarker = aMap.addMarker(markerOptions);
        ivEndStationClear.setVisibility(View.VISIBLE);
        endStationMarker.setAnimation(scaleAnimation);
        endStationMarker.startAnimation();
        endStationMarker.setToTop();
        Log.e(TAG, "showEndMarker: ");
    }

    public static WorldHeritageBusLineFragment newFragment() {
        return new WorldHeritageBusLineFragment();
    }

    /**
     * Works in two modes, depending on whether any pins exist yet. For the first non-empty list it
     * hides the zones and creates, for each station, a hidden pin holding its PlaceInfoVo and a
     * hidden name label. For later lists it shows only the pins whose placeId is in the list and
     * collects their positions. Both modes then redraw the start and end markers and refocus on
     * them. A null or empty list does nothing.
     */
    @Override
    public void showStations(List<PlaceInfoVo> stationList) {
        if (null != stationList && stationList.size() >= 1) {
            boundsBuilder = new LatLngBounds.Builder();
            if (null == stationMarkerList || stationMarkerList.size() <= 0) {
                Log.e(TAG, "showStations: map clear stationList");
                boundsBuilder = new LatLngBounds.Builder();
                for (Marker marker : zoomMarkerList) {
                    marker.setVisible(false);
                }
                for (Circle circle : circleMarkerList) {
                    circle.setVisible(false);
                }
                for (PlaceInfoVo station : stationList) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    LatLng midPoint = new LatLng(station.amapLat, station.amapLng);
                    markerOptions.position(midPoint);
                    markerOptions.anchor(0.5f, 0.8f);
                    markerOptions.title(station.name);
                    markerOptions.icon(bmpStation);
                    markerOptions.zIndex(10);
                    Marker stationMarker = aMap.addMarker(markerOptions);
                    stationMarker.setVisible(false);
                    stationMarker.setObject(station);
                    stationMarker.setAnimation(scaleAnimation);
                    stationMarker.startAnimation();
                    stationMarkerList.add(stationMarker);

                    LatLng latlng = new LatLng(station.amapLat, station.amapLng);
                    MarkerOptions markerOption = new MarkerOptions().position(latlng).draggable(true).title(station.name).anchor(0.5f, -0.5f)
                            .snippet(station.name)
                            .icon(BitmapDescriptorFactory.fromView(getStationNameView(station.name)));
                    Marker stationName = aMap.addMarker(markerOption);
                    stationName.setVisible(false);
                    stationName.setObject(station);
                    stationNameList.add(stationName);
                }
            } else {
                if (lastZoom < 12 && !isShowLine) {
                    return;//未选择线路且缩放级别不足时不显示站点
                }
                for (Marker marker : zoomMarkerList) {
                    marker.setVisible(false);
                }
                for (Circle circle : circleMarkerList) {
                    circle.setVisible(false);
                }
                // Each pin is compared with every listed station, so the work grows as pins ×
                // stations.
                for (Marker marker : stationMarkerList) {//把每个站点循环和筛选出来的对比
                    marker.setVisible(false);
                    PlaceInfoVo placeInfoVo = (PlaceInfoVo) marker.getObject();
                    for (PlaceInfoVo station : stationList) {
                        if (station.placeId == placeInfoVo.placeId) {//站点在筛选结果中就显示并加入显示范围
                            marker.setVisible(true);
                            boundsBuilder.include(new LatLng(station.amapLat, station.amapLng));
                        }
                    }
                    //避免反复筛选后起始站点被隐藏
                    if (null != startStationMarker) {
                        startStationMarker.setVisible(true);
                    }
                    if (null != endStationMarker) {
                        endStationMarker.setVisible(true);
                    }
                }
                // The camera fits the shown pins only when the list is a strict subset and a zone
                // or line is set. Example: 40 pins, 6 listed and zoneId 3 make the camera fit
                // those 6 with 50 px padding. With all 40 listed, or with zoneId and lineId both
                // 0, the view stays where it is.
                if (stationList.size() < stationMarkerList.size() && !(zoneId == 0 && lineId == 0)) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
                }
            }
            // Called after the filter so the chosen ends are redrawn on top; showZoom then moves
            // the camera to them if any exist.
            showStartMarker();
            showEndMarker();
            showZoom();
        }
    }

    /**
     * Each call inflates a new view, and showStations turns it into the label marker's bitmap
     * icon.
     */
    protected View getStationNameView(String stationName) {
        View view = getLayoutInflater().inflate(R.layout.view_map_station_name_marker, null);
        TextView tvMarker = view.findViewById(R.id.tv_micro_bus_station_name);
        tvMarker.setText(stationName);
        return view;
    }

    /**
     * The first call (no zone markers yet) adds a 3000 m circle and a flat name marker for each
     * zone and hides station pins. It then fits the camera to the pins, the current location and
     * four fixed points, with padding 50, 50, 100 and 300 px. Later calls only switch visibility:
     * zones and circles on; start, end and station pins off. They do not move the camera.
     */
    @Override
    public void showZone(List<MbsZoneInfoVo> zoneList) {
        if (null != this.zoomMarkerList && this.zoomMarkerList.size() > 0) {
            if (null != startStationMarker) {
                startStationMarker.setVisible(false);
            }
            if (null != endStationMarker) {
                endStationMarker.setVisible(false);
            }
            for (Marker stationMarker : stationMarkerList) {
                stationMarker.setVisible(false);
            }
            for (Marker zoneMarker : zoomMarkerList) {
                zoneMarker.setVisible(true);
            }
            for (Circle circle : circleMarkerList) {
                circle.setVisible(true);
            }
        } else {
            Log.e(TAG, "showStations: map clear zoneList");
            boundsBuilder = new LatLngBounds.Builder();
            for (Marker marker : stationMarkerList) {
                marker.setVisible(false);
                boundsBuilder.include(marker.getPosition());
            }
            for (MbsZoneInfoVo zone : zoneList) {
                LatLng midPoint = new LatLng(zone.lat, zone.lng);
                circleMarkerList.add(aMap.addCircle(new CircleOptions()
                        .center(midPoint)
                        .radius(3000)
                        .visible(true)
                        .fillColor(Color.parseColor("#3d2764fb"))
                        .strokeWidth(0)));

                // zoneMarkerView is overwritten for each zone; only the bitmap made from it stays
                // with the marker.
                zoneMarkerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_zone_on_map, null);
                TextView tvZoneName = zoneMarkerView.findViewById(R.id.tv_zone_name);
                tvZoneName.setText(zone.name);
                BitmapDescriptor bmpMarker = BitmapDescriptorFactory.fromView(zoneMarkerView);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(midPoint)
                        .anchor(0.5f, 0.85f)
                        .title(zone.name)
                        .icon(bmpMarker)
                        .infoWindowEnable(false);
                // Zone markers have info windows turned off, so a tap on one only runs the zoom
                // handling in onMarkerClick.
                markerOptions.setFlat(true);
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(zone);
                marker.startAnimation();
                marker.setVisible(true);
                zoomMarkerList.add(marker);
            }
            boundsBuilder.include(currentLatLng);
            //固定的几个点也包括在显示范围内
            boundsBuilder.include(new LatLng(24.572458, 118.099884));
            boundsBuilder.include(new LatLng(24.510924, 118.049292));
            boundsBuilder.include(new LatLng(24.557735, 118.224066));
            boundsBuilder.include(new LatLng(24.441466, 118.108508));

            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 50, 50, 100, 300));
        }
    }

    /**
     * Reads the start and end tags as Integer and the time tag as Long, so both stations and a
     * picked or default time must be set. The next-step panel opens only when all four labels are
     * filled. The scheduled-bus type opens CompanyBusOrderActivity and other types open
     * ScheduleBusOrderActivity, with an empty orderId for a new order. basPrice and lineId fall
     * back to 0 when no line is cached, and GROUP uses the team price.
     */
    private void nextStep() {
        String startId = String.valueOf(((Integer) tvStartStation.getTag()).intValue());
        String endId = String.valueOf(((Integer) tvEndStation.getTag()).intValue());
        String date = String.valueOf(((Long) tvScheduleTime.getTag()).longValue());
        Intent intent;
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            intent = new Intent(getActivity(), CompanyBusOrderActivity.class);
        } else {
            intent = new Intent(getActivity(), ScheduleBusOrderActivity.class);
        }
        intent.putExtra("orderId", "");
        intent.putExtra("businessType", currentBizType);
        intent.putExtra("startId", startId);
        intent.putExtra("endId", endId);
        intent.putExtra("departureTime", date);
        intent.putExtra("passengerNum", passengerNum);
        if (currentBizType == MbsBizTypeEnum.GROUP) {
            intent.putExtra("basPrice", mLine != null ? mLine.teamBasPrice : 0);
        } else {
            intent.putExtra("basPrice", mLine != null ? mLine.basPrice : 0);
        }
        intent.putExtra("lineId", mLine != null ? mLine.lineId : 0);
        intent.putExtra("zoneId", zoneId);
        startActivity(intent);
    }

    /**
     * Caches the line; a null line is handed to clearLine. The label joins the line number, start
     * name, an arrow and end name with no spaces between them.
     */
    @Override
    public void showSelectedLine(MbsLineInfo line) {
        mLine = line;//更新专线缓存
        if (line != null) {
            Log.e(TAG, "showSelectedLine: " + line.toString());
            btnLineClear.setVisibility(View.VISIBLE);
            if (currentBizType != MbsBizTypeEnum.SCHEDULE_BUS) {
                layoutScheduleBusExtBtn.setVisibility(View.GONE);
            }
            tvLineSchdule.setText(line.lineNo + line.startStationName + "⇀" + line.endStationName);
        } else {
            clearLine();
        }
    }

    /**
     * Expands the order banner when any of the three counts is positive. Otherwise it collapses
     * the banner and zeroes countAllOrder. The protocol link's top margin is 10 dp in both cases.
     * The banner text is HTML with each count inside a font tag, rendered by Html.fromHtml.
     */
    @Override
    public void showPendingOrderCount(int waitDepartureNum, int departureNum, int boardingNum, List<MbsOrderInfoVo> orderInfoList) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMbsServiceProtocol.getLayoutParams();
        if (!(waitDepartureNum > 0 || departureNum > 0 || boardingNum > 0)) {
            countAllOrder = 0;
            elOrderInfo.collapse();
            params.topMargin = ScreenUtils.dpToPxInt(activity(), 10);
        } else {
            elOrderInfo.expand();
            params.topMargin = ScreenUtils.dpToPxInt(activity(), 10);
        }
        tvMbsServiceProtocol.setLayoutParams(params);
        // Parts are joined by commas in the order riding, booked, waiting. Example: boardingNum 1,
        // waitDepartureNum 2 gives "您有1个乘车中,2个待出行".
        String unRide = "<font color='#EC2C00' size='32'>" + waitDepartureNum + "</font>个待出行";
        String alreadyOrdered = "<font color='#EC2C00' size='32'>" + departureNum + "</font>个预约中";
        String alreadyRide = "<font color='#EC2C00' size='32'>" + boardingNum + "</font>个乘车中";
        String showContent = "";
        if (boardingNum > 0) {
            showContent = showContent + alreadyRide;
        }
        if (departureNum > 0) {
            if (!StringUtils.isEmpty(showContent)) {
                showContent += "," + alreadyOrdered;
            } else {
                showContent += alreadyOrdered;
            }
        }
        if (waitDepartureNum > 0) {
            if (!StringUtils.isEmpty(showContent)) {
                showContent += "," + unRide;
            } else {
                showContent += unRide;
            }
        }
        countAllOrder = waitDepartureNum + departureNum + boardingNum;
        tvOrderShow.setText(Html.fromHtml("您有" + showContent));
        // Only the first order is kept, for jumpToPendingOrder. A null or empty list clears it.
        if (orderInfoList != null && orderInfoList.size() > 0) {
            mbsOrderInfo = orderInfoList.get(0);
        } else {
            mbsOrderInfo = null;
        }
    }

    /**
     * Sends each tappable view to its action. A search screen gets the opposite station as a
     * filter: choosing the start while an end exists sends the end's id and zone with
     * FILTER_START, otherwise no filter and the fixed zone. Results come back with request code
     * 601 for the start and 602 for the end; both line screens use 603.
     */
    @OnClick({R.id.rel_order_show, R.id.tv_start_station, R.id.tv_end_station,
            R.id.btn_next_step, R.id.iv_locate_now, R.id.tv_station_change,
            R.id.tv_station_clear_all, R.id.tv_passenger_num, R.id.tv_schedule_time,
            R.id.iv_start_station_clear, R.id.iv_end_station_clear, R.id.btn_line_clear, R.id.tv_mbs_service_protocol, R.id.rel_mbs_feedback, R.id.tv_frequently_schedule,
            R.id.tv_all_schedule_line, R.id.iv_gif})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rel_order_show:
                jumpToPendingOrder();
                break;
            case R.id.tv_start_station:
                intent = new Intent(getActivity(), MbsSearchStationActivity.class);
                if (endStation != null) {
                    intent.putExtra("stationId", String.valueOf(endStation.placeId));
                    intent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.FILTER_START);
                    intent.putExtra("zoneId", endStation.zoneId);
                } else {
                    intent.putExtra("stationId", "");
                    intent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.NON);
                    intent.putExtra("zoneId", WORLD_HERITAGE_ZOOM_ID);
                }
                intent.putExtra("lineId", lineId);
                intent.putExtra("MbsBizTypeEnum", currentBizType);
                intent.putExtra("isShowLine", isShowLine);
                //公交专线搜索，在此区分起始站点查询和结束站点查询
                intent.putExtra("isStartStation", true);
                startActivityForResult(intent, 601);
                break;
            case R.id.tv_end_station:
                intent = new Intent(getActivity(), MbsSearchStationActivity.class);
                intent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.NON);
                if (startStation != null) {
                    intent.putExtra("stationId", String.valueOf(startStation.placeId));
                    intent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.FILTER_END);
                    intent.putExtra("zoneId", startStation.zoneId);
                } else {
                    intent.putExtra("stationId", "");
                    intent.putExtra("zoneId", WORLD_HERITAGE_ZOOM_ID);
                }
                intent.putExtra("lineId", lineId);
                intent.putExtra("MbsBizTypeEnum", currentBizType);
                intent.putExtra("isShowLine", isShowLine);
                //公交专线搜索，在此区分起始站点查询和结束站点查询
                intent.putExtra("isStartStation", false);
                startActivityForResult(intent, 602);
                break;
            case R.id.btn_next_step:
                // Next step needs a logged-in user (request 101). With unfinished orders, a dialog
                // offers to view them (positive button) or to go on anyway (negative button, which
                // calls nextStep).
                if (!UserInfo.getInstance().isLogIn()) {
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 101);
                    return;
                }
                if (countAllOrder > 0) {
                    String content = " 温馨提示：您已有" + countAllOrder + "个未完成订单，确定要再次拼车吗？";
                    transferBusDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder() //获取Dialog对象，builder传入当前Activity类型
                            .setBtnSubmitText("立即查看")//确定按钮文字
                            .setBtnCancelText("确定")//取消按钮文字
                            .isCancelable(true)//点击屏幕取消
                            .onPositiveClickListener(new DialogUtils.PositiveClickListener() {//正按钮回掉事件
                                @Override
                                public void positiveClick() {
                                    jumpToPendingOrder();
                                }
                            })
                            .onNegativeClickListener(new DialogUtils.NegativeClickListener() {//负按钮回掉事件
                                @Override
                                public void negativeClick() {
                                    nextStep();
                                }
                            });
                    transferBusDialog
                            .setContentText(content)
                            .show();
                } else {
                    nextStep();
                }
                break;
            case R.id.iv_locate_now:
                locationInstance.requestLocation();
                break;
            case R.id.tv_station_change:
                changeStation();
                break;
            case R.id.tv_station_clear_all:
                clearStart();
                clearEnd();
                break;
            case R.id.iv_start_station_clear:
                clearStart();
                filterAvailableLinePlace("onStartStationClear");
                break;
            case R.id.iv_end_station_clear:
                clearEnd();
                filterAvailableLinePlace("onEndStationClear");
                break;
            case R.id.tv_passenger_num:
                passengerNumPicker.show();
                break;
            // The scheduled-bus type uses the one-minute picker; other types use the ten-minute
            // picker.
            case R.id.tv_schedule_time:
                if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                    timePicker.show();
                    break;
                }
                scheduleTimePicker.show();
                break;
            // Clearing the line also clears both stations. The filter that follows finds no
            // station and no line, so it falls through to filterPlace with zone 0 and empty ids.
            case R.id.btn_line_clear:
                isShowLine = false;
                clearStart();
                clearEnd();
                clearLine();
                filterAvailableLinePlace("onLineClear");
                break;
            case R.id.rel_mbs_feedback:
                //已登录则跳转到反馈列表页面
                if (isLogined()) {
                    startActivity(new Intent(activity(), FeedbackListActivity.class));
                }
                break;
            case R.id.tv_mbs_service_protocol:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("urlType", "mbsServiceProtocol");
                startActivity(intent);
                break;
            case R.id.tv_frequently_schedule:
                intent = new Intent(activity(), MbsLineActivity.class);
                intent.putExtra("mbsLinePageType", 2);
                startActivityForResult(intent, 603);
                break;
            case R.id.tv_all_schedule_line:
            case R.id.iv_gif:
                intent = new Intent(activity(), WorldHeritageLineActivity.class);
                intent.putExtra("mbsLinePageType", 1);
                intent.putExtra("lineType", LineTypeEnum.SYZX_LINE.type);
                startActivityForResult(intent, 603);
                break;
        }
    }

    /**
     * Opens the cached order directly only when exactly one order is pending. With several orders,
     * or none cached, it opens the pending list for the fixed zone. For a WAITING order the start
     * and end extras hold place ids; for other states they hold station ids. departureTime falls
     * back to planStartTime when startDatetime is below 1.
     */
    private void jumpToPendingOrder() {
        if (null != mbsOrderInfo && countAllOrder == 1) {
            Intent intent;
            if (MbsBizTypeEnum.fromInt(mbsOrderInfo.serviceType) == MbsBizTypeEnum.SCHEDULE_BUS) {
                intent = new Intent(activity(), CompanyBusOrderActivity.class);
            } else {
                intent = new Intent(activity(), ScheduleBusOrderActivity.class);
            }
            if (OrderStateEnum.fromStatus(mbsOrderInfo.status) == OrderStateEnum.WAITING) {//待发车状态订单跳转页面时startId和endId字段储存地点站点的placeId
                intent.putExtra("startId", String.valueOf(mbsOrderInfo.startPlaceId));
                intent.putExtra("endId", String.valueOf(mbsOrderInfo.endPlaceId));
            } else {
                intent.putExtra("startId", String.valueOf(mbsOrderInfo.startStationId));
                intent.putExtra("endId", String.valueOf(mbsOrderInfo.endStationId));
            }
            intent.putExtra("businessType", MbsBizTypeEnum.fromInt(mbsOrderInfo.serviceType));
            intent.putExtra("orderId", mbsOrderInfo.orderId);
            intent.putExtra("orderStatus", mbsOrderInfo.status);
            intent.putExtra("lineId", mbsOrderInfo.lineId);
            if (mbsOrderInfo.startDatetime < 1) {//startDatetime无值时用planStartTime字段
                intent.putExtra("departureTime", String.valueOf(mbsOrderInfo.planStartTime));
            } else {
                intent.putExtra("departureTime", String.valueOf(mbsOrderInfo.startDatetime));
            }
            intent.putExtra("orderId", mbsOrderInfo.orderId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity(), MbsPendingOrderListActivity.class);
            intent.putExtra("zoneId", WORLD_HERITAGE_ZOOM_ID);
            startActivity(intent);
        }
    }

    /**
     * Swaps start and end when both are set, then redraws both markers. With only a start, it
     * becomes the end and the start is cleared; with only an end, the reverse happens. The copy
     * runs before the clear, because the clear nulls the field. The clear also leaves zoneId at 0,
     * and no path filters again.
     */
    private void changeStation() {
        if (null == startStation && null == endStation) {
            return;
        }
        if (null != startStation && null != endStation) {
            PlaceInfoVo oldStart = startStation;
            selectStartStation(endStation);
            selectEndStation(oldStart);
            showStartMarker();
            showEndMarker();
        } else if (null != startStation && null == endStation) {
            selectEndStation(startStation);
            clearStart();
            showEndMarker();
        } else {
            selectStartStation(endStation);
            clearEnd();
            showStartMarker();
        }
    }

    /**
     * Resets the cached line, lineId and isShowLine together. filterAvailableLinePlace reads mLine
     * and isShowLine, so all of them must be cleared before the next filter ignores the line.
     */
    private void clearLine() {
        mLine = null;//清除缓存的专线
        lineId = 0;
        isShowLine = false;
        btnLineClear.setVisibility(View.GONE);
        elLineInfo.collapse();
        if (currentBizType.type() == MbsBizTypeEnum.SCHEDULE_BUS.type()) {
            layoutScheduleBusExtBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the end marker and shows again every station pin whose title equals its name, since
     * pins are matched by name, not id. The label, the tag (now an empty string), the field and
     * zoneId are reset, and showZoom refocuses on the start if one is left.
     */
    private void clearEnd() {
        if (null != endStationMarker) {
            String name = endStationMarker.getTitle();
            endStationMarker.remove();
            endStationMarker = null;
            for (Marker station : stationMarkerList) {
                if (station.getTitle().equals(name)) {
                    station.setVisible(true);
                }
            }
        }
        ivEndStationClear.setVisibility(View.GONE);
        tvEndStation.setText("");
        tvEndStation.setTag("");
        endStation = null;
        zoneId = 0;
        showZoom();
    }

    /**
     * Works like clearEnd for the start station. Both methods set zoneId to 0, even if the other
     * end still has a station.
     */
    private void clearStart() {
        if (null != startStationMarker) {
            String name = startStationMarker.getTitle();
            startStationMarker.remove();
            startStationMarker = null;
            for (Marker station : stationMarkerList) {
                if (station.getTitle().equals(name)) {
                    station.setVisible(true);
                }
            }
        }
        ivStartStationClear.setVisibility(View.GONE);
        tvStartStation.setText("");
        tvStartStation.setTag("");
        startStation = null;
        zoneId = 0;
        showZoom();
    }

    /**
     * With both markers the camera fits both. With one it centres on that marker at zoom 15. With
     * none it stays where it is.
     */
    public void showZoom() {
        List<LatLng> list = new ArrayList<>();
        if (null != startStationMarker && null != endStationMarker) {
            list.add(startStationMarker.getPosition());
            list.add(endStationMarker.getPosition());
            zoomToSpan(list);
        } else {
            if (null != startStationMarker && null == endStationMarker) {
                updateViewPosition(startStationMarker.getPosition(), 15);
            } else {
                if (null != endStationMarker && null == startStationMarker) {
                    updateViewPosition(endStationMarker.getPosition(), 15);
                }
            }
        }
    }

    /**
     * Animated camera move; zoomToSpan jumps with moveCamera instead.
     */
    private void updateViewPosition(LatLng latLng, float zoom) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * 监听定位消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMsg(EventBusMessage<AMapLocation> msg) {
        if (msg.type == 2001) {//首页地图定位
            updateViewPosition(new LatLng(msg.msg.getLatitude(), msg.msg.getLongitude()), 15);
        }
    }

    /**
     * Results without RESULT_OK are ignored. 601 fills the start, 602 fills the end, and 603
     * replaces the whole selection with the returned line.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 101) {

        } else if (requestCode == 601) {//筛选站点
            if (null != data && data.hasExtra("stationInfo")) {
                PlaceInfoVo place = (PlaceInfoVo) data.getSerializableExtra("stationInfo");
                long startPlaceId = 0, endPlaceId = 0;
                if (null != startStation) {
                    startPlaceId = startStation.placeId;
                }
                if (null != endStation) {
                    endPlaceId = endStation.placeId;
                }
                // A returned place is rejected when its placeId equals the current start or end
                // id, where 0 stands for an unset side. Example: with start 12 and end 30,
                // choosing 30 as the new start changes nothing.
                if (place.placeId != endPlaceId && place.placeId != startPlaceId) {
                    selectStartStation(place);
                    filterAvailableLinePlace("onReceiveSearchResult:StartStation");
                }
            }
        } else if (requestCode == 602) {
            if (null != data && data.hasExtra("stationInfo")) {
                PlaceInfoVo place = (PlaceInfoVo) data.getSerializableExtra("stationInfo");
                long startPlaceId = 0, endPlaceId = 0;
                if (null != startStation) {
                    startPlaceId = startStation.placeId;
                }
                if (null != endStation) {
                    endPlaceId = endStation.placeId;
                }
                if (place.placeId != endPlaceId && place.placeId != startPlaceId) {
                    selectEndStation(place);
                    filterAvailableLinePlace("onReceiveSearchResult:EndStation");
                }
            }
        } else if (requestCode == 603) {//查看专线
            // Clears stations and line first, then applies the returned line. With isShowLine
            // true, filterAvailableLinePlace uses this line id even though no station is chosen.
            if (null != data && data.hasExtra("lineInfo")) {
                clearStart();
                clearEnd();
                clearLine();
                MbsLineInfo selectedLine = (MbsLineInfo) data.getSerializableExtra("lineInfo");
                showSelectedLine(selectedLine);
                mLine = selectedLine;
                lineId = selectedLine.lineId;
                isShowLine = true;
                elLineInfo.expand();
                filterAvailableLinePlace("--selectedLine-->");
            }
        }
    }

    /**
     * The zone comes from the start station if there is one, otherwise from the end, otherwise 0.
     * Empty strings stand for unset station ids.
     */
    private void filterPlace(String type) {
        int zoneId = 0;
        if (startStation != null && endStation != null) {
            zoneId = startStation.zoneId;
        } else if (startStation == null && endStation != null) {
            zoneId = endStation.zoneId;
        } else if (startStation != null && endStation == null) {
            zoneId = startStation.zoneId;
        }
        String startStationId = "";
        if (startStation != null) {
            startStationId = String.valueOf(startStation.placeId);
        }
        String endStationId = "";
        if (endStation != null) {
            endStationId = String.valueOf(endStation.placeId);
        }
        presenter.filterPlaceInfo(startStationId, endStationId, zoneId);
    }

    private void filterAvailableLinePlace(String type) {
        String startStationId = "", endStationId = "";
        Log.e(TAG, "filterAvailableLinePlace: " + type);
        if (startStation != null) {
            startStationId = String.valueOf(startStation.placeId);
        }
        if (endStation != null) {
            endStationId = String.valueOf(endStation.placeId);
        }
        int lineId = (mLine != null ? mLine.lineId : 0);
        if (!StringUtils.isEmpty(startStationId) || !StringUtils.isEmpty(endStationId) || isShowLine) {
            lineId = mLine != null ? mLine.lineId : 0;
        } else {
            lineId = 0;
        }
        if (lineId != 0) {
            presenter.filterLine(startStationId, endStationId, lineId);
        } else {
            filterPlace(type);
        }
    }

    /**
     * Does nothing for a null or empty list, or before the map exists. Otherwise it jumps, without
     * animation, to bounds that hold every point, with padding 50, 50, 350 and 450 px.
     */
    @Override
    public void zoomToSpan(List<LatLng> list) {
        if (list != null && list.size() > 0) {
            if (null == aMap) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(list);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 350, 450)); // 移动地图，使所有marker自适应显示
        }
    }

    /**
     * Builds bounds that contain every point in the list; the caller has already rejected an empty
     * list.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> list) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            b.include(list.get(i));
        }
        return b.build();
    }

    @Override
    public void showCustomBusHomePageList(List<ScheduleInfoHomeVo> list) {
        //世遗专线无需展示公交定制列表
    }

    @Override
    public void showSyzx(boolean canShow) {
        //世遗专线没有
    }
}
