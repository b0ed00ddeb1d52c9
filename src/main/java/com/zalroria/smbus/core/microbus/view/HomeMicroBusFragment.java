/*
 * Runs a booking screen on an AMap map: the user picks a business tab, a start and end station, a
 * passenger count and a departure time, and then goes on to an order screen. The presenter sends
 * station and zone markers through showStations and showZone. When the camera zoom crosses level
 * 12, the screen asks for one layer or the other. Stations are chosen from map info windows or
 * from search screens that report back through onActivityResult. Each change calls
 * filterAvailableLinePlace so the presenter can narrow the stations by line or zone. The four
 * input TextViews carry the chosen ids and time in their tags, and nextStep reads them back.
 */
package com.zalroria.smbus.core.microbus.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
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

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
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
import com.zalroria.smbus.core.custombus.adapter.CustomBusHomeAdapter;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;
import com.zalroria.smbus.core.custombus.view.CBQrCodeActivity;
import com.zalroria.smbus.core.custombus.view.CustomBusAllLineActivity;
import com.zalroria.smbus.core.custombus.view.CustomBusOrderActivity;
import com.zalroria.smbus.core.custombus.view.CustomCalendarActivity;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;

/**
 * 定制公交
 */
public class HomeMicroBusFragment extends BusBaseAmapFragment<IHomeMicroBusContrast.Presenter> implements IHomeMicroBusContrast.View, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, SystemConstant, BusinessProperty {


    @BindView(R.id.iv_start_station_clear)
    ImageView ivStartStationClear;
    /**
     * The tag holds the chosen start station's placeId as an int, set by selectStartStation. It is
     * reset to an empty string by clearStart, and nextStep casts it back to int.
     */
    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.iv_end_station_clear)
    ImageView ivEndStationClear;
    /**
     * The tag holds the chosen end station's placeId as an int, set by selectEndStation. It is
     * reset to an empty string by clearEnd.
     */
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.tv_passenger_num)
    TextView tvPassengerNum;
    /**
     * The tag holds the chosen departure time in epoch milliseconds as a long. Every path that
     * changes the text also sets the tag, because nextStep sends the tag and not the text.
     */
    @BindView(R.id.tv_schedule_time)
    TextView tvScheduleTime;
    /**
     * Expanded by the combined text observer in initTextObservable when all four input fields have
     * text, and collapsed when any is empty.
     */
    @BindView(R.id.el_micro_bus_next_step)
    ExpandableLayout elNextStep;
    @BindView(R.id.el_order_show)
    ExpandableLayout elOrderInfo;
    @BindView(R.id.tv_mbs_service_protocol)
    TextView tvMbsServiceProtocol;
    @BindView(R.id.tv_mbs_order_show)
    TextView tvOrderShow;
    @BindView(R.id.iv_locate_now)
    ImageView ivLocateNow;
    @BindView(R.id.el_micro_bus_line_info)
    ExpandableLayout elLineInfo;
    @BindView(R.id.tv_line_schedule)
    TextView tvLineSchdule;
    @BindView(R.id.btn_line_clear)
    Button btnLineClear;
    @BindView(R.id.siv_micro_bus_biz)
    ScrollIndicatorView sivMicroBusBiz;
    @BindView(R.id.el_micro_bus_biz_info)
    ExpandableLayout elMicroBusBizInfo;
    @BindView(R.id.line_schedule_time)
    View lineScheduleTime;
    @BindView(R.id.iv_schedule_time)
    ImageView ivScheduleTime;
    @BindView(R.id.el_custom_bus)
    ExpandableLayout elCustomBus;
    @BindView(R.id.rv_custom_bus_schedule)
    NonScrollRecyclerView rvCBSchedule;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.layout_schedule_bus_ext_btn)
    LinearLayout layoutScheduleBusExtBtn;
    @BindView(R.id.btn_use_qr_code)
    ImageView btnUseQrCode;
    @BindView(R.id.layout_change_and_clear)
    RelativeLayout layoutChangeAndClear;

    /**
     * The array order defines the tab positions: 0 is schedule bus, 1 is car pooling and 2 is
     * custom bus. The tab select listener and customBusOperate index into this array by position.
     */
    MbsBizTypeEnum[] bizTypes = {MbsBizTypeEnum.SCHEDULE_BUS, MbsBizTypeEnum.CUSTOM_BUS_CAR_POOLING, MbsBizTypeEnum.CUSTOM_BUS};
    /**
     * Starts equal to bizTypes[0]. So when initBizView selects tab 0, the select listener returns
     * at its same-type check.
     */
    MbsBizTypeEnum currentBizType = MbsBizTypeEnum.SCHEDULE_BUS;
    boolean first = true;
    private int unSelectTextColor;
    private ScaleAnimation scaleAnimation;
    /**
     * Decoded once in initMap2 and shared by every start, end and station marker added later.
     */
    private BitmapDescriptor bmpStation, bmpStart, bmpEnd;
    //区域标记视图
    private View zoneMarkerView;
    private MbsDialogUtils transferBusDialog;
    /**
     * Kept in a field because the layout and click callbacks of the guide overlay refer back to
     * the same HighLight instance.
     */
    private HighLight mHightLight;
    Marker startStationMarker;
    Marker endStationMarker;
    /**
     * Rebuilt at the start of showStations and showZone, so each camera fit covers only the points
     * gathered in that call.
     */
    LatLngBounds.Builder boundsBuilder;
    /**
     * The marker whose info window was opened last, so a tap on empty map can hide that window.
     */
    Marker currentInfoWindowMarker;
    /**
     * Zoom level at the previous camera stop. It starts at 0, so the first stop at level 12 or
     * above counts as zooming in.
     */
    float lastZoom;
    CoordinateConverter coordinateConverter;

    /**
     * Picker columns whose entry timestamps are millisecond offsets that are added together. Both
     * time pickers share dayEntries and hourEntries. tenMinuteEntries feeds scheduleTimePicker and
     * minuteEntries feeds timePicker.
     */
    List<MbsPickerEntity> dayEntries = new ArrayList<>();
    List<MbsPickerEntity> hourEntries = new ArrayList<>();
    List<MbsPickerEntity> tenMinuteEntries = new ArrayList<>();
    List<MbsPickerEntity> minuteEntries = new ArrayList<>();


    /**
     * Set once the location-service check has been scheduled, so onVisible runs that check only on
     * the first visible call of this instance.
     */
    private boolean isFirstShowDialog = false;
    /**
     * One-based value from the passenger picker, sent to the order screen. For GROUP it counts
     * vehicles rather than people.
     */
    private int passengerNum = 1;
    /**
     * True while a line picked from a line list is shown. It keeps filterAvailableLinePlace on the
     * line filter even with no stations chosen, and it lets showStations proceed while zoomed out.
     */
    private boolean isShowLine = false;
    private LocationInstance locationInstance;

    /**
     * showStations fills stationNameList and stationMarkerList in pairs, so index i in one list
     * belongs to the same station as index i in the other. The camera listener relies on that
     * pairing.
     */
    List<Marker> stationNameList = new ArrayList<>();
    /**
     * Zone label markers, with circleMarkerList holding their 3000 m circles. Both lists are
     * created together in showZone and are only hidden or shown afterwards.
     */
    List<Marker> zoomMarkerList = new ArrayList<>();
    List<Marker> stationMarkerList = new ArrayList<>();
    List<Circle> circleMarkerList = new ArrayList<>();
    OptionsPickerView scheduleTimePicker;
    OptionsPickerView timePicker;
    OptionsPickerView<MbsPickerEntity> passengerNumPicker;

    /**
     * Stays at the default point unless initMyLocation finds positive coordinates. showZone
     * includes it in the zone camera bounds.
     */
    private LatLng currentLatLng = LocationInstance.DEFAULT_LATLNG;

    private Intent intent;


    private Animation animInLeft;
    private Animation animOutLeft;
    /**
     * Tracks whether the change and clear bar was last slid in. setViewHide checks it so that a
     * second hide does not replay the slide-out.
     */
    private boolean isShowChangeBar = true;
    /**
     * 当前可用待处理订单 接口返回
     */
    private MbsOrderInfoVo mbsOrderInfo = null;
    /**
     * Zone of the station selected most recently; 0 after either station is cleared. It is passed
     * to the order screen.
     */
    private int zoneId = 0;
    /**
     * Sum of the three counts from showPendingOrderCount. A positive value makes the next-step
     * button warn first, and exactly 1 lets jumpToPendingOrder open that order directly.
     */
    private int countAllOrder = 0;
    private AppInitParamVo appInitParamVo;
    /**
     * Booking window limits in seconds: 3600 (one hour) for group and 259200 (three days) for the
     * other two. initViews replaces them with AppInitParamVo values, and the pickers multiply them
     * by 1000 before adding them to millisecond timestamps.
     */
    private long mbsGroupDeadlineLimit = 3600L;
    private long mbsRealTimeDeadlineLimit = 259200L;
    private long mbsBookDeadlineLimit = 259200L;

    /**
     * Id of the line picked from a line list, sent to the station search screens. clearLine resets
     * it to 0.
     */
    private int lineId = 0;
    /**
     * The chosen stations. selectStartStation and selectEndStation keep them in step with the text
     * fields, and clearStart and clearEnd reset them to null.
     */
    private PlaceInfoVo startStation;
    private PlaceInfoVo endStation;
    /**
     * The picked line, or null. Its lineId drives filterAvailableLinePlace, and its prices and id
     * are sent by nextStep.
     */
    private MbsLineInfo mLine;
    //专线
    private int index = -1;
    private CustomBusHomeAdapter adapter;

    /**
     * fragment可见 调用此方法
     */
    @Override
    protected void lazyLoad() {//查询是否有待处理订单
        queryPendingOrder();
    }


    /**
     * Does nothing when offline and does not retry. Otherwise it waits one second before asking
     * the presenter. Observable.timer emits on RxJava's computation scheduler and no observeOn is
     * applied, so accept and the presenter call run off the main thread.
     */
    public void queryPendingOrder() {
        //有网络再查询
        if (NetWorkUtils.isNetworkConnected(activity())) {
            //查询是否有待处理订单
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            //如果 presenter 不为空再查询待处理订单
                            if (presenter != null) {
                                presenter.queryPendingOrder();
                            }
                        }
                    });
        }
    }

    /**
     * 初始化定位蓝点
     */
    private void initMyLocation() {
        // Styles the location dot, turns off rotate and tilt gestures, and moves the camera to the
        // last known fix or to the default point.
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        myLocationStyle.strokeWidth(1);
        myLocationStyle.radiusFillColor(Color.parseColor("#192764fb"));
        myLocationStyle.strokeColor(Color.parseColor("#1978a9d9"));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location_on_map));
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);//定位蓝点的展现模式
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        locationInstance = LocationInstance.getInstance(activity());
        // A fix counts only when both coordinates are positive. Otherwise the default point is
        // shown at zoom 10. Zoom 12 reaches the threshold in onCameraChangeFinish, so the stations
        // load when the camera stops; zoom 10 stays below it.
        if (locationInstance.getLatitude() > 0 && locationInstance.getLongitude() > 0) {
            currentLatLng = new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude());
            //默认缩放到当前位置
            updateViewPosition(new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude()), 12);
        } else {
            //默认缩放到默认位置
            updateViewPosition(currentLatLng, 10f);
        }

    }


    /**
     * 界面控件初始化
     */
    @Override
    protected void initViews() {
        // Registers onLocationMsg for location events posted on the default EventBus.
        EventBus.getDefault().register(this);
        // The presenter is created here before the pickers, map listeners and tabs that call it
        // are set up.
        presenter = new HomeMicroBusPresenter(this);
        presenter.syncLineStation();
        appInitParamVo = AppInitParamVo.getInstance();

        // When AppInitParamVo is present its three limits replace the field defaults. Otherwise
        // one hour and three days stay in force.
        if (appInitParamVo != null) {
            mbsRealTimeDeadlineLimit = appInitParamVo.mbsRealTimeDeadlineLimit;
            mbsGroupDeadlineLimit = appInitParamVo.mbsGroupDeadlineLimit;
            mbsBookDeadlineLimit = appInitParamVo.mbsBookDeadlineLimit;
        }


        //处理观察者
        initTextObservable();
        // 初始化选择器
        initPickers();
        initMyLocation();
        // 初始化地图标记和监听
        initMap2();

        //初始化定位按钮
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // An oval filling the view bounds, which gives the locate button a round outline
                // for its elevation shadow.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        };

        ivLocateNow.setOutlineProvider(viewOutlineProvider);

        // 初始化：切换定制公交业务Tab
        initBizView();

        // After 100 ms, on the main thread, resets the passenger picker to its first entry and
        // writes the default text. That write also counts as the passenger field's first change
        // for the combined observer in initTextObservable.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (passengerNumPicker != null && tvPassengerNum != null) {
                            passengerNumPicker.setSelectOptions(0);
                            //乘车人数文本框内容设置
                            tvPassengerNum.setText("1人");
                            passengerNumPicker.setTitleText("选择乘坐人数");
                            if (currentBizType == MbsBizTypeEnum.GROUP) {
                                passengerNumPicker.setTitleText("请选择车数");
                                tvPassengerNum.setText("1辆(13座)");
                            }
                        }
                    }
                });

        //设置界面渐渐消失
        setViewHide(layoutChangeAndClear);
        //初始化定制公交列表
        initCustomBus();
    }

    /**
     * The adapter is created while index is still -1. customBusOperate later passes the chosen
     * line type to it through setIndex.
     */
    private void initCustomBus() {
        rvCBSchedule.setLayoutManager(new LinearLayoutManager(activity()));
        adapter = new CustomBusHomeAdapter(activity(), index);
        rvCBSchedule.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                int itemId = view.getId();

            }

        });
    }


    /**
     * 处理观察者
     */
    private void initTextObservable() {


        // RxTextView.textChanges emits the current text on subscribe, and skip(1) drops that
        // value. combineLatest therefore emits only after each of the four fields has changed
        // once, and again on every later change. The combiner returns true only when all four
        // texts are non-empty. The time and passenger writes during initViews count as changes, so
        // after setup only the two stations are still needed.
        Disposable disposable = Observable.combineLatest(RxTextView.textChanges(tvStartStation).skip(1), RxTextView.textChanges(tvEndStation).skip(1), RxTextView.textChanges(tvPassengerNum).skip(1), RxTextView.textChanges(tvScheduleTime).skip(1), (startText, endText, passengerText, timeText) -> {
            if (StringUtils.isEmpty(startText)) {//起点站为空
                return false;
            }
            if (StringUtils.isEmpty(endText)) {//终点站为空
                return false;
            }
            if (StringUtils.isEmpty(passengerText)) {//人数为空
                return false;
            }
            if (StringUtils.isEmpty(timeText)) {//用车时间为空
                return false;
            }
            return true;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            // When all four fields have text, the next-step panel opens and the change bar slides
            // in. The exception is schedule bus with a picked line, where the bar is kept hidden.
            // When any field is empty, both the panel and the bar are hidden.
            if (aBoolean) {
                elNextStep.expand();
                if (isShowLine && currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                    //已选线路时隐藏切换栏
                    setViewHide(layoutChangeAndClear);
                    return;
                }
                setViewShow(layoutChangeAndClear);
            } else {
                elNextStep.collapse();
                setViewHide(layoutChangeAndClear);
            }
        }, throwable -> Log.e(TAG, "initBizView: combineLatest:fail:" + throwable.getMessage()));
        addDisposable(disposable);
    }

    /**
     * Loads the slide-in animation once and reuses it. fillAfter keeps the bar at its final
     * position after the animation ends, then marks it shown.
     */
    void setViewShow(RelativeLayout v) {
        if (animInLeft == null) {
            animInLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
            animInLeft.setFillAfter(true);
        }
        v.startAnimation(animInLeft);
        isShowChangeBar = true;
    }

    /**
     * isShowChangeBar starts true, so the first call from initViews does animate the bar out.
     * After that, repeated hides from the observer and from tab switches return early.
     */
    void setViewHide(RelativeLayout v) {
        if (!isShowChangeBar)
            return;
        if (animOutLeft == null) {
            animOutLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left);
            animOutLeft.setFillAfter(true);
        }
        v.startAnimation(animOutLeft);
        isShowChangeBar = false;
    }

    /**
     * 初始化乘车人数和用车时间选择器
     */
    private void initPickers() {

        //乘车人数选择器 初始化
        if (passengerNumPicker == null) {
            //选项选择器
            OptionsPickerBuilder builder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                // Picker indexes are zero-based, so index 0 means 1. For GROUP the count is read
                // as vehicles of 13 seats each: index 2 gives 3辆(39座).
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //乘车人数
                    passengerNum = options1 + 1;//实际值
                    tvPassengerNum.setText(String.valueOf(passengerNum) + "人");
                    if (currentBizType == MbsBizTypeEnum.GROUP) {
                        tvPassengerNum.setText(String.valueOf(passengerNum) + "辆(" + passengerNum * 13 + "座)");
                    }

                }
            });
            //选项选择器
            passengerNumPicker = builder.setTitleText("选择乘坐人数") //
                    .setCancelText("取消").setSubmitText("确定")//
                    .build();


            // Entries run from 1 to MBS_MAX_PASSENGER_NUM. timestamp holds the count itself,
            // because this picker reuses the entity type of the time pickers.
            List<MbsPickerEntity> list = new ArrayList<>();
            for (int i = 0; i < MBS_MAX_PASSENGER_NUM; i++) {
                MbsPickerEntity mbsPickerEntity = new MbsPickerEntity();
                mbsPickerEntity.timestamp = i + 1;
                mbsPickerEntity.text = String.valueOf(mbsPickerEntity.timestamp);
                list.add(mbsPickerEntity);
            }
            passengerNumPicker.setPicker(list);
        }

        //用车时间选择器 初始化
        if (scheduleTimePicker == null) {
            //选项选择器
            OptionsPickerBuilder builder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                // The three chosen entries are millisecond offsets that add up to an epoch time.
                // Day index 1 (tomorrow 00:00) plus 9点 (32,400,000) plus 30分 (1,800,000) gives
                // tomorrow 09:30. The text and the tag are written together.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //选中后触发的方法，只触发一次
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = tenMinuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    long timeInLong = (dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp);
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(timeInLong));
                    //选择用车时间
                    tvScheduleTime.setText(TimeUtils.getTime(timeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
                    tvScheduleTime.setTag(timeInLong);

                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                // Runs on every wheel move. It keeps the choice inside a window that starts at the
                // next ten-minute mark plus 20 minutes and ends at now plus the deadline limit.
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    //选中后触发的方法，选中就触发，系统默认选中触发一次
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = tenMinuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    long timeInLong = (dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp);
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(timeInLong));
                    //选择器的时间 只限定10分钟的间隔
                    String minute = TimeUtils.getTime(SigningUtils.getRealServiceTs(), new SimpleDateFormat("mm"));
                    // Rounds now down to a ten-minute mark and adds 20 minutes, keeping the
                    // seconds. At 14:37:25 it subtracts 7 minutes to get 14:30:25, then adds 20 to
                    // get 14:50:25.
                    long currentPlus20min = SigningUtils.getRealServiceTs() - Integer.parseInt(minute) % 10 * 60 * 1000 + 20 * 60 * 1000;
                    // The upper bound is now plus mbsRealTimeDeadlineLimit seconds, which defaults
                    // to three days. GROUP uses mbsGroupDeadlineLimit instead, which defaults to
                    // one hour.
                    long realTimeDeadLineTimeInLong = SigningUtils.getRealServiceTs() + mbsRealTimeDeadlineLimit * 1000;
                    if (currentBizType == MbsBizTypeEnum.GROUP) {
                        realTimeDeadLineTimeInLong = SigningUtils.getRealServiceTs() + mbsGroupDeadlineLimit * 1000;
                    }
                    //选择的时间 晚于 可用 时间，设置为可用最大时间
                    if (timeInLong > realTimeDeadLineTimeInLong) {
                        Log.e("--->", TimeUtils.getTime(realTimeDeadLineTimeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));

                        // Picker day index for the deadline, in whole days. 259200 / 86400 = 3
                        // selects the fourth entry of dayEntries, which is today plus three days. dayEntries
                        // has only five entries, so this index has to stay within 0 to 4.
                        int mbsRealTimeDeadlineDay = (int) mbsRealTimeDeadlineLimit / (24 * 3600);
                        if (currentBizType == MbsBizTypeEnum.GROUP) {
                            mbsRealTimeDeadlineDay = (int) mbsGroupDeadlineLimit / (24 * 3600);
                        }
                        // The deadline's wheel position is built from three parts: the day from
                        // whole days of the limit, the hour from the deadline's clock hour, and
                        // the minute column from its minute divided by ten.
                        String realTimeDeadLineHour = TimeUtils.getTime(realTimeDeadLineTimeInLong, new SimpleDateFormat("HH"));
                        String realTimeDeadLineMinute = TimeUtils.getTime(realTimeDeadLineTimeInLong, new SimpleDateFormat("mm"));
                        int mbsRealTimeDeadlineHour = Integer.parseInt(realTimeDeadLineHour);
                        // Minute column index for tenMinuteEntries, which steps in 10 minutes. A deadline
                        // minute of 47 gives 47 / 10 = 4, the "40分" entry.
                        int mbsRealTimeDeadlineMinute = Integer.parseInt(realTimeDeadLineMinute) / 10;
                        //10分钟取整
                        realTimeDeadLineTimeInLong = realTimeDeadLineTimeInLong - Integer.parseInt(realTimeDeadLineMinute) % 10 * 60 * 1000;

                        // Moves the wheels to the deadline and writes the rounded deadline to the
                        // text and tag. The return keeps the branches below from overwriting it.
                        scheduleTimePicker.setSelectOptions(mbsRealTimeDeadlineDay, mbsRealTimeDeadlineHour, mbsRealTimeDeadlineMinute);
                        tvScheduleTime.setText(TimeUtils.getTime(realTimeDeadLineTimeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(realTimeDeadLineTimeInLong);
                        return;
                    }

                    if (timeInLong <= realTimeDeadLineTimeInLong && timeInLong > currentPlus20min) {
                        //选择的时间 早于 可用时间 并且晚于 当前时间+20min  不设置时间 滚动到当前即可
                        tvScheduleTime.setText(TimeUtils.getTime(timeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(timeInLong);
                        return;
                    }

                    // A choice at or before the earliest slot is replaced by setCurrentDate. That
                    // writes the earliest slot to the field and tag and moves the wheels of both
                    // pickers there.
                    if (timeInLong <= realTimeDeadLineTimeInLong && timeInLong <= currentPlus20min) {
                        //选择的时间 早于 可用时间 并且早于 当前时间+20min 设置时间到当前时间+20min 为开始时间
                        setCurrentDate(SigningUtils.getRealServiceTs());
                    }
                }
            });
            //选项选择器
            scheduleTimePicker = builder.setTitleText("选择乘坐时间") //
                    .setCancelText("取消").setSubmitText("确定")//
                    .build();

            // Day entries start at today's midnight, based on SigningUtils.getRealServiceTs()
            // rather than the device clock, and step by 86,400,000 ms. The int product i * 24 * 60
            // * 60 * 1000 reaches 345,600,000 at i = 4 and fits in an int.
            long currentTimeInLong = SigningUtils.getRealServiceTs();
            long todayZeroInLong = TimeUtils.getZeroHourInLong(new Date(currentTimeInLong));
            Log.e(TAG, "initPickers: current=" + todayZeroInLong + ",format=" + TimeUtils.getTime19(todayZeroInLong));
            for (int i = 0; i < 5; i++) {
                //通过选择器设置可选时间
                long realTimeInLong = todayZeroInLong + i * 24 * 60 * 60 * 1000;
                MbsPickerEntity mbsPickerEntity = new MbsPickerEntity();
                mbsPickerEntity.timestamp = realTimeInLong;
                mbsPickerEntity.text = TimeUtils.getTime(realTimeInLong, new SimpleDateFormat("M月d日 EE"));
                dayEntries.add(mbsPickerEntity);
            }

            // Offsets from 0 to 23 hours in milliseconds, labelled 0点 to 23点. The hour of a time
            // is also its index in this column.
            for (int i = 0; i < 24; i++) {
                MbsPickerEntity mbsPickerEntity = new MbsPickerEntity();
                mbsPickerEntity.timestamp = i * 60 * 60 * 1000;//实际值
                mbsPickerEntity.text = i + "点";
                hourEntries.add(mbsPickerEntity);
            }

            // Six ten-minute entries, 0 to 50. The index of an entry is minute / 10, which is how
            // the deadline clamp and the default selection address this column.
            for (int i = 0; i < 6; i++) {
                MbsPickerEntity mbsPickerEntity = new MbsPickerEntity();
                mbsPickerEntity.timestamp = i * 10 * 60 * 1000;//实际值
                mbsPickerEntity.text = i * 10 + "分";
                tenMinuteEntries.add(mbsPickerEntity);
            }
            // setNPicker builds three columns that do not depend on each other, so every day
            // offers the same hours and minutes. The change listener above enforces the allowed
            // window.
            scheduleTimePicker.setNPicker(dayEntries, hourEntries, tenMinuteEntries);
        }


        // timePicker reuses dayEntries and hourEntries filled in the scheduleTimePicker block
        // above. It only works when that block has already run in this method.
        if (timePicker == null) {
            // Sixty one-minute entries. In this picker the third column index equals the minute
            // itself, which is why the book deadline clamp passes the raw minute and does not
            // divide by ten.
            for (int i = 0; i < 60; i++) {
                MbsPickerEntity mbsPickerEntity = new MbsPickerEntity();
                mbsPickerEntity.timestamp = i * 60 * 1000;//实际值
                mbsPickerEntity.text = i * 1 + "分";
                minuteEntries.add(mbsPickerEntity);
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                // Same sum as in the other picker, but the third column adds whole minutes, so day
                // 0, 8点 and 5分 gives today 08:05.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //选中后触发的方法，只触发一次
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = minuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    long timeInLong = (dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp);
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(timeInLong));
                    //选择用车时间
                    tvScheduleTime.setText(TimeUtils.getTime(timeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
                    tvScheduleTime.setTag(timeInLong);

                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    //选中后触发的方法，选中就触发，系统默认选中触发一次
                    MbsPickerEntity dateEntity = dayEntries.get(options1);
                    MbsPickerEntity hourEntity = hourEntries.get(options2);
                    MbsPickerEntity minuteEntity = minuteEntries.get(options3);
                    Log.e(TAG, "onOptionsSelect: " + dateEntity.text + " " + hourEntity.text + " " + minuteEntity.text);
                    long timeInLong = (dateEntity.timestamp + hourEntity.timestamp + minuteEntity.timestamp);
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(timeInLong));
                    // The schedule bus limit is mbsBookDeadlineLimit in seconds, with a default of
                    // three days. Unlike the other picker there is no 20-minute lead. Any time
                    // after now is accepted below.
                    long bookDeadlineInLong = SigningUtils.getRealServiceTs() + mbsBookDeadlineLimit * 1000;
                    //选择的时间 晚于 可用 时间，设置为可用最大时间
                    if (timeInLong > bookDeadlineInLong) {
                        Log.e("--->", TimeUtils.getTime(bookDeadlineInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        int mbsRealTimeDeadlineDay = (int) mbsBookDeadlineLimit / (24 * 3600);
                        String realTimeDeadLineHour = TimeUtils.getTime(bookDeadlineInLong, new SimpleDateFormat("HH"));
                        String realTimeDeadLineMinute = TimeUtils.getTime(bookDeadlineInLong, new SimpleDateFormat("mm"));
                        int mbsRealTimeDeadlineHour = Integer.parseInt(realTimeDeadLineHour);
                        // The raw minute is used as the index because minuteEntries has one entry per
                        // minute.
                        int mbsRealTimeDeadlineMinute = Integer.parseInt(realTimeDeadLineMinute);
                        timePicker.setSelectOptions(mbsRealTimeDeadlineDay, mbsRealTimeDeadlineHour, mbsRealTimeDeadlineMinute);
                        tvScheduleTime.setText(TimeUtils.getTime(bookDeadlineInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(bookDeadlineInLong);
                        return;
                    }

                    // Any time after now, up to the deadline, is kept as chosen. A time at or
                    // before now makes setCurrentDate move both pickers' wheels to the current
                    // minute.
                    if (timeInLong <= bookDeadlineInLong && timeInLong > SigningUtils.getRealServiceTs()) {
                        //选择的时间 早于 可用时间 并且晚于 当前时间
                        tvScheduleTime.setText(TimeUtils.getTime(timeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(timeInLong);
                        return;
                    }

                    if (timeInLong <= bookDeadlineInLong && timeInLong <= SigningUtils.getRealServiceTs()) {
                        //选择的时间 早于 当前时间 重置为当前时间
                        setCurrentDate(SigningUtils.getRealServiceTs());
                    }

                }
            });
            //选项选择器
            timePicker = builder.setTitleText("选择乘坐时间") //
                    .setCancelText("取消").setSubmitText("确定")//
                    .build();

            timePicker.setNPicker(dayEntries, hourEntries, minuteEntries);
        }
        //当前日期格式化显示
        setCurrentDate(SigningUtils.getRealServiceTs());
        // The initial selection for both pickers. For REAL_TIME the field then shows 现在 in grey
        // and is disabled, so no picker can be opened from it.
        if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
            tvScheduleTime.setText("现在");
            tvScheduleTime.setEnabled(false);
            tvScheduleTime.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Writes the earliest allowed departure into the time field and its tag and moves both
     * pickers' wheels to it. The day index starts at 0 for today and becomes 1 only when the hour
     * rolls past 23.
     */
    private void setCurrentDate(long currentRealTimeInLong) {
        tvScheduleTime.setTextColor(Color.parseColor("#333333"));
        tvScheduleTime.setText(TimeUtils.getTime(currentRealTimeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
        String hourStr = TimeUtils.getTime(currentRealTimeInLong, new SimpleDateFormat("HH"));
        String minuteStr = TimeUtils.getTime(currentRealTimeInLong, new SimpleDateFormat("mm"));
        String secondStr = TimeUtils.getTime(currentRealTimeInLong, new SimpleDateFormat("ss"));
        int dayIndex = 0;
        int hourIndex = Integer.parseInt(hourStr);
        int minuteIndex = Integer.parseInt(minuteStr);

        // Schedule bus takes the exact given time. Its minute index is the raw minute, which
        // matches timePicker's 60 one-minute entries.
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            minuteIndex = Integer.parseInt(minuteStr);
            if (minuteIndex >= 60) {//整点计算
                hourIndex += 1;
                minuteIndex = minuteIndex - 60;
            }

            tvScheduleTime.setTag(currentRealTimeInLong);
            tvScheduleTime.setText(TimeUtils.getTime(currentRealTimeInLong, TimeUtils.getDateFormat("MM-dd HH:mm")));
        } else {
            // Other types jump two ten-minute slots ahead. At 14:37 the index is 3 + 2 = 5 (50分).
            // At 14:47 it is 6, which rolls over to hour 15, index 0.
            minuteIndex = Integer.parseInt(minuteStr) / 10 + 2;
            if (minuteIndex >= 6) {//分钟也要取整
                hourIndex += 1;
                minuteIndex = minuteIndex - 6;
            }

            // Drops the seconds and milliseconds of the current service time, rounds down to the
            // ten-minute mark and adds 20 minutes. 14:37:25 gives 14:50 and 14:47 gives 15:00, the
            // same slots the indexes select.
            long secToMill = (SigningUtils.getRealServiceTs() / 1000 - Integer.parseInt(secondStr)) * 1000;
            secToMill = secToMill - Integer.parseInt(minuteStr) % 10 * 60 * 1000 + 20 * 60 * 1000;
            //取整到10分钟的倍数，然后递增20分钟
            tvScheduleTime.setTag(secToMill);
            tvScheduleTime.setText(TimeUtils.getTime(secToMill, TimeUtils.getDateFormat("MM-dd HH:mm")));
        }

        // At 23:45 the hour becomes 24, so the selection moves to day 1, hour 0.
        if (hourIndex >= 24) {//滚动一天
            dayIndex += 1;
            hourIndex = 0;
        }
        // The null checks allow calls before a picker has been built. Both pickers receive the
        // same three indexes.
        if (scheduleTimePicker != null) {
            scheduleTimePicker.setSelectOptions(dayIndex, hourIndex, minuteIndex);
        }
        if (timePicker != null) {
            timePicker.setSelectOptions(dayIndex, hourIndex, minuteIndex);
        }
    }


    /**
     * Prepares the marker icons and the pop-in animation, then wires the marker, info window, map
     * and camera listeners. All later marker drawing uses the bitmaps and scaleAnimation set here.
     */
    private void initMap2() {

        coordinateConverter = new CoordinateConverter(getContext());
// CoordType.GPS 待转换坐标类型
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        bmpStart = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_station_on_map));
        bmpEnd = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_end_station_on_map));
        bmpStation = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_mbs_location));
        // Markers that call startAnimation grow from scale 0 to full size over 200 ms.
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(200);

        //点击marker的callback
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only station name markers (see showStations) carry a snippet. Tapping one opens station
                // detail, and returning false leaves AMap's default marker handling in place.
                if (!TextUtils.isEmpty(marker.getSnippet()) && marker.isVisible()) {
                    PlaceInfoVo placeInfoVo = (PlaceInfoVo) marker.getObject();
                    Intent intent = new Intent(activity(), MbsStationDetailActivity.class);
                    intent.putExtra("PlaceInfoVo", placeInfoVo);
                    intent.putExtra("isFromHome", true);
                    startActivity(intent);
                    return false;
                }

                //如果点击的是区域
                for (Marker zoneMarker : zoomMarkerList) {
                    // A tap on a zone label hides every circle and that label and zooms to 14 on
                    // it. It also sets the map's centre point to half the screen width across and
                    // three fifths of the width down. The match is by title only, so every zone
                    // label with the tapped title is hidden.
                    if (marker.getTitle().equals(zoneMarker.getTitle())) {
                        //隐藏地图marker
                        for (Circle circle : circleMarkerList) {
                            circle.setVisible(false);
                        }
                        zoneMarker.setVisible(false);
                        updateViewPosition(marker.getPosition(), 14);
                        aMap.setPointToCenter((int) ScreenUtils.getWindowWidth(activity()) / 2, (int) ScreenUtils.getWindowWidth(activity()) * 3 / 5);
                    }
                }

                // Zone labels and station markers both reach this point. Each becomes the current
                // info window marker and opens its window. Returning true stops AMap's default
                // click handling.
                currentInfoWindowMarker = marker;
                getInfoWindow(marker);
                marker.showInfoWindow();
                return true;
            }
        });

        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);

        // 地图点击事件
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map toggles the business panel open or closed and hides the last
                // opened info window.
                elMicroBusBizInfo.toggle();
                if (currentInfoWindowMarker != null) {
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
                Log.e(TAG, "onCameraChangeFinish: cameraPosition=" + cameraPosition.toString());
                // Only crossing level 12 triggers a reload. Zooming from 11 to 13 filters
                // stations, zooming from 13 to 11 asks for zones, and moves that stay on one side
                // of 12 do nothing.
                if (cameraPosition.zoom >= 12.0 && lastZoom < 12.0) {
                    //放大：显示站点
                    filterAvailableLinePlace("onCameraChangeFinish");

                } else if (cameraPosition.zoom < 12.0 && lastZoom >= 12.0) {
                    //缩小：显示区域
                    presenter.getAllZoneInfo();
                }

                lastZoom = cameraPosition.zoom;

                //缩放等级>=16时显示可见站点的名称
                for (int i = 0; i < stationMarkerList.size(); i++) {
                    // At zoom 16 or more, each visible station also shows its paired name marker.
                    // A hidden station always hides its name.
                    Marker stationMarker = stationMarkerList.get(i);
                    Marker stationNameMarker = stationNameList.get(i);
                    if (stationMarker.isVisible()) {
                        if (lastZoom >= 16) {
                            stationNameMarker.setVisible(true);
                        } else {
                            stationNameMarker.setVisible(false);
                        }
                    } else {
                        stationNameMarker.setVisible(false);
                    }
                }


            }
        });

    }

    /**
     * 初始化 切换业务Tab
     */
    private void initBizView() {
        // 更新标记的样 view
        sivMicroBusBiz.setBackgroundColor(Color.WHITE);
        // The selected tab's background is the drawable shrunk by 12 dp in both height and width
        // and drawn centred behind the tab.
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

        // 更新Tab字体颜色
        unSelectTextColor = Color.parseColor("#333333");
        // Selected tab text turns white and unselected text turns #333333 as the selection moves.
        sivMicroBusBiz.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.WHITE, unSelectTextColor));
        sivMicroBusBiz.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return bizTypes.length;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_micro_bus_biz, container, false);
                }

                TextView textView = (TextView) convertView;
                // position % getCount() keeps the index inside bizTypes.
                textView.setText(bizTypes[position % getCount()].bizName());
                return convertView;
            }
        });
        // Reselecting the current type does nothing. Otherwise the type switches, any picked line
        // is cleared and the panel opens. Tab 0 restores the schedule bus form and reloads the
        // stations. Tabs 1 and 2 store their LineTypeEnum type in index and hand over to
        // customBusOperate, which can undo the switch.
        sivMicroBusBiz.setOnItemSelectListener((selectItemView, select, preSelect) -> {
            if (currentBizType == bizTypes[select]) {
                return;
            }
            currentBizType = bizTypes[select];
            setLineInfoShow(mLine);
            clearLine();
            elMicroBusBizInfo.expand();
            passengerNumPicker.setTitleText("选择乘坐人数");
            if (preSelect != 0 && select == 0) {// 选择包巴
                tvPassengerNum.setText(String.valueOf(passengerNum) + "人");
                layoutScheduleBusExtBtn.setVisibility(View.VISIBLE);
                tvScheduleTime.setEnabled(true);
                // The time resets to the current minute for schedule bus, and stations are
                // filtered again now that no line is set.
                setCurrentDate(SigningUtils.getRealServiceTs());
                filterAvailableLinePlace("onLineClear");
                setViewHide(layoutChangeAndClear);
                if (elCustomBus.isExpanded()) {
                    elCustomBus.collapse();
                }
            } else if (preSelect != 1 && select == 1) {// 拼车
                this.index = LineTypeEnum.CAR_POOLING_LINE.type;
                customBusOperate(preSelect);
            } else if (preSelect != 2 && select == 2) {//包车
                this.index = LineTypeEnum.MUNICIPAL_LINE.type;
                customBusOperate(preSelect);
            }
        });
        sivMicroBusBiz.setCurrentItem(0); // 0:切换包巴业务
    }

    /**
     * 包车或者拼车，未登录时切回之前的Tab
     *
     * @param preSelect 之前选中的Tab
     */
    private void customBusOperate(int preSelect) {
        // When logged in, this shows a loading dialog and asks the presenter for the order list
        // and the QR code of the chosen line type. It then replaces the business panel with the
        // custom bus list over 500 ms. When not logged in, it waits 500 ms on the main thread,
        // moves the tab back to preSelect and sets currentBizType to match.
        if (isLogined()) {
            //查询首页订单列表和二维码
            adapter.setIndex(index);
            loading();
            presenter.queryHomePageOrderList(index);
            presenter.queryQrCode(index);
            elMicroBusBizInfo.collapse();
            layoutScheduleBusExtBtn.setVisibility(View.GONE);
            elCustomBus.setDuration(500);
            elCustomBus.expand();
        } else {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (sivMicroBusBiz != null) {
                                sivMicroBusBiz.setCurrentItem(preSelect);
                                currentBizType = bizTypes[preSelect];
                            }
                        }
                    });
        }
    }

    /**
     * 切换至实时用车
     */
    private void microBusOperate() {
        tvPassengerNum.setText(String.valueOf(passengerNum) + "人");
        layoutScheduleBusExtBtn.setVisibility(View.GONE);
        tvScheduleTime.setEnabled(false);
        //默认为现在时间
        tvScheduleTime.setText("现在");
        tvScheduleTime.setTag(SigningUtils.getRealServiceTs());
        tvScheduleTime.setTextColor(Color.parseColor("#666666"));


        if (elCustomBus.isExpanded()) {
            elCustomBus.collapse();
        }

        filterPlace("onLineClear");

    }

    /**
     * The line panel opens only for schedule bus with a line whose lineId is positive. Any other
     * type, a null line or an id of 0 collapses it.
     */
    private void setLineInfoShow(MbsLineInfo mbsLineInfo) {
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {//包巴
            if (mbsLineInfo != null && mbsLineInfo.lineId > 0) {
                elLineInfo.expand();
                return;
            }
        }
        elLineInfo.collapse();
    }

    /**
     * 下一步：提交用户选择的参数到订单确认界面
     */
    private void nextStep() {
        // The casts require a boxed int in both station tags and a boxed long in the time tag, as
        // selectStartStation, selectEndStation and the pickers store them.
        String startStationId = String.valueOf((int) tvStartStation.getTag());
        String endStationId = String.valueOf((int) tvEndStation.getTag());
        String scheduleTime = String.valueOf((long) tvScheduleTime.getTag());
        Intent intent;
        // Schedule bus goes to CompanyBusOrderActivity and every other type to
        // ScheduleBusOrderActivity. The empty orderId differs from jumpToPendingOrder, which
        // passes an existing order's id.
        if (this.currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) { // 包巴
            intent = new Intent(getActivity(), CompanyBusOrderActivity.class);
        } else {
            intent = new Intent(getActivity(), ScheduleBusOrderActivity.class);
        }
        intent.putExtra("orderId", "");
        intent.putExtra("businessType", currentBizType);
        intent.putExtra("startId", startStationId);
        intent.putExtra("endId", endStationId);
        intent.putExtra("departureTime", scheduleTime);
        intent.putExtra("passengerNum", passengerNum);
        // GROUP sends the line's team price and other types its base price. With no line, both the
        // price and lineId are sent as 0.
        if (currentBizType == MbsBizTypeEnum.GROUP) {
            intent.putExtra("basPrice", mLine != null ? mLine.teamBasPrice : 0);
        } else {
            intent.putExtra("basPrice", mLine != null ? mLine.basPrice : 0);
        }
        intent.putExtra("lineId", mLine != null ? mLine.lineId : 0);
        intent.putExtra("zoneId", zoneId);
        startActivity(intent);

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
    public void toast(String s) {
        ToastUtils.showText(getActivity(), s);
    }

    /**
     * Each call creates a new presenter and stores it in the field, replacing the one made in
     * initViews.
     */
    @Override
    public IHomeMicroBusContrast.Presenter presenter() {
        presenter = new HomeMicroBusPresenter(this);
        return presenter;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 站点信息窗口
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Name markers, which have a snippet, get no custom window. Station markers, whose object
        // is a PlaceInfoVo, get a bubble with the name. Its background shows whether a tap will
        // set the start (when the start field is empty) or the end. Any other marker gets null.
        Object object = marker.getObject();
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            return null;
        }
        if (object != null && object instanceof PlaceInfoVo) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_popup_on_map, null);
            TextView tvName = view.findViewById(R.id.tv_station_name);
            tvName.setText(marker.getTitle());
            //点击弹出气泡
            if (StringUtils.isEmpty(tvStartStation.getText().toString())) {
                view.setBackgroundResource(R.drawable.bg_select_start_station);
            } else {
                view.setBackgroundResource(R.drawable.bg_select_end_station);
            }
            return view;
        }
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The station becomes the start whenever the start field is empty, whatever the end field
        // holds; otherwise it becomes the end. No marker is drawn here. showStations calls
        // showStartMarker and showEndMarker to draw them.
        String startStation = tvStartStation.getText().toString();
        String endStation = tvEndStation.getText().toString();
        if (StringUtils.isEmpty(startStation) && StringUtils.isEmpty(endStation)) {
            Object object = marker.getObject();
            if (object != null && object instanceof PlaceInfoVo) {
                selectStartStation((PlaceInfoVo) object);
            }
        } else if (StringUtils.isEmpty(startStation) && !StringUtils.isEmpty(endStation)) {
            Object object = marker.getObject();
            if (object != null && object instanceof PlaceInfoVo) {
                selectStartStation((PlaceInfoVo) object);
            }
        } else {
            Object object = marker.getObject();
            if (object != null && object instanceof PlaceInfoVo) {
                selectEndStation((PlaceInfoVo) object);
            }
        }
        //不管怎么样，业务条展开
        elMicroBusBizInfo.expand();
        marker.hideInfoWindow();

        //查询可选条件
        filterAvailableLinePlace("onInfoWindowClick");
    }

    /**
     * Ignores null. Stores the station, puts its placeId in the text view's tag for nextStep, and
     * takes its zone, so zoneId follows whichever station was set last.
     */
    @Override
    public void selectStartStation(PlaceInfoVo station) {
        if (station == null) {
            return;
        }
        tvStartStation.setText(station.name);
        tvStartStation.setTag(station.placeId);
        this.startStation = station;
        zoneId = startStation.zoneId;
    }

    /**
     * Works like selectStartStation for the end field. Choosing an end after a start changes
     * zoneId to the end station's zone.
     */
    @Override
    public void selectEndStation(PlaceInfoVo station) {
        if (station == null) {
            return;
        }
        tvEndStation.setText(station.name);
        tvEndStation.setTag(station.placeId);
        this.endStation = station;
        zoneId = endStation.zoneId;
    }

    /**
     * Does nothing without a start station. Otherwise it replaces any earlier start marker with a
     * new one at the station, anchored at its bottom centre. The marker uses z-index 50 so it sits
     * above the plain station markers at 10, and the clear icon appears with it.
     */
    private void showStartMarker() {
        if (startStation == null) {
            return;
        }
        LatLng latLng = new LatLng(startStation.amapLat, startStation.amapLng);
        if (startStationMarker != null) {
            startStationMarker.remove();
            startStationMarker = null;
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng)
                .title(startStation.name)
                .icon(bmpStart)
                .anchor(0.5f, 1)
                .zIndex(50);
        startStationMarker = aMap.addMarker(markerOption);
        ivStartStationClear.setVisibility(View.VISIBLE);
        // 设置动画
        startStationMarker.setAnimation(scaleAnimation);
        // 开始动画
        startStationMarker.startAnimation();
        startStationMarker.setToTop();

        Log.e(TAG, "showStartMarker: ");
    }

    /**
     * Mirrors showStartMarker for the end station, using the end icon and the end clear icon.
     */
    private void showEndMarker() {
        if (endStation == null) {
            return;
        }
        LatLng latLng = new LatLng(endStation.amapLat, endStation.amapLng);
        if (endStationMarker != null) {
            endStationMarker.remove();
            endStationMarker = null;
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng)
                .title(endStation.name)
                .icon(bmpEnd)
                .anchor(0.5f, 1)
                .zIndex(50);
        endStationMarker = aMap.addMarker(markerOption);
        ivEndStationClear.setVisibility(View.VISIBLE);
        // 设置动画
        endStationMarker.setAnimation(scaleAnimation);
        // 开始动画
        endStationMarker.startAnimation();
        endStationMarker.setToTop();
        Log.e(TAG, "showEndMarker: ");
    }

    public static HomeMicroBusFragment newFragment() {
        return new HomeMicroBusFragment();
    }

    /**
     * 地图显示站点
     */
    @Override
    public void showStations(List<PlaceInfoVo> stationList) {
        // Ignores null or empty lists. The first call, with no station markers yet, hides the zone
        // layer and creates a hidden station marker and a hidden name marker for each station.
        // Later calls keep the markers and only change which are visible. Both paths end by
        // redrawing the start and end markers and fitting the camera to them.
        if (stationList == null || stationList.size() < 1) {
            return;
        }
        //需要过滤的地图缩放界面显示
        boundsBuilder = new LatLngBounds.Builder();
        if (stationMarkerList != null && stationMarkerList.size() > 0) {

            //当缩小的时候 zoom<12  停止地图显示操作
            if (lastZoom < 12 && !isShowLine) {
                // Below zoom 12 with no picked line, the zone layer stays in place and this update
                // is skipped, including the start and end marker redraw at the end.
                return;
            }

            for (Marker marker : zoomMarkerList) {
                marker.setVisible(false);
            }

            for (Circle circle : circleMarkerList) {
                circle.setVisible(false);
            }

            // Each marker is hidden and then shown again if a listed station has the same placeId.
            // Matching positions are added to the camera bounds.
            for (Marker marker : stationMarkerList) {
                marker.setVisible(false);
                PlaceInfoVo placeInfoVo = (PlaceInfoVo) marker.getObject();
                for (PlaceInfoVo station : stationList) {
                    if (station.placeId == placeInfoVo.placeId) {
                        marker.setVisible(true);
                        boundsBuilder.include(new LatLng(station.amapLat, station.amapLng));
                    }
                }

                if (startStationMarker != null) {
                    startStationMarker.setVisible(true);
                }

                if (endStationMarker != null) {
                    endStationMarker.setVisible(true);

                }
            }
            // The camera fits the shown stations, with 50 px padding, only when the list is
            // smaller than the full set of markers and a zone or line is selected. A full list
            // leaves the camera where it is.
            if (stationList.size() < stationMarkerList.size()) {
                if (zoneId != 0 || lineId != 0) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
                }
            }
        } else {
            Log.e(TAG, "showStations: map clear stationList");
            boundsBuilder = new LatLngBounds.Builder();
            for (Marker marker : zoomMarkerList) {
                marker.setVisible(false);
            }

            for (Circle circle : circleMarkerList) {
                circle.setVisible(false);
            }

            for (PlaceInfoVo station : stationList) {
                MarkerOptions options = new MarkerOptions();
                LatLng latLng = new LatLng(station.amapLat, station.amapLng);
                options.position(latLng);
                options.anchor(0.5f, 0.8f);
                options.title(station.name);
                options.icon(bmpStation);
                options.zIndex(10);
                Marker marker = aMap.addMarker(options);
                // New markers start hidden. A later call through the branch above decides which of
                // them are shown.
                marker.setVisible(false);
                marker.setObject(station);
                marker.setAnimation(scaleAnimation);
                marker.startAnimation();
                stationMarkerList.add(marker);

                // The name marker sits on the station's point, anchored below it at y -0.5, and
                // carries the name as its snippet. That snippet is how the click listener and
                // getInfoWindow tell it apart from the station marker. It is added right after its
                // station marker, which keeps the two lists' indexes paired.
                MarkerOptions nameMarkerOptions = new MarkerOptions().position(latLng).draggable(true)
                        .title(station.name).anchor(0.5f, -0.5f).snippet(station.name)
                        .icon(BitmapDescriptorFactory.fromView(getStationNameView(station.name)));
                Marker nameMarker = aMap.addMarker(nameMarkerOptions);
                nameMarker.setVisible(false);
                nameMarker.setObject(station);
                stationNameList.add(nameMarker);
            }
        }
        showStartMarker();
        showEndMarker();
        showZoom();
    }

    /**
     * 站点名称控件
     */
    protected View getStationNameView(String stationName) {
        // Inflated without a parent. BitmapDescriptorFactory.fromView turns it into the name
        // marker's icon.
        View view = getLayoutInflater().inflate(R.layout.view_map_station_name_marker, null);
        TextView tv = view.findViewById(R.id.tv_micro_bus_station_name);
        tv.setText(stationName);
        return view;
    }

    @Override
    public void showZone(List<MbsZoneInfoVo> zoneList) {
        // When zone markers already exist, zoneList is not read. Stations and the start and end
        // markers are hidden, and the existing zone labels and circles are shown again. Otherwise
        // one filled 3000 m circle and one label marker are created for each zone, and the camera
        // is fitted.
        if (zoomMarkerList != null && zoomMarkerList.size() > 0) {
            if (startStationMarker != null) {
                startStationMarker.setVisible(false);
            }

            if (endStationMarker != null) {
                endStationMarker.setVisible(false);
            }

            for (Marker marker : stationMarkerList) {
                marker.setVisible(false);
            }

            for (Marker marker : zoomMarkerList) {
                marker.setVisible(true);
            }

            for (Circle circle : circleMarkerList) {
                circle.setVisible(true);
            }

        } else {
            Log.e(TAG, "showStations: map clear zoneList");
            boundsBuilder = new LatLngBounds.Builder();

            for (Marker marker : stationMarkerList) {
                marker.setVisible(false);
                // Station positions are added to the bounds before the markers are hidden, so the
                // fitted view also covers all stations.
                boundsBuilder.include(marker.getPosition());
            }

            for (MbsZoneInfoVo zoneInfoVo : zoneList) {
                LatLng latLng = new LatLng(zoneInfoVo.lat, zoneInfoVo.lng);
                int strokeWidth = 0;
                int fillColor = Color.parseColor("#3d2764fb");
                CircleOptions options = new CircleOptions()
                        .center(latLng)
                        .radius(3000)
                        .visible(true)
                        .fillColor(fillColor)
                        .strokeWidth(strokeWidth);

                circleMarkerList.add(aMap.addCircle(options));

                //区域
                zoneMarkerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_zone_on_map, null);
                TextView tvName = zoneMarkerView.findViewById(R.id.tv_zone_name);
                tvName.setText(zoneInfoVo.name);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(zoneMarkerView);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.anchor(0.5f, 0.85f);
                markerOptions.title(zoneInfoVo.name);
                markerOptions.icon(bitmapDescriptor);
                markerOptions.infoWindowEnable(false);
                markerOptions.setFlat(true);
                // Zone markers are flat and have no info window. A click is handled only by the
                // title match in the marker click listener.
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(zoneInfoVo);
                marker.startAnimation();
                marker.setVisible(true);
                zoomMarkerList.add(marker);
            }

            //画此处区域
            boundsBuilder.include(currentLatLng);
            // The bounds also take in the current location and four fixed points, so this fitted
            // view always covers them, padded by 50, 50, 100 and 300 px.
            LatLng nanwei = new LatLng(24.572458, 118.099884);
            boundsBuilder.include(nanwei);
            LatLng shishi = new LatLng(24.510924, 118.049292);
            boundsBuilder.include(shishi);
            LatLng fengze = new LatLng(24.557735, 118.224066);
            boundsBuilder.include(fengze);
            LatLng shenhai = new LatLng(24.441466, 118.108508);
            boundsBuilder.include(shenhai);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 50, 50, 100, 300));
        }
    }

    @Override
    public void showSelectedLine(MbsLineInfo mbsLineInfo) {
        // The line is stored even when null, and null then clears the line state through
        // clearLine. The label reads the start name, ⇀, then the end name.
        mLine = mbsLineInfo;
        if (mbsLineInfo != null) {
            Log.e(TAG, "showSelectedLine: " + mbsLineInfo.toString());
            btnLineClear.setVisibility(View.VISIBLE);
            if (currentBizType != MbsBizTypeEnum.SCHEDULE_BUS) {
                layoutScheduleBusExtBtn.setVisibility(View.GONE);
            }
            tvLineSchdule.setText(mbsLineInfo.startStationName + "⇀" + mbsLineInfo.endStationName);
        } else {
            clearLine();
        }
    }

    @Override
    public void showPendingOrderCount(int waitDepartureNum, int departureNum, int boardingNum, List<MbsOrderInfoVo> orderInfoList) {
        // Opens the order banner when any count is positive. Otherwise it collapses the banner and
        // resets countAllOrder. The protocol link gets a 10 dp top margin either way.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvMbsServiceProtocol.getLayoutParams();
        if (waitDepartureNum <= 0 && departureNum <= 0 && boardingNum <= 0) {
            countAllOrder = 0;
            elOrderInfo.collapse();
            lp.topMargin = ScreenUtils.dpToPxInt(activity(), 10);
        } else {
            elOrderInfo.expand();
            lp.topMargin = ScreenUtils.dpToPxInt(activity(), 10);

        }
        tvMbsServiceProtocol.setLayoutParams(lp);

        // Each count is rendered as HTML with the number in red. Parts are added in the order
        // boarding, reserved, waiting, separated by commas, and zero counts are left out. Boarding
        // 0, reserved 2 and waiting 1 give 您有2个预约中,1个待出行.
        String waitDepartureNumStr = "<font color='#EC2C00' size='32'>" + waitDepartureNum + "</font>个待出行";
        String departureNumStr = "<font color='#EC2C00' size='32'>" + departureNum + "</font>个预约中";
        String boardingNumStr = "<font color='#EC2C00' size='32'>" + boardingNum + "</font>个乘车中";
        String showContent = "";
        if (boardingNum > 0) {
            showContent = showContent + boardingNumStr;
        }
        if (departureNum > 0) {
            if (!StringUtils.isEmpty(showContent)) {
                showContent = showContent + "," + departureNumStr;
            } else {
                showContent = showContent + departureNumStr;
            }
        }
        if (waitDepartureNum > 0) {
            if (!StringUtils.isEmpty(showContent)) {
                showContent = showContent + "," + waitDepartureNumStr;
            } else {
                showContent = showContent + waitDepartureNumStr;
            }
        }
        countAllOrder = waitDepartureNum + departureNum + boardingNum;
        tvOrderShow.setText(Html.fromHtml("您有" + showContent));

        // Only the first order is kept. jumpToPendingOrder uses it when the total count is exactly
        // 1.
        if (orderInfoList != null && orderInfoList.size() > 0) {
            mbsOrderInfo = orderInfoList.get(0);
        } else {
            mbsOrderInfo = null;
        }
    }


    /**
     * Search and line screens report back through onActivityResult: 601 for a start station, 602
     * for an end station, 603 for a picked line and 101 for login.
     */
    @OnClick({R.id.iv_start_station_clear, R.id.tv_start_station, R.id.iv_end_station_clear,
            R.id.tv_end_station, R.id.tv_passenger_num, R.id.tv_schedule_time, R.id.tv_station_change,
            R.id.tv_station_clear_all, R.id.btn_next_step, R.id.tv_mbs_service_protocol,
            R.id.rel_order_show, R.id.iv_locate_now, R.id.btn_line_clear, R.id.rel_mbs_feedback,
            R.id.tv_order, R.id.tv_all_line, R.id.tv_schedule, R.id.iv_gif, R.id.tv_all_schedule_line,
            R.id.tv_frequently_schedule, R.id.btn_use_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_use_qr_code://查看二维码
                intent = new Intent(activity(), CBQrCodeActivity.class);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                break;
            case R.id.iv_start_station_clear:// 清除起点
                clearStart();
                filterAvailableLinePlace("onStartStationClear");
                break;
            case R.id.tv_start_station: // 搜索起点
                Intent startIntent = new Intent(getActivity(), MbsSearchStationActivity.class);
                // With an end already chosen, the start search is filtered against that end
                // station and its zone. Otherwise no filter is applied and zone 0 is sent.
                if (endStation != null) {
                    startIntent.putExtra("stationId", String.valueOf(endStation.placeId));
                    startIntent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.FILTER_START);
                    startIntent.putExtra("zoneId", endStation.zoneId);
                } else {
                    startIntent.putExtra("stationId", "");
                    startIntent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.NON);
                    startIntent.putExtra("zoneId", 0);
                }
                startIntent.putExtra("lineId", lineId);
                startIntent.putExtra("MbsBizTypeEnum", currentBizType);
                startIntent.putExtra("isShowLine", isShowLine);
                startIntent.putExtra("isStartStation", true);
                startActivityForResult(startIntent, 601);
                break;
            case R.id.iv_end_station_clear:// 清除终点
                clearEnd();
                filterAvailableLinePlace("onEndStationClear");
                break;
            case R.id.tv_end_station: // 搜索终点
                Intent endIntent = new Intent(getActivity(), MbsSearchStationActivity.class);
                if (startStation != null) {
                    endIntent.putExtra("stationId", String.valueOf(startStation.placeId));
                    endIntent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.FILTER_END);
                    endIntent.putExtra("zoneId", startStation.zoneId);
                } else {
                    endIntent.putExtra("stationId", "");
                    endIntent.putExtra("zoneId", 0);
                    endIntent.putExtra("searchFilterType", MbsSearchStationFilterTypeEnum.NON);
                }
                endIntent.putExtra("lineId", lineId);
                endIntent.putExtra("MbsBizTypeEnum", currentBizType);
                endIntent.putExtra("isShowLine", isShowLine);
                endIntent.putExtra("isStartStation", false);
                startActivityForResult(endIntent, 602);
                break;
            case R.id.tv_passenger_num: //人数
                passengerNumPicker.show();
                break;
            case R.id.tv_schedule_time: // 时间
                // Schedule bus uses timePicker, with one-minute steps and no lead time. Other
                // types use scheduleTimePicker, with ten-minute steps and a 20-minute lead.
                if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                    timePicker.show();
                } else {
                    scheduleTimePicker.show();
                }
                break;
            case R.id.tv_station_change:// 起点 终点 切换
                changeStation();
                break;
            case R.id.tv_station_clear_all:// 清除起点 终点
                // Clears both stations and their markers. The picked line stays, and no new filter
                // request is made.
                clearStart();
                clearEnd();
                break;
            case R.id.rel_order_show: //待处理的订单
                jumpToPendingOrder();
                break;
            case R.id.btn_next_step: { // 下一步 的按钮
                // Opens login for result 101, which onActivityResult ignores. Nothing resumes
                // after login, so going on needs another tap.
                if (!UserInfo.getInstance().isLogIn()) {
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 101);
                    return;
                }
                // With unfinished orders, a dialog asks first. Its submit button, 立即查看, opens the
                // pending orders. Its cancel button, 确定, carries on to nextStep.
                if (countAllOrder > 0) {
                    String msg = " 温馨提示：您已有" + countAllOrder + "个未完成订单，确定要再次拼车吗？";
                    transferBusDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder().
                            setBtnSubmitText("立即查看").
                            setBtnCancelText("确定").
                            isCancelable(true).
                            onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                @Override
                                public void positiveClick() {
                                    jumpToPendingOrder();
                                }
                            }).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                        @Override
                        public void negativeClick() {
                            nextStep();
                        }
                    });

                    transferBusDialog.setContentText(msg).show();
                } else {
                    nextStep();
                }
            }
            break;
            case R.id.tv_mbs_service_protocol: //服务协议
                Intent serviceIntent = new Intent(getActivity(), WebViewActivity.class);
                serviceIntent.putExtra("urlType", "mbsServiceProtocol");
                startActivity(serviceIntent);
                break;
            case R.id.iv_locate_now: // 定位按钮
                locationInstance.requestLocation();
                break;
            case R.id.tv_all_line://所有专线
                intent = new Intent(activity(), CustomBusAllLineActivity.class);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                break;
            case R.id.tv_all_schedule_line://所有包巴
                Intent intentAllLine = new Intent(activity(), MbsLineActivity.class);
                intentAllLine.putExtra("mbsLinePageType", 1);
                startActivityForResult(intentAllLine, 603);
                break;
            case R.id.btn_line_clear://清除选中的线路
                // Clears the line, both stations and their markers, then filters again. With no
                // line left, the request goes by zone.
                isShowLine = false;
                clearStart();
                clearEnd();
                clearLine();
                filterAvailableLinePlace("onLineClear");
                break;
            case R.id.iv_gif://地图上的按钮

                // Opens the line list at page type 1 limited to SYZX_LINE. The chosen line returns
                // as request 603.
                Intent mapIntent = new Intent(activity(), MbsLineActivity.class);
                mapIntent.putExtra("mbsLinePageType", 1);
                mapIntent.putExtra("lineType", LineTypeEnum.SYZX_LINE.type);
                startActivityForResult(mapIntent, 603);
                break;
            case R.id.rel_mbs_feedback:
                if (isLogined()) {
                    //意见反馈
                    startActivity(new Intent(activity(), FeedbackListActivity.class));
                }
                break;
            case R.id.tv_order:
                intent = new Intent(activity(), CustomBusOrderActivity.class);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                break;
            case R.id.tv_schedule:
                intent = new Intent(activity(), CustomCalendarActivity.class);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                break;
            case R.id.tv_frequently_schedule:
                Intent intentAllFavirateLine = new Intent(activity(), MbsLineActivity.class);
                intentAllFavirateLine.putExtra("mbsLinePageType", 2);
                startActivityForResult(intentAllFavirateLine, 603);
                break;
        }
    }

    /**
     * With exactly one pending order stored, this opens that order's screen directly. In every
     * other case, including several orders or a count of 1 with an empty list, it opens the
     * pending order list.
     */
    private void jumpToPendingOrder() {
        if (mbsOrderInfo != null && countAllOrder == 1) {
            Intent i;
            if (MbsBizTypeEnum.fromInt(mbsOrderInfo.serviceType) == MbsBizTypeEnum.SCHEDULE_BUS) { // 包巴
                i = new Intent(activity(), CompanyBusOrderActivity.class);
            } else {
                i = new Intent(activity(), ScheduleBusOrderActivity.class);
            }
            // Orders still WAITING are sent with their place ids, and all other orders with their
            // station ids.
            if (OrderStateEnum.fromStatus(mbsOrderInfo.status) == OrderStateEnum.WAITING) {
                i.putExtra("startId", String.valueOf(mbsOrderInfo.startPlaceId));
                i.putExtra("endId", String.valueOf(mbsOrderInfo.endPlaceId));
            } else {
                i.putExtra("startId", String.valueOf(mbsOrderInfo.startStationId));
                i.putExtra("endId", String.valueOf(mbsOrderInfo.endStationId));
            }
            i.putExtra("businessType", MbsBizTypeEnum.fromInt(mbsOrderInfo.serviceType));
            i.putExtra("orderId", mbsOrderInfo.orderId);// 订单ID
            i.putExtra("orderStatus", mbsOrderInfo.status); // 原始订单状态
            i.putExtra("lineId", mbsOrderInfo.lineId);
            // A startDatetime below 1 counts as unset, so the planned start time is sent instead.
            if (mbsOrderInfo.startDatetime < 1) {
                i.putExtra("departureTime", String.valueOf(mbsOrderInfo.planStartTime));
            } else {
                i.putExtra("departureTime", String.valueOf(mbsOrderInfo.startDatetime));
            }

            i.putExtra("orderId", mbsOrderInfo.orderId);// 订单ID
            startActivity(i);

        } else {
            startActivity(new Intent(activity(), MbsPendingOrderListActivity.class));
        }
    }

    /**
     * The order of steps matters in the one-sided cases. The station is copied to the other side
     * before the clear call, because clearStart and clearEnd set the field to null. The clear call
     * then also resets zoneId to 0, after select has set it.
     */
    private void changeStation() {
        if (startStation == null && endStation == null) {
            return;
        } else if (startStation != null && endStation != null) {
            // The old start is held in tempStation because selectStartStation overwrites
            // startStation.
            PlaceInfoVo tempStation = startStation;
            selectStartStation(endStation);
            selectEndStation(tempStation);
            showStartMarker();
            showEndMarker();
        } else if (startStation != null && endStation == null) {
            selectEndStation(startStation);
            clearStart();// 清除起点信息
            showEndMarker();
        } else {
            selectStartStation(endStation);
            clearEnd();// 清除终点信息
            showStartMarker();
        }
    }


    /**
     * Resets mLine, lineId and isShowLine together and hides the line UI. It brings back the
     * schedule bus extra buttons when that type is active. Stations are not touched.
     */
    private void clearLine() {
        mLine = null;
        lineId = 0;
        isShowLine = false;
        btnLineClear.setVisibility(View.GONE);
        elLineInfo.collapse();
        if (currentBizType.type() == MbsBizTypeEnum.SCHEDULE_BUS.type()) {
            layoutScheduleBusExtBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Removes the end marker and shows again any station marker with the same title. It then
     * empties the field, sets the tag to an empty string and endStation to null, and sets zoneId
     * to 0 even if a start remains. showZoom then centres on the start if one is left.
     */
    private void clearEnd() {
        if (endStationMarker != null) {
            //找到可用列表中的对象
            String title = endStationMarker.getTitle();
            endStationMarker.remove();
            endStationMarker = null;
            for (Marker marker : stationMarkerList) {
                if (marker.getTitle().equals(title)) {
                    marker.setVisible(true);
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
     * Mirrors clearEnd for the start side, including setting zoneId to 0 and the camera move
     * through showZoom.
     */
    private void clearStart() {
        if (startStationMarker != null) {
            String title = startStationMarker.getTitle();
            startStationMarker.remove();
            startStationMarker = null;
            for (Marker marker : stationMarkerList) {
                if (marker.getTitle().equals(title)) {
                    marker.setVisible(true);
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
     * With both markers, fits both into view. With one, centres on it at zoom 15. With neither,
     * the camera stays where it is.
     */
    public void showZoom() {
        if (startStationMarker != null && endStationMarker != null) {
            List<LatLng> latlngs = new ArrayList<>();
            latlngs.add(startStationMarker.getPosition());
            latlngs.add(endStationMarker.getPosition());
            zoomToSpan(latlngs);
        } else if (startStationMarker != null && endStationMarker == null) {
            updateViewPosition(startStationMarker.getPosition(), 15);
        } else if (startStationMarker == null && endStationMarker != null) {
            updateViewPosition(endStationMarker.getPosition(), 15);
        }
    }

    /**
     * 定位成功的消息，地图移动到当前位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMsg(EventBusMessage<AMapLocation> msg) {
        // Runs on the main thread. Only messages of type 2001 are handled. They carry an
        // AMapLocation, and the camera moves to it at zoom 15.
        if (msg.type == 2001) {
            updateViewPosition(new LatLng(msg.msg.getLatitude(), msg.msg.getLongitude()), 15);
        }
    }


    /**
     * An animated move, unlike zoomToSpan, which jumps without animation.
     */
    private void updateViewPosition(LatLng latLng, float zoom) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {// 取消 ok
            return;
        }

        if (requestCode == 101) { // 登录返回：不处理

        } else if (requestCode == 601) {
            if (data != null && data.hasExtra("stationInfo")) {
                PlaceInfoVo placeInfoVo = (PlaceInfoVo) data.getSerializableExtra("stationInfo");
                // A returned station equal to the current start or end is ignored. An unselected
                // side counts as id 0, so a station whose placeId is 0 is also ignored.
                long default_station_id = 0;
                long selectedStartStationId = startStation != null ? startStation.placeId : default_station_id;
                long selectedEndStationId = endStation != null ? endStation.placeId : default_station_id;

                if (placeInfoVo.placeId == selectedEndStationId || placeInfoVo.placeId == selectedStartStationId) {
                    return;
                }

                selectStartStation(placeInfoVo);
                filterAvailableLinePlace("onReceiveSearchResult:StartStation");
            }
        } else if (requestCode == 602) {
            if (data != null && data.hasExtra("stationInfo")) {
                PlaceInfoVo placeInfoVo = (PlaceInfoVo) data.getSerializableExtra("stationInfo");

                long default_station_id = 0;
                long selectedStartStationId = startStation != null ? startStation.placeId : default_station_id;
                long selectedEndStationId = endStation != null ? endStation.placeId : default_station_id;

                if (placeInfoVo.placeId == selectedEndStationId || placeInfoVo.placeId == selectedStartStationId) {
                    return;
                }
                selectEndStation(placeInfoVo);
                filterAvailableLinePlace("onReceiveSearchResult:EndStation");
            }
        } else if (requestCode == 603) {
            if (data != null && data.hasExtra("lineInfo")) {
                // Clears the stations and the old line first, then stores the new line, marks it
                // shown and opens its panel. Because lineId is non-zero and isShowLine is true,
                // the filter goes through presenter.filterLine.
                clearStart();
                clearEnd();
                clearLine();
                MbsLineInfo mbsLineInfo = (MbsLineInfo) data.getSerializableExtra("lineInfo");
                showSelectedLine(mbsLineInfo);
                this.mLine = mbsLineInfo;
                this.lineId = mbsLineInfo.lineId;
                isShowLine = true;
                elLineInfo.expand();
                filterAvailableLinePlace("--selectedLine-->");
            }
        }
    }

    /**
     * The zone comes from the start station if one is chosen, otherwise from the end station,
     * otherwise 0. Station ids are sent as strings, empty when unset.
     */
    private void filterPlace(String from) {
        int zone_id = 0;
        if (startStation != null && endStation != null) {
            zone_id = startStation.zoneId;
        } else if (startStation == null && endStation != null) {
            zone_id = endStation.zoneId;
        } else if (startStation != null && endStation == null) {
            zone_id = startStation.zoneId;
        }
        String currentStartStationId = startStation != null ? String.valueOf(startStation.placeId) : "";
        String currentEndStationId = endStation != null ? String.valueOf(endStation.placeId) : "";
        presenter.filterPlaceInfo(currentStartStationId, currentEndStationId, zone_id);
    }

    /**
     * Filters by line only when mLine has a non-zero id and either a station is chosen or a line
     * is shown. Otherwise it filters by zone through filterPlace. The from argument only names the
     * caller in the log. For example, after picking a line and clearing both stations with their
     * clear icons, isShowLine stays true, so the line filter still runs with two empty ids.
     */
    private void filterAvailableLinePlace(String from) {
        Log.e(TAG, "filterAvailableLinePlace: " + from);
        String currentStartStationId = "";
        if (startStation != null) {
            currentStartStationId = String.valueOf(startStation.placeId);
        }

        String currentEndStationId = "";
        if (endStation != null) {
            currentEndStationId = String.valueOf(endStation.placeId);
        }
        int currentLineId = 0;
        if (mLine != null) {
            currentLineId = mLine.lineId;
        }

        //未选站点且未显示线路时不按线路过滤
        if (StringUtils.isEmpty(currentStartStationId) && StringUtils.isEmpty(currentEndStationId) && !isShowLine) {
            currentLineId = 0;
        }

        if (currentLineId != 0) {
            presenter.filterLine(currentStartStationId, currentEndStationId, currentLineId);
        } else {
            filterPlace(from);
        }
    }

    @Override
    public void showQrCodeBtn() {
        btnUseQrCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQrCodeBtn() {
        btnUseQrCode.setVisibility(View.GONE);
    }

    @Override
    public void showCustomBusHomePageList(List<ScheduleInfoHomeVo> list) {
        adapter.setItems(list);
    }

    @Override
    public void showSyzx(boolean flag) {
    }

    @Override
    protected void initOnlyOnce() {

    }

    /**
     * 缩放到合适地区
     */
    @Override
    public void zoomToSpan(List<LatLng> latlngs) {
        // Ignores a null or empty list and a missing map. The bounds cover every point, and the
        // camera jumps there without animation, padded by 50, 50, 350 and 450 px.
        if (latlngs == null || latlngs.size() <= 0)
            return;
        if (aMap == null) return;
        // 获取经纬度组成的界限对象LatLngBounds
        LatLngBounds bounds = getLatLngBounds(latlngs);
        // 移动地图使界限对象完整显示
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 350, 450));
    }

    /**
     * 根据经纬度，构造LatLngBounds，确定唯一的经纬度范围
     */
    private LatLngBounds getLatLngBounds(List<LatLng> latlngs) {
        // The builder is extended with each point in turn. A single point gives bounds that are
        // just that point.
        LatLngBounds.Builder b = LatLngBounds.builder();

        for (int i = 0; i < latlngs.size(); i++) {
            b = b.include(latlngs.get(i));
        }
        return b.build();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_micro_bus;
    }


    /**
     * Builds a guide overlay that dims the screen. Once the layout is ready, it adds highlights
     * for the schedule time, passenger count, end and start fields, each with a tip layout
     * positioned beside it, and shows them. Any tap removes the overlay.
     */
    public void showNextTipViewOnCreated() {

        HighLight.LightShape shape = new HighLight.LightShape() {
            @Override
            public void shape(Bitmap mask, HighLight.ViewPosInfo viewPosInfo) {
                // Each highlighted view's area is drawn onto the mask as a rounded rectangle with
                // a 40 px corner radius.
                Canvas canvas = new Canvas(mask);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);
                paint.setAntiAlias(true);
                paint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawRoundRect(viewPosInfo.rectF, 40, 40, paint);
            }
        };

        mHightLight = new HighLight(getActivity())
                .maskColor(Color.parseColor("#aa000000"))
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        mHightLight.addHighLight(R.id.v_schedule_time, R.layout.info_gravity_deault
                                , new OnLeftPosCallback(), shape)
                                .addHighLight(R.id.v_passenger_num, R.layout.info_gravity_deault
                                        , new OnLeftPosCallback(), shape)
                                .addHighLight(R.id.v_end_station, R.layout.info_gravity_deault
                                        , new OnRightPosCallback(), shape)
                                .addHighLight(R.id.v_start_station, R.layout.info_gravity_left_down
                                        , new OnTopPosCallback(), shape)
                        ;
                        mHightLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.remove();
                    }
                });

    }


    @Override
    protected void onVisible() {
        // One second after the first visible call, on the main thread, this checks whether device
        // location is enabled. If it is not, a dialog offers to open the system location settings.
        // The flag is set as soon as the check is scheduled, so it happens once per instance.
        if (isVisible && !isFirstShowDialog) {

            addDisposable(Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        boolean isLocationEnable = GPSUtils.isLocationEnabled(getContext());
                        if (!isLocationEnable) {
                            BusDialogUtils.createMicroBusOrderDialog(HomeMicroBusFragment.this, "", getString(R.string.dialog_micro_bus_location), "去开启", "关闭", new DialogUtils.ButtonClickListener() {
                                        @Override
                                        public void onClick(Object view) {
                                            //跳转到位置设置页面
                                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                        }

                                    }, cancelled -> {//取消对话框
                                    }
                            );
                        }
                    }));
            isFirstShowDialog = true;
        }

        if (isVisible && !first && currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {//仅仅包巴的时候才有待处理订单
            queryPendingOrder();
        }
        // Custom bus tabs refresh their order list and QR code each time the fragment becomes
        // visible, once a line type is chosen and the user is logged in.
        if (isVisible && (currentBizType == MbsBizTypeEnum.CUSTOM_BUS || currentBizType == MbsBizTypeEnum.CUSTOM_BUS_CAR_POOLING)) {
            if (index != -1 && isLogined()) {
                presenter.queryHomePageOrderList(index);
                presenter.queryQrCode(index);
            }
        }
        super.onVisible();
    }
}
