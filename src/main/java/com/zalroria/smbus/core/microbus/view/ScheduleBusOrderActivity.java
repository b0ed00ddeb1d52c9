/*
 * Runs the screen where a rider sets up, places and then follows a minibus order on an AMap map,
 * for the real-time, real-time booking, scheduled bus and group business types. initViews creates
 * the presenter, the pickers, the toolbar and the throttled submit button. initData reads the
 * intent extras and asks the presenter for fees, bookable schedules, order details and start/end
 * station data; the answers come back through the overridden View callbacks, which fill fields and
 * widgets. Once both station callbacks have arrived, an asynchronous drive-route search runs, and
 * its listener draws one dotted polyline. orderCurrentStatus holds the state the panel shows, and
 * changeStatus reshapes the panel for it. A five-second Rx interval polls the order state, and
 * EventBus messages handle bus transfers, arrival flags and long-wait prompts.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.liangfeizc.flowlayout.FlowLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IEventBus;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BusBaseAMapActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsCallTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateDialogEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.microbus.entity.MBSPathPositionVo;
import com.zalroria.smbus.core.microbus.entity.MbsGpsVo;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsPickerEntity;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.interfaces.IScheduleBusOrderContrast;
import com.zalroria.smbus.core.microbus.presenter.ScheduleBusOrderPresenter;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.smbus.core.push.entity.MbsTransferBusNoticeVo;
import com.zalroria.smbus.core.recharge.view.VoucherPackageActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Acts as the View of IScheduleBusOrderContrast: each request made here to the presenter is
 * answered by a call to one of the overridden callbacks below, which store the result in fields
 * and update the widgets that changeStatus and the submit button later read.
 */
public class ScheduleBusOrderActivity extends BusBaseAMapActivity<IScheduleBusOrderContrast.Presenter> implements IScheduleBusOrderContrast.View {


    @BindView(R.id.tv_schedule_buses)
    public TextView tvScheduleBuses;
    @BindView(R.id.tv_passenger_num)
    public TextView tvPassengerNum;
    @BindView(R.id.iv_is_stand)
    public ImageView ivIsStand;
    @BindView(R.id.tv_money_unit)
    public TextView tvMoneyUnit;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.lin_is_stand)
    public LinearLayout linIsStand;
    @BindView(R.id.lin_micro_bus_order)
    public LinearLayout linPlateNoSeat;
    @BindView(R.id.lin_money_content)
    public LinearLayout linMoneyContent;
    @BindView(R.id.mbw)
    public MbsBreathNewWidget mbsBreathWidget;
    @BindView(R.id.tv_toolbar_right)
    public TextView tvToolbarRight;
    @BindView(R.id.rel_micro_bus_service_protocol)
    public RelativeLayout relServiceProtocol;
    @BindView(R.id.btn_show_qr_code)
    public ImageView btnShowQrCode;
    @BindView(R.id.flow_layout)
    public FlowLayout flowLayout;
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.iv_passenger_num)
    public ImageView ivPassengerNum;
    @BindView(R.id.iv_time)
    public ImageView ivTime;
    @BindView(R.id.lin_right)
    public LinearLayout lin_right;
    @BindView(R.id.tv_mbs_nav)
    public TextView tvMbsNav;

    @BindView(R.id.rel_bus_direction)
    public RelativeLayout relBusDirection;

    @BindView(R.id.rel_passenger_num_is_stand)
    public RelativeLayout relPassengerNumIsStand;

    @BindView(R.id.tv_time)
    public TextView tvScheduleTime;

    @BindView(R.id.tv_mbs_title_no)
    public TextView tvTitleNo;

    @BindView(R.id.tv_mbs_title_bus_no)
    public TextView tvTitleBusNo;

    @BindView(R.id.tv_mbs_title_plate_no)
    public TextView tvTitlePlateNo;


    @BindView(R.id.tv_start_station)
    public TextView tvStartStation;


    @BindView(R.id.tv_end_station)
    public TextView tvEndStation;

    @BindView(R.id.el_coupon_show)
    public ExpandableLayout elCouponShow;
    @BindView(R.id.tv_present_coupon_num)
    public AlwaysMarqueeTextView tvPresentCouponNum;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;

    /**
     * Start station set by setStartStationInfo; the navigation button needs it and only logs while
     * it is null.
     */
    private MbsStationInfo mStartStationInfo;

    private Marker currentMarker;
    /**
     * Last marker passed to getInfoWindow without a snippet, which covers both bus markers and the
     * start/end icon markers; the ABOARD state hides its info window.
     */
    private Marker currentBusDistanceMarker;

    private ScaleAnimation scaleAnimation;

    private int zoneId;                  // 区域id
    private String startId;                // 起点id
    private String endId;                    //终点id
    private String departureTime;        // 自定义上车时间
    /**
     * Line id sent with every order; for scheduled buses it is replaced by the lineId of the
     * chosen schedule.
     */
    private int lineId;
    /**
     * Payable amount copied from the latest order info and printed in the success notice through
     * MoneyUtils.
     */
    private int amountPayable;
    private MbsBizTypeEnum currentBizType;
    /**
     * Schedules from setBookableList; the schedule picker maps its selected index straight into
     * this list.
     */
    private List<MbsScheduleInfo> mbsScheduleInfo = new ArrayList<>();
    private MbsGpsVo startMbsGpsVo;
    private MbsGpsVo endMbsGpsVo;
    private Polyline polyLine;
    private Marker startStationNameMarker, endStationNameMarker;
    private LatLonPoint fromPoint, toPoint;
    OptionsPickerView<MbsPickerEntity> passengerNumPicker;
    OptionsPickerView scheduleTimePicker;
    /**
     * Whether the rider accepts a standing place; toggled from lin_is_stand and sent as "true" or
     * "false" with real-time and scheduled orders, but not with group calls.
     */
    private boolean isAcceptStand = true;
    private LocationInstance location;
    OptionsPickerView<MbsPickerEntity> scheduleSeqPicker;
    /**
     * serviceID of the chosen schedule as text; while it is empty the scheduled-bus submit shows a
     * toast and sends nothing.
     */
    private String scheduleSeqNo = "";
    private String lineFirstStationName;
    private String lineLastStationName;
    /**
     * Passenger count, or vehicle count for GROUP orders; it equals the picker index plus one,
     * starts from the passengerNum extra (default 1) and is overwritten by personNum from order
     * info.
     */
    private int num;
    /**
     * Order-state polling subscription; null whenever no poll is running, which lets
     * createOrderInterval start at most one at a time.
     */
    private Disposable interval = null;
    private String orderId = "";
    List<MbsTicketVo> ticketList = new ArrayList<>();
    /**
     * State the panel currently shows; updateScheduleBusOrderStatus compares new states against it
     * so changeStatus runs only on a real change.
     */
    private OrderStateEnum orderCurrentStatus = OrderStateEnum.CONFIRM_COMMIT;
    private int breakUpFee = 100;
    // 用于平滑移动marker的map
    Map<String, SmoothMoveMarker> smoothMarkerMap = new HashMap<String, SmoothMoveMarker>();
    // 用于匀速移动marker的map,key是车辆编号
    Map<String, MovingPointOverlay> movePointMarkers = new HashMap<>();

    /**
     * Arrival times at the start and end stations, taken from order info; non-zero explicit fields
     * win over path positions.
     */
    private long startArrivalTime = 0,endArrivalTime = 0;
    /**
     * Set to true by the EventBus message types 1008 (start) and 1009 (end).
     */
    private boolean isStartArrival = false,isEndArrival = false;

    /**
     * Format for departure times shown in tvScheduleTime: month, day, then hour and minute.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH:mm");
    private MbsOrderInfoVo mbsOrderInfoVo;
    /**
     * Formats the bus distance in kilometres with at most two decimals, e.g. 1.234 becomes "1.23".
     */
    DecimalFormat format = new DecimalFormat("##.##");
    /**
     * Day, hour and ten-minute columns of scheduleTimePicker; each entry's timestamp is a
     * millisecond amount, so a chosen slot is the sum of the three entries.
     */
    List<MbsPickerEntity> dayEntries = new ArrayList<>();
    List<MbsPickerEntity> hourEntries = new ArrayList<>();
    List<MbsPickerEntity> tenMinuteEntries = new ArrayList<>();
    private AppInitParamVo appInitParamVo;
    List<Marker> markerList = new ArrayList<>();
    /**
     * True when the intent carried an orderId, so the screen tracks an existing order instead of
     * creating one and skips the fee and schedule queries.
     */
    private boolean isFromOrder = false;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private MbsDialogUtils transferBusDialog;
    private MbsDialogUtils cancelDialogInstances = null;
    private MbsOrderFeeVo orderFeeVo = null;
    /**
     * Gate for drawing a drive-route result: the route listener draws only while this is true and
     * clears it after drawing.
     */
    private boolean isShowPolyline = true;
    private boolean mHasPassStartStation = false;
    /**
     * Points most recently passed to setBusToStationData; its last point also became toPoint.
     */
    private List<LatLonPoint> passPointList = new ArrayList<>();
    /**
     * Set once a bus-to-station route search has been started.
     */
    private boolean hasBus = false;
    /**
     * Latest bookable departure ahead of now, in seconds: one hour by default for group orders and
     * 259200 s (three days) for other orders; initViews overwrites both from AppInitParamVo when
     * one is stored.
     */
    private long mbsGroupDeadlineLimit = 3600;
    private long mbsRealTimeDeadlineLimit = 259200;
    /**
     * Markers of the intermediate stations on the line; they are created hidden and the camera
     * listener shows them only at zoom 15 or more.
     */
    ArrayList<Marker> markerStationPositionList = new ArrayList<>();

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_real_time_order);
    }


    @Override
    public IScheduleBusOrderContrast.Presenter presenter() {
        // Creates a new presenter and stores it in the presenter field that initData and every
        // callback use.
        presenter = new ScheduleBusOrderPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registers this activity so the @Subscribe handler mbsBreathWidgetMessage receives
        // transfer, ticket, arrival and long-wait messages.
        EventBus.getDefault().register(this);
        // Must run before initData, which sends its first requests through the presenter field set
        // here.
        presenter();
        initMyLocation();
        initPickers();
        // Reads the server limits stored locally with LitePal; when none is stored the defaults in
        // the field initialisers stay in force.
        appInitParamVo = DataSupport.findFirst(AppInitParamVo.class);
        if (appInitParamVo != null) {
            mbsRealTimeDeadlineLimit = appInitParamVo.mbsRealTimeDeadlineLimit;
            mbsGroupDeadlineLimit = appInitParamVo.mbsGroupDeadlineLimit;
        }
        elCouponShow.setExpanded(false);
        tvStartStation.setTextColor(Color.parseColor("#333333"));
        tvEndStation.setTextColor(Color.parseColor("#333333"));
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbar("样例出行", R.drawable.btn_back, "取消订单");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right toolbar button cancels. WAITING always allows it; SUCCEED and
                // ON_ONES_WAY require cancelableTime to be at least 1000 ms after the current
                // service time, e.g. 500 ms left shows the toast instead. Any other state ignores
                // the click.
                switch (orderCurrentStatus) {
                    case WAITING:
                        showCancelDialog(getString(R.string.dialog_micro_bus_order_status_search_bus), OrderStateDialogEnum.ORDER_WAITING_CANCEL);
                        break;
                    case SUCCEED:
                        if (mbsOrderInfoVo != null && (mbsOrderInfoVo.cancelableTime - SigningUtils.getRealServiceTs()) < 1000) {
                            toast("已超过可取消时间，如有疑问请联系客服");
                        } else {
                            showCancelDialog(getString(R.string.dialog_mbs_order_status_on_one_way_cancel), OrderStateDialogEnum.WAITING_ORDER_CANCEL);
                        }
                        break;
                    case ON_ONES_WAY:
                        if (mbsOrderInfoVo != null && (mbsOrderInfoVo.cancelableTime - SigningUtils.getRealServiceTs()) < 1000) {
                            toast("已超过可取消时间，如有疑问请联系客服");
                        } else {
                            showCancelDialog(getString(R.string.dialog_mbs_order_status_on_one_way_cancel), OrderStateDialogEnum.ORDER_BUS_COMING_CANCEL);
                        }
                        break;
                }
            }
        });
        ivIsStand.setSelected(isAcceptStand);
        // throttleFirst keeps only the first click in each 500 ms window, and the button is
        // disabled before the request is sent, so repeated taps send a single order;
        // onCommitBtnEnable and changeStatus turn it back on.
        RxView.clicks(btnSave).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    btnSave.setEnabled(false);
                    if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
                        loading();
                        // Real-time call: the departure sent is the current service time, not
                        // departureTime.
                        presenter.saveRealTimeBusOrder(startId, endId,
                                SigningUtils.getRealServiceTs() + "", String.valueOf(num), String.valueOf(isAcceptStand), String.valueOf(lineId), MbsCallTypeEnum.REAL_TIME.type() + "");
                    } else if (currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
                        loading();
                        // Real-time booking: same request as a real-time call, but with the chosen
                        // departureTime and the booking call type.
                        presenter.saveRealTimeBusOrder(startId, endId,
                                departureTime, String.valueOf(num), String.valueOf(isAcceptStand), String.valueOf(lineId), MbsCallTypeEnum.REAL_TIME_BOOK.type() + "");
                    } else if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                        // A scheduled order needs a selected schedule, which setBookableList or
                        // the schedule picker provides; the first and last station names of that
                        // schedule's line are sent with it.
                        if (StringUtils.isEmpty(scheduleSeqNo)) {
                            toast("没有可预约班次");
                            return;
                        }
                        loading();
                        presenter.bookBuses(startId, endId, departureTime, String.valueOf(num), String.valueOf(isAcceptStand), scheduleSeqNo,
                                String.valueOf(lineId), lineFirstStationName, lineLastStationName);
                    } else if (currentBizType == MbsBizTypeEnum.GROUP) {
                        loading();

                        // Group calls carry no stand flag and no schedule, only the vehicle count
                        // in num.
                        presenter.groupCall(startId, endId,
                                departureTime, String.valueOf(num), String.valueOf(lineId));
                    }
                }, throwable -> {

                });
    }

    @Override
    protected void initData() {
        // Reads the extras set by the caller; it relies on the presenter and the pickers that
        // initViews creates.
        Intent intent = getIntent();
        zoneId = intent.getIntExtra("zoneId", 0);
        startId = intent.getStringExtra("startId");
        endId = intent.getStringExtra("endId");
        departureTime = intent.getStringExtra("departureTime");
        lineId = intent.getIntExtra("lineId", 0);
        currentBizType = (MbsBizTypeEnum) intent.getSerializableExtra("businessType");
        // A missing orderStatus extra falls back to CONFIRM_COMMIT, so a new order opens on the
        // confirm panel.
        orderCurrentStatus = OrderStateEnum.fromStatus(intent.getIntExtra("orderStatus", OrderStateEnum.CONFIRM_COMMIT.state()));
        orderId = intent.getStringExtra("orderId");
        num = intent.getIntExtra("passengerNum", 1);
        // 带有订单号时表示从已有订单进入
        if (!TextUtils.isEmpty(orderId)) {
            isFromOrder = true;
        }

        // New orders fetch bookable schedules or the price now; existing orders get their amounts
        // from getOrderInfoById instead.
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            if (!isFromOrder)
                presenter.getBookableList(startId, endId, departureTime, String.valueOf(num));
            // departureTime must be a millisecond timestamp string, since Long.parseLong throws on
            // anything else.
            setText(tvScheduleTime, TimeUtils.getTime(Long.parseLong(departureTime), simpleDateFormat));
        } else if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
            if (!isFromOrder)
                queryFee();
            // Real-time orders leave now, so the time field shows a fixed label and cannot be
            // tapped.
            setText(tvScheduleTime, "现在");
            tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
            tvScheduleTime.setEnabled(false);
        } else if (currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
            if (!isFromOrder)
                queryFee();
            setText(tvScheduleTime, TimeUtils.getTime(Long.parseLong(departureTime), simpleDateFormat));
        } else if (currentBizType == MbsBizTypeEnum.GROUP) {
            // Group orders relabel the vehicle columns to number and plate.
            tvTitleBusNo.setText("编号");
            tvTitlePlateNo.setText("车牌号");
            if (!isFromOrder)
                queryFee();
            setText(tvScheduleTime, TimeUtils.getTime(Long.parseLong(departureTime), simpleDateFormat));
        }
        if (isFromOrder) presenter.getOrderInfoById(orderId);
        // Orders already past WAITING are located by station ids; new or still-waiting orders are
        // located by place ids.
        if (isFromOrder && orderCurrentStatus != OrderStateEnum.WAITING) {
            presenter.getStartStationInfoById(startId);
            presenter.getEndStationInfoById(endId);
        } else {
            presenter.getStartPlaceInfoById(startId);
            presenter.getEndPlaceInfoById(endId);
        }
        // Applies the initial state right away so the panel is correct before any callback
        // arrives.
        changeStatus(orderCurrentStatus);

        if (currentBizType == MbsBizTypeEnum.GROUP) {
            // Groups count vehicles at 13 seats each, e.g. num 2 shows "2辆(26座)".
            tvPassengerNum.setText(num + "辆(" + (num * 13) + "座)");
            passengerNumPicker.setTitleText("请选择车数");

        } else {
            tvPassengerNum.setText(String.valueOf(num) + "人");
        }
        // Preselects the time picker on departureTime. initPickers always builds
        // scheduleTimePicker, so this block parses departureTime for every type. Example: 14:25 on
        // the second listed day selects (1, 14, 2); a day label not found in dayEntries leaves
        // index 0.
        if (scheduleTimePicker != null) {
            String hourStr = TimeUtils.getTime(Long.parseLong(departureTime), new SimpleDateFormat("HH"));
            String minuteStr = TimeUtils.getTime(Long.parseLong(departureTime), new SimpleDateFormat("mm"));
            String dateLabel = TimeUtils.getTime(Long.parseLong(departureTime), new SimpleDateFormat("M月d日 EE"));
            int time = 0;
            for (int i = 0; i < dayEntries.size(); i++) {
                if (dateLabel.equals(dayEntries.get(i).text)) {
                    time = i;
                }
            }
            scheduleTimePicker.setSelectOptions(time, Integer.parseInt(hourStr), Integer.parseInt(minuteStr) / 10);
            // Passenger options start at 1, so a count of num sits at index num - 1.
            passengerNumPicker.setSelectOptions(num - 1);
        }

    }

    /**
     * Starts location updates, attaches the map listeners, and builds the drive-route search whose
     * listener draws the route line.
     */
    private void initMyLocation() {
        location = LocationInstance.getInstance(this);
        location.startLocation();
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        // Scale-in from 0 to 1 over 500 ms, played by each start and end icon marker in
        // setStation.
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(500);
        try {
            // Building RouteSearch can throw AMapException; in that case the error is only logged
            // and no route listener is installed.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult result, int rCode) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                    // Empty or missing results are ignored, and only the first path of a result is
                    // used.
                    if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                        return;
                    }
                    final DrivePath drivePath = result.getPaths()
                            .get(0);
                    final List<DriveStep> driveSteps = drivePath.getSteps();
                    List<LatLng> listpoints = new ArrayList<>();

                    // Flattens the polyline of every step into one list of LatLng points in travel
                    // order.
                    for (DriveStep driveStep : driveSteps) {

                        List<LatLonPoint> latlonpoints = driveStep.getPolyline();

                        for (LatLonPoint latLonPoint : latlonpoints) {

                            listpoints.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                        }
                    }
                    // Draws only while isShowPolyline is true. The camera fits the points, any
                    // earlier line is removed so one route shows, and the flag is cleared, so
                    // later results such as bus-to-station routes leave the line alone until
                    // initPolylineData or initStartEndStation sets the flag again.
                    if (isShowPolyline) {
                        zoomToSpan(listpoints);
                        if (polyLine != null) {
                            polyLine.remove();
                            polyLine = null;
                        }

                        polyLine = aMap.addPolyline(new PolylineOptions().
                                addAll(listpoints).geodesic(true).zIndex(6).setDottedLine(true).
                                color(Color.parseColor("#2764FB")));
                        isShowPolyline = false;
                    }

                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int rCode) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

                }

            });
        } catch (AMapException e) {
            e.printStackTrace();
            Log.e("AMapException", e.getMessage());
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                float zoom = cameraPosition.zoom;
                for (Marker marker : markerStationPositionList) {
                    if (cameraPosition.zoom < 15) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Builds each option picker once; the null checks make repeated calls harmless.
     */
    private void initPickers() {
        if (passengerNumPicker == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    options1 += 1;
                    // options1 is a zero-based index, so adding 1 gives the count; a new count is
                    // priced again through queryFee.
                    if (currentBizType == MbsBizTypeEnum.GROUP) {
                        tvPassengerNum.setText(options1 + "辆(" + (options1 * 13) + "座)");
                    } else
                        tvPassengerNum.setText(String.valueOf(options1) + "人");
                    num = options1;
                    queryFee();
                }
            });
            builder.setTitleText("选择乘坐人数")
                    .setCancelText("取消")
                    .setSubmitText("确定");
            passengerNumPicker = builder.build();
            List<MbsPickerEntity> peopleList = new ArrayList<>();
            // Entries run from 1 to MBS_MAX_PASSENGER_NUM; here the timestamp field holds the
            // count, not a time.
            for (int i = 0; i < SystemConstant.MBS_MAX_PASSENGER_NUM; i++) {
                MbsPickerEntity mbsPickerEntity = new MbsPickerEntity();
                mbsPickerEntity.timestamp = i + 1;
                mbsPickerEntity.text = String.valueOf(mbsPickerEntity.timestamp);
                peopleList.add(mbsPickerEntity);
            }
            passengerNumPicker.setPicker(peopleList);
        }
        if (scheduleTimePicker == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    MbsPickerEntity date = dayEntries.get(options1);
                    MbsPickerEntity hour = hourEntries.get(option2);
                    MbsPickerEntity minute = tenMinuteEntries.get(options3);
                    // The slot is the chosen day's midnight plus the hour offset plus the
                    // ten-minute offset, e.g. day 1, hour 8, minute index 3 gives tomorrow 08:30.
                    long timestamp = date.timestamp + hour.timestamp + minute.timestamp;
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(timestamp));
                    tvScheduleTime.setText(TimeUtils.getTime(timestamp, simpleDateFormat));
                    tvScheduleTime.setTag(timestamp);
                    departureTime = timestamp + "";
                    // Applies the selection again so the picker reopens on the same slot.
                    scheduleTimePicker.setSelectOptions(options1, option2, options3);
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    MbsPickerEntity date = dayEntries.get(options1);
                    MbsPickerEntity hour = hourEntries.get(option2);
                    MbsPickerEntity minute = tenMinuteEntries.get(options3);

                    Log.e(TAG, "onOptionsSelect: " + date.text + " " + hour.text + " " + minute.text);
                    //返回的分别是三个级别的选中位置
                    long timestamp = date.timestamp + hour.timestamp + minute.timestamp;
                    Log.e(TAG, "onOptionsSelect: " + TimeUtils.getTime19(timestamp));

                    // minTime rounds the service time down to its ten-minute mark and adds 20
                    // minutes, e.g. 10:37:20 becomes 10:30:20, then 10:50:20. maxTime is now plus
                    // the deadline limit in seconds times 1000, using the group limit for GROUP
                    // orders.
                    String nowMinuteStr = TimeUtils.getTime(SigningUtils.getRealServiceTs(), new SimpleDateFormat("mm"));
                    // 补齐处理后的最小时间
                    long minTime = (SigningUtils.getRealServiceTs() - (Integer.parseInt(nowMinuteStr) % 10) * 60 * 1000 + 20 * 60 * 1000);
                    //截至时间(最大值)
                    long maxTime = SigningUtils.getRealServiceTs() + mbsRealTimeDeadlineLimit * 1000;
                    if (currentBizType == MbsBizTypeEnum.GROUP)
                        maxTime = SigningUtils.getRealServiceTs() + mbsGroupDeadlineLimit * 1000;


                    // Past maxTime the wheels jump to the latest slot. The day index is the limit
                    // in whole days (259200 / 86400 = 3 with the default), the minute index is the
                    // minutes divided by ten, and the shown time drops the minute units, e.g. a
                    // maximum of 14:47 shows 14:40.
                    if (timestamp > maxTime) {

                        Log.e("--->", TimeUtils.getTime(maxTime, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        int days = (int) mbsRealTimeDeadlineLimit / (24 * 60 * 60);
                        if (currentBizType == MbsBizTypeEnum.GROUP)
                            days = (int) mbsGroupDeadlineLimit / (24 * 60 * 60);
                        String maxHourStr = TimeUtils.getTime(maxTime, new SimpleDateFormat("HH"));
                        String maxMinuteStr = TimeUtils.getTime(maxTime, new SimpleDateFormat("mm"));

                        int hours = Integer.parseInt(maxHourStr);
                        int minutes = Integer.parseInt(maxMinuteStr) / 10;
                        Log.e("---H->", hours + "--M->" + minutes);
                        long roundedMaxTime = maxTime - (Integer.parseInt(maxMinuteStr) % 10) * 60 * 1000;
                        scheduleTimePicker.setSelectOptions(days, hours, minutes);
                        tvScheduleTime.setText(TimeUtils.getTime(roundedMaxTime, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(roundedMaxTime);
                    } else if (timestamp <= maxTime && timestamp > minTime) {
                        tvScheduleTime.setText(TimeUtils.getTime(timestamp, TimeUtils.getDateFormat("MM-dd HH:mm")));
                        tvScheduleTime.setTag(timestamp);
                    } else if (timestamp <= maxTime && timestamp <= minTime) {
                        setCurrentDate(SigningUtils.getRealServiceTs());
                    }
                }
            });
            builder.setTitleText("选择乘坐时间")
                    .setCancelText("取消")
                    .setSubmitText("确定");
            scheduleTimePicker = builder.build();
            // Five day entries starting at today's midnight, 86400000 ms apart, labelled with
            // month, day and weekday.
            for (int i = 0; i < 5; i++) {
                long timestamp = TimeUtils.getCurrentDayZeroHourInLong() + (i * 86400 * 1000);
                MbsPickerEntity dateEntity = new MbsPickerEntity();
                dateEntity.timestamp = timestamp;
                dateEntity.text = TimeUtils.getTime(timestamp, new SimpleDateFormat("M月d日 EE"));
                dayEntries.add(dateEntity);
            }
            // Hour entries 0 to 23, each as a millisecond offset from midnight.
            for (int i = 0; i < 24; i++) {
                MbsPickerEntity hourEntity = new MbsPickerEntity();
                hourEntity.timestamp = i * 60 * 60 * 1000;
                hourEntity.text = i + "点";
                hourEntries.add(hourEntity);
            }
            // Six minute entries, 0 to 50 minutes in steps of ten.
            for (int i = 0; i < 6; i++) {
                MbsPickerEntity minuteEntity = new MbsPickerEntity();
                minuteEntity.timestamp = i * 10 * 60 * 1000;
                minuteEntity.text = (i * 10) + "分";
                tenMinuteEntries.add(minuteEntity);
            }
            scheduleTimePicker.setNPicker(dayEntries, hourEntries, tenMinuteEntries);

        }
    }

    /**
     * Shows loading and asks for the zone price for num riders. REAL_TIME_BOOK is priced under the
     * REAL_TIME type and every other type under its own; the answer arrives in setFeeInfo.
     */
    private void queryFee() {
        loading();
        if (currentBizType == MbsBizTypeEnum.REAL_TIME || currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
            presenter.queryFeeByZone(zoneId, MbsBizTypeEnum.REAL_TIME.type(), num);
        } else {
            presenter.queryFeeByZone(zoneId, currentBizType.type(), num);
        }
    }

    @Override
    public void initPolylineData(List<MbsGpsVo> list, boolean isFromZoneInfo) {
        if (isFromZoneInfo) {
            // A zone-info call lets the new route be drawn over the current line.
            isShowPolyline = true;
        }
        ArrayList<LatLonPoint> listpoints = new ArrayList<>();

        if (list != null && list.size() >= 2) {
            // Station markers are added only while none exist, so repeated calls don't stack
            // copies; clearMarkerOnMap empties the list and allows them to be created again.
            if (markerStationPositionList == null || markerStationPositionList.size() < 1) {
                for (int i = 1; i < list.size()-1; i++) {
                    MbsGpsVo mbsGpsVo = list.get(i);
                    setPassStationMarker(new LatLng(mbsGpsVo.amapLat,mbsGpsVo.amapLng));
                }
            }


            for (int i = 1; i < list.size()-1; i++) {
                MbsGpsVo mbsGpsVo = list.get(i);
                listpoints.add(new LatLonPoint(mbsGpsVo.amapLat, mbsGpsVo.amapLng));
            }
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);

        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 2, listpoints, null, null);// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        if (routeSearch != null)
            routeSearch.calculateDriveRouteAsyn(driveRouteQuery);// 异步路径规划驾车模式查询

    }

    @Override
    public void showVoucherInfo(int couponNum, String name, boolean accepting) {
        if (accepting && couponNum != 0) {
            tvPresentCouponNum.setText("本拼约车获赠" + couponNum + "张" + name);
            elCouponShow.setExpanded(true, true);
        } else {
            elCouponShow.setExpanded(false, true);
        }
    }

    @Override
    public void setBusToStationData(List<LatLonPoint> list, LatLonPoint fromPoint2, boolean isShowLine) {
        Log.e("--3->", "");
        int size = list.size();
        passPointList = list;
        // Overwrites the shared toPoint, which later initPolylineData calls also use as their end
        // point.
        toPoint = passPointList.get(size-1);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint2, toPoint);

        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 2, passPointList, null, null);// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (routeSearch != null){
                            routeSearch.calculateDriveRouteAsyn(driveRouteQuery);// 异步路径规划驾车模式查询
                            hasBus = true;
                        }
                    }
                });

    }

    /**
     * Adds a hidden, centre-anchored station icon at latLng and records it in
     * markerStationPositionList so the camera listener can show it at zoom 15 and above.
     */
    private void setPassStationMarker(LatLng latLng) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng)
                .draggable(true)
                .zIndex(2)
                .visible(false)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_station_position_on_map)));

        markerStationPositionList.add(aMap.addMarker(markerOptions));

    }

    @OnClick({R.id.btn_show_qr_code, R.id.lin_is_stand, R.id.lin_money, R.id.tv_mbs_nav, R.id.tv_passenger_num, R.id.tv_time, R.id.tv_view_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_view_coupon:
                startActivity(new Intent(activity(),VoucherPackageActivity.class));
                break;
            case R.id.btn_show_qr_code:
                // 展示个人支付二维码页面
                startActivity(new Intent(this, MbsQrCodeActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                break;
            // Opens the picker that fits the type: real-time booking and group use the date-time
            // picker, while scheduled buses use the schedule picker once setBookableList has built
            // it. Real-time orders reach the date-time branch too, but their disabled label does
            // not take taps.
            case R.id.tv_time:
                if (currentBizType == MbsBizTypeEnum.REAL_TIME || currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
                    scheduleTimePicker.show();
                } else if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                    if (scheduleSeqPicker != null)
                        scheduleSeqPicker.show();
                } else if (currentBizType == MbsBizTypeEnum.GROUP) {
                    scheduleTimePicker.show();
                }

                break;
            case R.id.tv_passenger_num:
                // 选择人数的弹框
                passengerNumPicker.show();

                break;
            case R.id.lin_money:
                // The fee detail dialog opens only after setFeeInfo has stored a fee.
                if (orderFeeVo != null)
                    BusDialogUtils.mbsPaymentDetailDialog(this, orderFeeVo, currentBizType);
                break;
            case R.id.lin_is_stand:
                // Flips the stand preference and its checkbox image together, so the two always
                // match.
                if (isAcceptStand) {
                    ivIsStand.setSelected(false);
                    isAcceptStand = false;
                } else {
                    ivIsStand.setSelected(true);
                    isAcceptStand = true;
                }
                break;
            case R.id.tv_mbs_nav:
                // Navigates from the current location to the start station in an outside map app
                // that the rider picks in a dialog.
                if (mStartStationInfo == null) {
                    Log.e(TAG, "起始站点信息为空");
                    return;
                }
                BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) activity(), new BusDialogUtils.OnMapAppSelectedListener<MbsStationInfo>() {
                    @Override
                    public void onAmapSelect(MbsStationInfo location) {
                        MapUtils.callAMapNavigation(activity(), ScheduleBusOrderActivity.this.location.getLatitude(), ScheduleBusOrderActivity.this.location.getLongitude(), location.amapLat, location.amapLng, location.address);
                    }

                    @Override
                    public void onBaiduMapSelect(MbsStationInfo location) {
                        // 高德坐标转换为百度坐标
                        double[] myBaidu = MapUtils.gcj02_To_Bd09(ScheduleBusOrderActivity.this.location.getLatitude(), ScheduleBusOrderActivity.this.location.getLongitude());
                        // Both the rider's position and the station are converted from GCJ-02 to
                        // BD-09 coordinates before the walking-navigation call.
                        double[] stationBaidu = MapUtils.gcj02_To_Bd09(location.amapLat, location.amapLng);
                        MapUtils.callBaiduMapWalkNavigation(activity(), myBaidu[0], myBaidu[1], stationBaidu[0], stationBaidu[1], location.address);
                    }

                    @Override
                    public void onTencentMapSelect(MbsStationInfo location) {
                        MapUtils.callTencentWalkMapNavigation(activity(), ScheduleBusOrderActivity.this.location.getLatitude(), ScheduleBusOrderActivity.this.location.getLongitude(), location.amapLat, location.amapLng, location.address);
                    }

                    @Override
                    public void noAvailableMapApp(String text) {
                        toast(text);
                    }

                }, mStartStationInfo);
                break;
        }
    }

    @Override
    public void setStartStationInfo(MbsStationInfo startStationInfo) {

        if (startStationInfo == null) {
            Log.e(TAG, "startStationInfo on a null");
            return;
        }
        mStartStationInfo = startStationInfo;
        setText(tvStartStation, mStartStationInfo.stationName);
        setStation(mStartStationInfo, 1);
        startMbsGpsVo = new MbsGpsVo();
        startMbsGpsVo.amapLat = startStationInfo.amapLat;
        startMbsGpsVo.amapLng = startStationInfo.amapLng;
        initStartEndStation();
    }

    @Override
    public void setEndStationInfo(MbsStationInfo endStationInfo) {
        if (endStationInfo == null) {
            Log.e(TAG, "endStationInfo on a null");
            return;
        }
        setText(tvEndStation, endStationInfo.stationName);
        setStation(endStationInfo, 2);
        endMbsGpsVo = new MbsGpsVo();
        endMbsGpsVo.amapLat = endStationInfo.amapLat;
        endMbsGpsVo.amapLng = endStationInfo.amapLng;
        initStartEndStation();
    }

    /**
     * 初始化路线
     */
    private void initStartEndStation() {
        // Runs after each station callback and returns until both coordinates exist, so the route
        // is planned once the second callback arrives.
        if (startMbsGpsVo == null || endMbsGpsVo == null) {
            return;
        }
        List<MbsGpsVo> startEndStops = new ArrayList<>();
        startEndStops.add(startMbsGpsVo);
        startEndStops.add(endMbsGpsVo);
        // Centres on the start station at zoom 13 with no tilt or bearing; zoomToSpan later fits
        // the camera to the drawn route.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startMbsGpsVo.amapLat, startMbsGpsVo.amapLng), 13f, 0f, 0f)));

        fromPoint = new LatLonPoint(startMbsGpsVo.amapLat, startMbsGpsVo.amapLng);
        toPoint = new LatLonPoint(endMbsGpsVo.amapLat, endMbsGpsVo.amapLng);
        //确认下单或拼车中时才规划路线
        if (orderCurrentStatus == OrderStateEnum.CONFIRM_COMMIT || orderCurrentStatus == OrderStateEnum.WAITING) {
            // startEndStops holds only start and end, so the inner-stop loop adds nothing and the
            // query has no waypoints.
            List<LatLonPoint> listpoints = new ArrayList<>();
            for (int i = 1; i < startEndStops.size() - 1; i++) {
                MbsGpsVo mbsGpsVo = startEndStops.get(i);
                listpoints.add(new LatLonPoint(mbsGpsVo.amapLat, mbsGpsVo.amapLng));
            }
            // Allows this result to be drawn over any earlier line.
            isShowPolyline = true;
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);

            RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 2, listpoints, null, null);// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(driveRouteQuery);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void setBookableList(List<MbsScheduleInfo> mbsScheduleInfo) {
        this.mbsScheduleInfo = mbsScheduleInfo;
        if (mbsScheduleInfo == null || mbsScheduleInfo.size() < 1) {
            btnSave.setEnabled(false);
            relBusDirection.setVisibility(View.GONE);
            return;
        }
        setText(tvScheduleTime, this.mbsScheduleInfo.get(0).serviceNo.substring(5));
        relBusDirection.setVisibility(View.VISIBLE);
        setText(tvScheduleBuses, this.mbsScheduleInfo.get(0).startName + "⇀" + this.mbsScheduleInfo.get(0).endName);
        scheduleSeqNo = String.valueOf(this.mbsScheduleInfo.get(0).serviceID);
        lineId = this.mbsScheduleInfo.get(0).lineId;
        lineFirstStationName = this.mbsScheduleInfo.get(0).startName;
        lineLastStationName = this.mbsScheduleInfo.get(0).endName;
        queryFee();
        initScheduleSeqPicker();
    }

    @Override
    public void setMbsOrderInfoVo(MbsOrderInfoVo mbsOrderInfoVo) {
        this.mbsOrderInfoVo = mbsOrderInfoVo;
        orderId = mbsOrderInfoVo.orderId;
        num = mbsOrderInfoVo.personNum;
        amountPayable = mbsOrderInfoVo.amountPayable;


        // Tickets are replaced only when the order carries some, so an empty ticket list keeps the
        // previous ones.
        if (mbsOrderInfoVo.ticketList != null && mbsOrderInfoVo.ticketList.size() > 0) {
            ticketList.clear();
            ticketList.addAll(mbsOrderInfoVo.ticketList);
        }

        if (mbsOrderInfoVo != null && mbsOrderInfoVo.serviceType == MbsBizTypeEnum.REAL_TIME.type()) {
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.startArrivalTime != 0) {
                startArrivalTime = mbsOrderInfoVo.startArrivalTime;
            }
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.endArrivalTime != 0) {
                endArrivalTime = mbsOrderInfoVo.endArrivalTime;
            }
        } else {
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.pathPosition != null) {
                List<MBSPathPositionVo> list = mbsOrderInfoVo.pathPosition;
                if (list.size() > 0) {
                    startArrivalTime = list.get(0).time;
                    endArrivalTime = list.get(list.size() - 1).time;
                }
            }
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.startArrivalTime != 0) {
                startArrivalTime = mbsOrderInfoVo.startArrivalTime;
            }
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.endArrivalTime != 0) {
                endArrivalTime = mbsOrderInfoVo.endArrivalTime;
            }
        }
        if (mbsOrderInfoVo != null && mbsOrderInfoVo.endArrivalTime != 0) {
            List<MBSPathPositionVo> list = mbsOrderInfoVo.pathPosition;
        }


        // Group orders show the vehicle count with 13 seats and a car icon in place of the
        // passenger icon.
        if (currentBizType == MbsBizTypeEnum.GROUP) {
            tvPassengerNum.setText(num + "辆(13座)");
            ivPassengerNum.setImageResource(R.drawable.ic_micro_bus_car);
        } else {
            tvPassengerNum.setText(String.valueOf(num) + "人");
        }
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            // 个人班车的方向
            relBusDirection.setVisibility(View.VISIBLE);
            setText(tvScheduleBuses, mbsOrderInfoVo.lineFirstStationName + "⇀" + mbsOrderInfoVo.lineLastStationName);
        }
        setCommitBtnContent(mbsOrderInfoVo.amountPayable);
        showStartOrEndArriveTime(OrderStateEnum.fromStatus(mbsOrderInfoVo.status), mbsOrderInfoVo.planStartTime);
    }

    /**
     * 更新轮询得到的订单状态信息
     */
    @Override
    public void setMbsOrderStatusInfoVo(MbsOrderInfoVo mbsOrderInfoVo) {
        this.mbsOrderInfoVo = mbsOrderInfoVo;
        orderId = mbsOrderInfoVo.orderId;
        num = mbsOrderInfoVo.personNum;
        amountPayable = mbsOrderInfoVo.amountPayable;

        // Uses the same arrival-time rules as setMbsOrderInfoVo; unlike it, this leaves the
        // passenger text, tickets and direction row as they are.
        if (mbsOrderInfoVo != null && mbsOrderInfoVo.serviceType == MbsBizTypeEnum.REAL_TIME.type()) {
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.startArrivalTime != 0) {
                startArrivalTime = mbsOrderInfoVo.startArrivalTime;
            }
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.endArrivalTime != 0) {
                endArrivalTime = mbsOrderInfoVo.endArrivalTime;
            }
        }else {
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.pathPosition != null) {
                List<MBSPathPositionVo> list = mbsOrderInfoVo.pathPosition;
                if (list.size() > 0) {
                    startArrivalTime = list.get(0).time;
                    endArrivalTime = list.get(list.size() - 1).time;
                }
            }
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.startArrivalTime != 0) {
                startArrivalTime = mbsOrderInfoVo.startArrivalTime;
            }
            if (mbsOrderInfoVo != null && mbsOrderInfoVo.endArrivalTime != 0) {
                endArrivalTime = mbsOrderInfoVo.endArrivalTime;
            }
        }
        setCommitBtnContent(mbsOrderInfoVo.amountPayable);
        showStartOrEndArriveTime(OrderStateEnum.fromStatus(mbsOrderInfoVo.status), mbsOrderInfoVo.planStartTime);
    }


    @Override
    public void createOrderInterval() {
        // Starts one poll: the first tick comes after 5 s, then one every 5 s, each asking for the
        // state of mbsOrderInfoVo.orderId, so mbsOrderInfoVo must be stored before the first tick.
        // The null check stops a second call from adding another poll, and every disposal sets the
        // field back to null.
        if (interval == null)
            interval = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()) //Scheduler that results should be observed on
                    .subscribeOn(Schedulers.io())              //Scheduler to perform subscription actions on
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            presenter.getOrderState(mbsOrderInfoVo.orderId);
                        }
                    });
    }

    @Override
    public void showDialog(String message, OrderStateDialogEnum dialog) {
        // The button labels depend on the dialog type, and any type not listed gets a single "知道了"
        // button. Only the three cancel types make the left button cancel the order in
        // mbsOrderInfoVo; the right button only closes the dialog.
        String leftStr = "",rightStr = "";
        switch (dialog){
            case INSUFFICIENT_BALANCE:
                leftStr = "充值";
                rightStr = "取消";
                break;
            case WAITING_ORDER_CANCEL:
                leftStr = "确定";
                rightStr = "关闭";
                break;
            case ORDER_CANCEL_CHANGE:
                leftStr = "确认乘坐";
                rightStr = "取消订单";
                break;
            case ORDER_WAITING_CANCEL:
            case ORDER_BUS_COMING_CANCEL:
                leftStr = "确认取消";
                rightStr = "关闭";
                break;
            default:
                leftStr = "知道了";
                rightStr = "";
                break;
        }

        BusDialogUtils.createMicroBusOrderDialog(this, "", message, leftStr, rightStr, new DialogUtils.ButtonClickListener() {
            @Override
            public void onClick(Object source) {
                switch (dialog) {
                    case WAITING_ORDER_CANCEL:
                    case ORDER_WAITING_CANCEL:
                    case ORDER_BUS_COMING_CANCEL:
                        presenter.cancelOrder(mbsOrderInfoVo.orderId);
                        break;
                    default:
                        break;
                }

            }
        }, new DialogUtils.ButtonClickListener() {
            @Override
            public void onClick(Object source) {
            }
        });

    }

    private void initScheduleSeqPicker() {
        // Built once; its wheel entries come from mbsScheduleInfo as it was the first time this
        // ran.
        if (scheduleSeqPicker == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Choosing a schedule swaps in its serviceID, line and end station names, and
                    // turns submit back on after an empty list had turned it off.
                    MbsScheduleInfo mbsSeq = mbsScheduleInfo.get(options1);
                    tvScheduleTime.setText(mbsSeq.serviceNo.substring(5));
                    scheduleSeqNo = String.valueOf(mbsSeq.serviceID);
                    lineId = mbsSeq.lineId;
                    setText(tvScheduleBuses, mbsSeq.startName + "⇀" + mbsSeq.endName);
                    lineFirstStationName = mbsSeq.startName;
                    lineLastStationName = mbsSeq.endName;
                    btnSave.setEnabled(true);
                }
            });
            builder.setTitleText("选择乘坐班次")
                    .setCancelText("取消")
                    .setSubmitText("确定");
            scheduleSeqPicker = builder.build();
            List<MbsPickerEntity> mbsScheduleList = new ArrayList<>();
            for (int i = 0, size = mbsScheduleInfo.size(); i < size; i++) {
                MbsPickerEntity mbsPickerEntity = new MbsPickerEntity();
                MbsScheduleInfo mbsScheduleInfo = ScheduleBusOrderActivity.this.mbsScheduleInfo.get(i);
                // The wheel label joins "班次", the serviceID and the serviceNo; timestamp holds the
                // serviceTime.
                mbsPickerEntity.timestamp = mbsScheduleInfo.serviceTime;
                mbsPickerEntity.text = "班次" + mbsScheduleInfo.serviceID + " " + mbsScheduleInfo.serviceNo;
                mbsScheduleList.add(mbsPickerEntity);
            }
            scheduleSeqPicker.setPicker(mbsScheduleList);
        }
    }

    @Override
    public void updateScheduleBusOrderStatus(int orderStatus) {
        // Acts only on a changed state. changeStatus runs before orderCurrentStatus is updated, so
        // while it runs the field still holds the previous state.
        if (OrderStateEnum.fromStatus(orderStatus) != orderCurrentStatus) {
            changeStatus(OrderStateEnum.fromStatus(orderStatus));
            orderCurrentStatus = OrderStateEnum.fromStatus(orderStatus);
        }

    }


    @Override
    public void showBus(final String matchKey, final ArrayList<LatLng> path) {
        MovingPointOverlay movingPointOverlay = movePointMarkers.get(matchKey);
        if (movingPointOverlay == null) {
            // 因为是新建，需要设置其显示图标和滑动路线
            final Marker marker = aMap.addMarker(new MarkerOptions().//
                    position(path.get(0)).//
                    setFlat(true).//
                    anchor(0.5f, 0.5f).//
                    zIndex(15).//
                    icon(BitmapDescriptorFactory.fromView(getBusCodeView(matchKey))));//
            // Calling getInfoWindow here makes this marker currentBusDistanceMarker, whose info
            // window the ABOARD state hides.
            getInfoWindow(marker);

            // 用于沿轨迹匀速移动车辆marker
            movingPointOverlay = new MovingPointOverlay(aMap, marker);
        }

        LatLng latlng = path.get(0);
        // Finds the path index nearest the first point, writes that point there, and animates only
        // from that index onward.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(path, latlng);

        path.set(pair.first, latlng);

        List<LatLng> subList = path.subList(pair.first, path.size());

        // Straight-line distance in metres from the bus to the start station, so startMbsGpsVo
        // must be set; e.g. 1234 m gives a title of "距上车点约1.23KM".
        float distance = AMapUtils.
                calculateLineDistance(new LatLng(latlng.latitude, latlng.longitude), new LatLng(startMbsGpsVo.amapLat, startMbsGpsVo.amapLng));
        Marker object = (Marker) movingPointOverlay.getObject();
        object.setTitle("距上车点约" + format.format(0.001 * distance) + "KM");

        // The distance bubble opens only while the bus is coming to the rider, in SUCCEED or
        // ON_ONES_WAY.
        if (orderCurrentStatus == OrderStateEnum.ON_ONES_WAY || orderCurrentStatus == OrderStateEnum.SUCCEED) {
            object.showInfoWindow();

        }
        movingPointOverlay.setPoints(subList);

        // Each update replays the remaining points over a total duration of 3 seconds.
        movingPointOverlay.setTotalDuration(3);
        movingPointOverlay.startSmoothMove();

        // 绑定marker
        movePointMarkers.put(matchKey, movingPointOverlay);
    }

    @Override
    public void setCommitBtnContent(int money) {
        // Shows the fare row and formats the amount with MoneyUtils rounding.
        linMoneyContent.setVisibility(View.VISIBLE);
        tvMoney.setText(MoneyUtils.getMoneyStringRoundingMode(money));
    }

    @Override
    public void setCancelBtn(boolean visible) {
        // Only the colour of the cancel text changes; the click handler checks the state on its
        // own.
        if (visible)
            tvToolbarRight.setTextColor(Color.parseColor("#3593ed"));
        else tvToolbarRight.setTextColor(Color.parseColor("#afafaf"));
    }

    @Override
    public void showBreathAnim(MbsOrderInfoVo mbsOrderInfoVo) {
        // Starts the waiting animation only if it is not already running, counting from createDt
        // or, when that is 0, from now.
        if (mbsBreathWidget != null && !mbsBreathWidget.isAnimStart()) {
            if (mbsOrderInfoVo.createDt != 0)
                mbsBreathWidget.setCreateTime(mbsOrderInfoVo.createDt);
            else
                mbsBreathWidget.setCreateTime(SigningUtils.getRealServiceTs());
            mbsBreathWidget.startAnimation();
            // 如果超时了却依然显示波动动画需要显示提示
            long now = SigningUtils.getRealServiceTs();
            long createTime = mbsOrderInfoVo.createDt != 0 ? mbsOrderInfoVo.createDt : now;
            // Existing orders that have waited more than five minutes get a cancel prompt with the
            // elapsed whole minutes, e.g. 7.5 minutes shows 7.
            if (isFromOrder && now - createTime > 5 * 60 * 1000) {

                showCancelDialog(getString(R.string.str_mbs_cancel_notice, String.valueOf((now - createTime) / (60 * 1000))), OrderStateDialogEnum.ORDER_WAITING_CANCEL);
            }
        }
    }

    @Override
    public void hideBreathAnim() {
        // Stops the waiting animation only while it is running.
        if (mbsBreathWidget != null && mbsBreathWidget.isAnimStart()) {
            mbsBreathWidget.stopAnim();
        }
    }

    @Override
    public void setFeeInfo(MbsOrderFeeVo orderFeeVo) {
        // The discount is amount - amountPayable, e.g. 1500 and 1200 give 300, shown in red
        // through MoneyUtils. Zero or less hides the discount label. The fee is kept for the fee
        // detail dialog.
        int auxiliaryFeeTotal = orderFeeVo.amount - orderFeeVo.amountPayable;
        if (auxiliaryFeeTotal > 0) {
            tvCoupon.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        String couponUsed = "已优惠<font color='#f16063' size='28'>" + MoneyUtils.getMoneyRoundingModeString(auxiliaryFeeTotal) + "</font>";
        tvCoupon.setText(Html.fromHtml(couponUsed));
        this.orderFeeVo = orderFeeVo;
    }

    /**
     * 更新订单状态失败或者创建订单失败
     */
    @Override
    public void onOrderFail(Throwable e) {
        // Stops polling and the waiting animation, then shows the error message, or toString when
        // the message is null.
        if (interval != null&&!interval.isDisposed()) {
            this.interval.dispose();
            interval = null;
        }
        hideBreathAnim();
        showDialog(e.getMessage() != null ? e.getMessage() : e.toString(), OrderStateDialogEnum.FAIL);

        // Reloads the markers: an existing order with both station ids set uses station lookups,
        // and every other case uses place lookups.
        if (isFromOrder && mbsOrderInfoVo != null) {
            if (mbsOrderInfoVo.startStationId == 0 || mbsOrderInfoVo.endStationId == 0) {
                presenter.getStartPlaceInfoById(startId);
                presenter.getEndPlaceInfoById(endId);
            } else {
                presenter.getStartStationInfoById(startId);
                presenter.getEndStationInfoById(endId);
            }
        } else {
            presenter.getStartPlaceInfoById(startId);
            presenter.getEndPlaceInfoById(endId);
        }

        // changeStatus(FAIL) also sets orderCurrentStatus to FAIL.
        changeStatus(OrderStateEnum.FAIL);

        // Closes an open cancel prompt, since the order it asked about has failed.
        if (cancelDialogInstances != null)
            cancelDialogInstances.dismissDialog();
    }


    @Override
    public void onCancel(MbsOrderInfoVo mbsOrderInfoVo) {
        // Stops polling and the animation, passes the order to OrderSuccessActivity, and closes
        // this screen.
        if (interval != null&&!interval.isDisposed()) {
            this.interval.dispose();
            interval = null;
        }
        hideBreathAnim();
        Intent intent = new Intent(activity(), OrderSuccessActivity.class);
        intent.putExtra("MbsOrderInfoVo", mbsOrderInfoVo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onServerCancel() {
        // A cancel from the server ends the same way, using the stored order info.
        onCancel(mbsOrderInfoVo);
    }

    @Override
    public void onCommitBtnEnable(boolean isEnabled) {
        btnSave.setEnabled(isEnabled);
    }

    @Override
    public void clearMarkerOnMap() {
        // aMap.clear removes every overlay, so the tracking collections are emptied too, and the
        // next showBus and initPolylineData calls create fresh markers.
        aMap.clear();
        movePointMarkers.clear();
        markerStationPositionList.clear();
    }

    @Override
    public void setLineInfoById(MbsLineInfo lineInfo) {
        if (lineInfo != null) {
            // Shows the line direction only when line info came back.
            setText(tvScheduleBuses, lineInfo.startStationName + "⇀" + lineInfo.endStationName);
        }
    }

    // 设置车牌号展示模块
    @Override
    public void showVehiclePlate(String busNo,String plateNo,String seatNos) {
        // Rebuilds the plate strip, leaving it empty when any of the three values is empty. Groups
        // with at most one seat number get number, plate and a placeholder; groups with several
        // get the relabelled count and seat chips plus a chip that opens the car list; other types
        // get number, plate and one chip per comma-separated seat.
        flowLayout.removeAllViewsInLayout();
        if (flowLayout.getChildCount() > 0 || StringUtils.isEmpty(busNo)||StringUtils.isEmpty(plateNo)||StringUtils.isEmpty(seatNos)){
            return;
        }
        final int size15 = ScreenUtils.dpToPxInt(this,15);
        if (!TextUtils.isEmpty(seatNos)) {
            String[] split = seatNos.split(",");

            if (currentBizType == MbsBizTypeEnum.GROUP && split.length <= 1){
                setVehicleInfo(busNo,1);
                setVehicleInfo(plateNo,2);
                setVehicleInfo("--",3);
            }else if (currentBizType == MbsBizTypeEnum.GROUP && split.length > 1){
                tvTitleBusNo.setText("数量");
                tvTitlePlateNo.setText("座位");
                tvTitleNo.setVisibility(View.GONE);
                setVehicleInfo(busNo+"辆",1);
                setVehicleInfo(plateNo+"座",1);
                setVehicleInfo("全部预约车辆",4);
            } else {

                setVehicleInfo(busNo,1);
                setVehicleInfo(plateNo,2);
                for (int i = 0; i < split.length; i++) {
                    setVehicleInfo(split[i],-1);
                }
            }
        }
        flowLayout.setHorizontalSpacing(size15);
        flowLayout.setVerticalSpacing(ScreenUtils.dpToPxInt(this,6));
    }

    /**
     * 1.编号   2.车牌号  3.占位  4.全部车辆入口  其他.座位号
     */
    private void setVehicleInfo(String content,int whichType){
        // Each call inflates one 20 dp chip and appends it to flowLayout; whichType picks its
        // background, text colour and minimum width.
        View v = getLayoutInflater().inflate(R.layout.view_fl_vehicle_info, null);
        TextView textView = v.findViewById(R.id.tv_fl_vehicle_info);
        textView.setText(""+content);
        textView.setHeight(ScreenUtils.dpToPxInt(this,20));
        textView.setGravity(Gravity.CENTER);
        switch (whichType){
            case 1:
                textView.setBackgroundResource(R.drawable.bg_fl_vehicle_info_plate);
                textView.setMinWidth(ScreenUtils.dpToPxInt(this,60));
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.bg_fl_vehicle_info_plate);
                textView.setMinWidth(ScreenUtils.dpToPxInt(this,90));
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.bg_white_color);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setMinWidth(ScreenUtils.dpToPxInt(this,60));

                break;
            case 4:
                textView.setBackgroundResource(R.drawable.bg_fl_vehicle_info_group_d);
                textView.setTextColor(Color.parseColor("#ffffff"));
                // The all-vehicles chip gets a right arrow and opens MbsCarListActivity.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_right_white), null);
                textView.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(activity(), 6));
                textView.setMinWidth(ScreenUtils.dpToPxInt(this,100));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity(),MbsCarListActivity.class));
                    }
                });
                break;

            default:
                textView.setBackgroundResource(R.drawable.bg_fl_vehicle_info);
                break;

        }
        flowLayout.addView(textView);
    }

    /**
     * Adds two markers per station. The icon marker, tagged "startStation" or "endStation", is
     * anchored at 81.5% of its height, scales in, and through getInfoWindow also becomes
     * currentBusDistanceMarker. The name marker carries the snippet and the MbsStationInfo that
     * onMarkerClick reads, and its anchor of -0.55 hangs the label below the point.
     */
    private void setStation(MbsStationInfo station, int stationSerial) {
        LatLng position = new LatLng(station.amapLat, station.amapLng);
        String snippet = station.stationName;
        String stationType = stationSerial == 1 ? "startStation" : "endStation";

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(position)
                .setFlat(true)
                .draggable(true)
                .zIndex(3)
                .anchor(0.5f, 0.815f)
                .icon(BitmapDescriptorFactory.fromView(getStationPositionView(stationSerial)));
        Marker marker = aMap.addMarker(markerOption);
        marker.setObject(stationType);
        getInfoWindow(marker);

        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
        MarkerOptions nameMarkerOption = new MarkerOptions()
                .position(position)
                .draggable(true)
                .snippet(snippet)
                .anchor(0.5f, -0.55f)
                .icon(BitmapDescriptorFactory.fromView(getStationNameView(snippet)));
        Marker nameMarker = aMap.addMarker(nameMarkerOption);
        nameMarker.setObject(station);
        nameMarker.setVisible(true);
        markerList.add(nameMarker);
    }

    protected View getStationPositionView(int stationSerial) {
        View view = getLayoutInflater().inflate(R.layout.view_map_station_marker, null);
        ImageView ivType = view.findViewById(R.id.iv_type);
        // Serial 1 shows the start icon and 2 the end icon; any other serial keeps the layout's
        // default image.
        switch (stationSerial) {
            case 1:
                ivType.setImageResource(R.drawable.ic_start_station_on_map);
                break;
            case 2:
                ivType.setImageResource(R.drawable.ic_end_station_on_map);
                break;
        }
        return view;
    }

    protected View getStationNameView(String stationName) {
        View view = getLayoutInflater().inflate(R.layout.view_map_station_name_marker, null);
        TextView tvStationName = view.findViewById(R.id.tv_micro_bus_station_name);
        tvStationName.setText(stationName);
        return view;
    }

    protected View getBusCodeView(String busNo) {
        View view = getLayoutInflater().inflate(R.layout.view_order_map_bus_model, null);
        TextView busCode = view.findViewById(R.id.tv_bus_code);
        busCode.setText(busNo);
        return view;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        startStationNameMarker.setAlpha(cameraPosition.zoom - 15);
        endStationNameMarker.setAlpha(cameraPosition.zoom - 15);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Markers without a snippet (bus and start/end icons) get a bubble with their title and
        // become currentBusDistanceMarker; name markers return null and keep the default window.
        if (marker.getSnippet() == null) {
            View view = getLayoutInflater().inflate(R.layout.view_info_window, null);
            TextView tvElementDistance = view.findViewById(R.id.tv_distance);
            tvElementDistance.setText(marker.getTitle());

            this.currentBusDistanceMarker = marker;
            return view;
        }
        return null;

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    void setText(TextView tv, String content) {
        // Null or empty content leaves the current text, so missing server fields don't blank a
        // label.
        if (TextUtils.isEmpty(content)) return;
        tv.setText(content);
    }

    @Override
    protected void onDestroy() {
        // Stops the poll and releases the animation widget before the base class tears down the
        // map.
        if (interval != null&&!interval.isDisposed()) interval.dispose();
        if (mbsBreathWidget != null && mbsBreathWidget.isAnimStart()) mbsBreathWidget.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // A visible name marker (one with a snippet) opens the station detail and returns false,
        // so the map's default handling still runs; any other click is stored in currentMarker and
        // consumed.
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            if (marker.isVisible()) {

                MbsStationInfo stationInfo = (MbsStationInfo) marker.getObject();

                Intent intent = new Intent(activity(), MbsStationDetailActivity.class);
                intent.putExtra("MbsStationInfo", stationInfo);
                intent.putExtra("isFromHome", false);
                startActivity(intent);

                return false;
            }
        }
        currentMarker = marker;
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 根据所画路线坐标点，调整地图location 和 zoom
     */
    public void zoomToSpan(List<LatLng> lineRoutes) {
        // Moves the camera without animation so every point fits, with rect padding of 100, 100,
        // 200 and 600 px; empty input or a missing map does nothing.
        if (lineRoutes != null && lineRoutes.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(lineRoutes);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 200, 600));
        }
    }

    /**
     * 根据自定义内容获取缩放bounds
     */
    private LatLngBounds getLatLngBounds(List<LatLng> lineRoutes) {
        // Needs at least one point, which zoomToSpan checks before calling.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0, size = lineRoutes.size(); i < size; i++) {
            b.include(lineRoutes.get(i));
        }
        return b.build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mbsBreathWidgetMessage(EventBusMessage<IEventBus> message) {
        switch (message.type) {
            case 3001:
                // 长时间无人接单，提示取消订单
                showCancelDialog(getString(R.string.str_mbs_cancel_notice, "5"), OrderStateDialogEnum.ORDER_WAITING_CANCEL);
                break;
            case 1003:
                // 刷新当前车票
                MicroBusRepository.getInstance().setMbsTicketVo((MbsTicketVo) message.msg);
                break;
            case 1001:
                // 换车通知
                MbsTransferBusNoticeVo mbsTransferBusNoticeVo = (MbsTransferBusNoticeVo) message.msg;
                if (presenter != null) {
                    if(!StringUtils.isEmpty(mbsTransferBusNoticeVo.orderId))
                        presenter.getOrderInfoById(mbsTransferBusNoticeVo.orderId);
                }
                if (movePointMarkers != null) {
                    // Removes the map marker of the bus named by oldBusNo, while the reloaded
                    // order info brings the new bus.
                    MovingPointOverlay oldBusOverlay = movePointMarkers.get(mbsTransferBusNoticeVo.oldBusNo);
                    if (oldBusOverlay != null) {
                        oldBusOverlay.removeMarker();
                    }
                }
                // The transfer dialog is built once and reused; each notice only replaces its text
                // before showing it.
                if (transferBusDialog == null)
                    transferBusDialog = MbsDialogUtils.getInstance(this).builder().setContentText(mbsTransferBusNoticeVo.message)
                            .setBtnSubmitText("知道了")
                            .setBtnCancelText("联系客服")
                            .onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                                @Override
                                public void negativeClick() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + mbsTransferBusNoticeVo.csHotline));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                @Override
                                public void positiveClick() {

                                }
                            });

                transferBusDialog.setContentText(mbsTransferBusNoticeVo.message).show();
                break;
            case 1009:
                // Arrival flags are only set here; no code in this class reads them.
                isEndArrival = true;
                break;
            case 1008:
                isStartArrival = true;
                break;
            default:
                break;
        }
    }

    private void showCancelDialog(String content, OrderStateDialogEnum dialogType) {
        // One dialog is built and reused. Its confirm button stops the animation and cancels
        // orderId when that is set and the type is one of the three cancel types; waiting prompts
        // use "不等了/再等等" and all others "确定/不取消了".
        if (cancelDialogInstances == null) {
            cancelDialogInstances = MbsDialogUtils.getInstance(this).builder().setContentText(content)
                    .setBtnSubmitText("不等了")
                    .setBtnCancelText("再等等")
                    .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            hideBreathAnim();
                            if (!StringUtils.isEmpty(orderId) && (dialogType == OrderStateDialogEnum.WAITING_ORDER_CANCEL
                                    || dialogType == OrderStateDialogEnum.ORDER_WAITING_CANCEL
                                    || dialogType == OrderStateDialogEnum.ORDER_BUS_COMING_CANCEL)) {
                                presenter.cancelOrder(orderId);
                            }
                        }
                    }).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                        @Override
                        public void negativeClick() {

                        }
                    });
        }
        if (dialogType == OrderStateDialogEnum.ORDER_WAITING_CANCEL) {
            cancelDialogInstances.setBtnSubmitText("不等了").setBtnCancelText("再等等")
                    .setContentText(content).show();
        } else {
            cancelDialogInstances.setBtnSubmitText("确定").setBtnCancelText("不取消了")
                    .setContentText(content).show();
        }
    }

    private void changeStatus(OrderStateEnum orderState) {
        // Default title for plain real-time orders; the cases below replace it for the other
        // types.
        String orderTypeName = "实时拼巴";
        switch (orderState) {
            // VOIDED and CANCELED both stop polling and move on to OrderSuccessActivity with the
            // stored order info.
            case VOIDED:
                tvMbsNav.setVisibility(View.GONE);
                lin_right.setVisibility(View.GONE);

                if (interval != null&&!interval.isDisposed()) {
                    this.interval.dispose();
                    interval = null;
                }
                Intent intent = new Intent(this, OrderSuccessActivity.class);
                intent.putExtra("MbsOrderInfoVo", mbsOrderInfoVo);
                startActivity(intent);
                finish();
                break;
            // Confirm panel: estimated fare, editable count and, except for REAL_TIME, editable
            // time; the stand option for every type but GROUP; submit shown and enabled.
            case CONFIRM_COMMIT:
                tvMbsNav.setVisibility(View.GONE);
                tvMoneyUnit.setText("约¥");
                if (currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
                    orderTypeName = "预约拼巴";
                } else if (currentBizType == MbsBizTypeEnum.REAL_TIME && mbsOrderInfoVo != null && mbsOrderInfoVo.callType == MbsCallTypeEnum.REAL_TIME_BOOK.type()) {
                    orderTypeName = "预约拼巴";
                } else if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                    orderTypeName = MbsBizTypeEnum.SCHEDULE_BUS.bizName();
                } else if (currentBizType != MbsBizTypeEnum.REAL_TIME) {
                    orderTypeName = "确认拼车";
                }
                mToolbar.setTitle(orderTypeName);
                tvNotice.setText(R.string.notice_micro_bus_order_commit);
                ivNotice.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                relPassengerNumIsStand.setVisibility(View.VISIBLE);
                if (currentBizType != MbsBizTypeEnum.GROUP) {
                    linIsStand.setVisibility(View.VISIBLE);
                } else {
                    linIsStand.setVisibility(View.GONE);
                }

                linPlateNoSeat.setVisibility(View.GONE);
                if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
                    tvScheduleTime.setEnabled(false);
                    tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
                } else {
                    tvScheduleTime.setEnabled(true);
                    tvScheduleTime.setBackgroundResource(R.drawable.bg_underline);
                }

                tvPassengerNum.setEnabled(true);
                tvPassengerNum.setBackgroundResource(R.drawable.bg_underline);
                btnSave.setEnabled(true);
                tvPassengerNum.setGravity(Gravity.CENTER);
                lin_right.setVisibility(View.GONE);
                break;
            case CANCELED:
                tvMbsNav.setVisibility(View.GONE);
                tvMoneyUnit.setText("约¥");
                if (interval != null&&!interval.isDisposed()) {
                    this.interval.dispose();
                    interval = null;
                }
                intent = new Intent(activity(), OrderSuccessActivity.class);
                intent.putExtra("MbsOrderInfoVo", mbsOrderInfoVo);
                startActivity(intent);
                finish();
                break;
            // Waiting for a match: inputs locked, submit hidden, cancel area shown.
            case WAITING:
                tvMoneyUnit.setText("约¥");
                mToolbar.setTitle("拼车中");

                relServiceProtocol.setVisibility(View.VISIBLE);
                relPassengerNumIsStand.setVisibility(View.VISIBLE);
                linIsStand.setVisibility(View.GONE);
                linPlateNoSeat.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                tvScheduleTime.setEnabled(false);
                tvScheduleTime.setBackgroundResource(R.color.bg_color_white);

                tvPassengerNum.setEnabled(false);
                tvPassengerNum.setBackgroundResource(R.color.bg_color_white);
                lin_right.setVisibility(View.VISIBLE);
                tvMbsNav.setVisibility(View.GONE);

                break;
            // Returns to an editable form like CONFIRM_COMMIT, shows the order's remarks in a
            // dialog when there are any, and ends polling.
            case FAIL:
                tvMbsNav.setVisibility(View.GONE);
                orderCurrentStatus = OrderStateEnum.FAIL;
                tvMoneyUnit.setText("约¥");
                if (currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
                    orderTypeName = "预约拼巴";
                } else if (currentBizType == MbsBizTypeEnum.REAL_TIME && mbsOrderInfoVo != null && mbsOrderInfoVo.callType == MbsCallTypeEnum.REAL_TIME_BOOK.type()) {
                    orderTypeName = "预约拼巴";
                } else if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                    orderTypeName = MbsBizTypeEnum.SCHEDULE_BUS.bizName();
                } else if (currentBizType != MbsBizTypeEnum.REAL_TIME) {
                    orderTypeName = "确认拼车";
                }
                mToolbar.setTitle(orderTypeName);
                if (mbsOrderInfoVo != null&&!StringUtils.isEmpty(mbsOrderInfoVo.remarks))
                    // 有失败说明时弹框提示
                    showDialog(mbsOrderInfoVo.remarks, OrderStateDialogEnum.FAIL);
                btnSave.setVisibility(View.VISIBLE);
                if (currentBizType != MbsBizTypeEnum.GROUP) {
                    linIsStand.setVisibility(View.VISIBLE);
                } else {
                    linIsStand.setVisibility(View.GONE);
                }
                // For groups the count row keeps its current visibility.
                if (currentBizType.type() != MbsBizTypeEnum.GROUP.type()) {
                    relPassengerNumIsStand.setVisibility(View.VISIBLE);
                }


                linPlateNoSeat.setVisibility(View.GONE);
                lin_right.setVisibility(View.GONE);
                btnSave.setEnabled(true);
                tvScheduleTime.setEnabled(true);
                if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
                    tvScheduleTime.setEnabled(false);
                    tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
                } else {
                    tvScheduleTime.setEnabled(true);
                    tvScheduleTime.setBackgroundResource(R.drawable.bg_underline);
                }
                tvPassengerNum.setEnabled(true);
                tvPassengerNum.setBackgroundResource(R.drawable.bg_underline);
                tvPassengerNum.setGravity(Gravity.CENTER);
                if (interval != null&&!interval.isDisposed()) {
                    this.interval.dispose();
                    interval = null;
                }
                break;
            // Matched: final fare, plate and seats, QR code and navigation shown, while the count,
            // stand and submit controls are hidden.
            case SUCCEED:
                tvMoneyUnit.setText("¥");
                mToolbar.setTitle("等车中");

                setText(tvScheduleTime, getString(R.string.notice_mbs_arrive_start_station_1));
                tvScheduleTime.setEnabled(false);
                tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
                relServiceProtocol.setVisibility(View.VISIBLE);
                btnShowQrCode.setVisibility(View.VISIBLE);
                linPlateNoSeat.setVisibility(View.VISIBLE);
                lin_right.setVisibility(View.VISIBLE);
                linIsStand.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                ivPassengerNum.setVisibility(View.GONE);
                relPassengerNumIsStand.setVisibility(View.GONE);
                tvPassengerNum.setVisibility(View.GONE);
                tvPassengerNum.setEnabled(false);
                tvPassengerNum.setBackgroundResource(R.color.bg_color_white);
                tvMbsNav.setVisibility(View.VISIBLE);

                break;
            // Same as SUCCEED, except that lin_right keeps its current visibility.
            case ON_ONES_WAY:
                tvMoneyUnit.setText("¥");
                mToolbar.setTitle("等车中");

                setText(tvScheduleTime, getString(R.string.notice_mbs_arrive_start_station_1));
                tvScheduleTime.setEnabled(false);
                tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
                relServiceProtocol.setVisibility(View.VISIBLE);
                btnShowQrCode.setVisibility(View.VISIBLE);
                linPlateNoSeat.setVisibility(View.VISIBLE);
                linIsStand.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                ivPassengerNum.setVisibility(View.GONE);
                relPassengerNumIsStand.setVisibility(View.GONE);
                tvPassengerNum.setVisibility(View.GONE);
                tvPassengerNum.setEnabled(false);
                tvPassengerNum.setBackgroundResource(R.color.bg_color_white);
                tvMbsNav.setVisibility(View.VISIBLE);
                break;
            // On board: the cancel area and navigation are hidden, and the bus distance bubble is
            // closed.
            case ABOARD:
                tvMoneyUnit.setText("¥");
                mToolbar.setTitle("行程中");
                mToolbar.setRightIcon(0);
                setText(tvScheduleTime, "请留意车辆信息!");
                relServiceProtocol.setVisibility(View.VISIBLE);
                linPlateNoSeat.setVisibility(View.VISIBLE);
                btnShowQrCode.setVisibility(View.VISIBLE);
                linIsStand.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                ivPassengerNum.setVisibility(View.GONE);
                relPassengerNumIsStand.setVisibility(View.GONE);
                tvPassengerNum.setVisibility(View.GONE);
                lin_right.setVisibility(View.GONE);
                tvScheduleTime.setEnabled(false);
                tvScheduleTime.setBackgroundResource(R.color.bg_color_white);

                tvPassengerNum.setEnabled(false);
                tvPassengerNum.setBackgroundResource(R.color.bg_color_white);
                tvMbsNav.setVisibility(View.GONE);
                Marker marker = currentBusDistanceMarker;
                if (marker != null) {
                    marker.hideInfoWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 当前状态时添加时间说明明细
     */
    public void showStartOrEndArriveTime(OrderStateEnum orderState,long startTime) {
        // SUCCEED and ON_ONES_WAY show the planned start time. The size span starts at 9 because
        // the fixed prefix "您预约的出行时间为" has nine characters, so it covers only todayTime; e.g. a
        // seven-character todayTime spans indices 9 to 16.
        switch (orderState) {
            case SUCCEED:

                String todayTime = TimeUtils.getTodayTime(startTime, "今天");
                String back_content = "您预约的出行时间为" + "<font color='#333333'>" + todayTime + "</font>";
                tvScheduleTime.setText(Html.fromHtml(back_content));
                Spannable spannable = new SpannableString(tvScheduleTime.getText());
                spannable.setSpan(new AbsoluteSizeSpan(30), 9, 9 + todayTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScheduleTime.setText(spannable);
                break;
            case ON_ONES_WAY:
                todayTime = TimeUtils.getTodayTime(startTime, "今天");
                back_content = "您预约的出行时间为" + "<font color='#333333'>" + todayTime + "</font>";
                tvScheduleTime.setText(Html.fromHtml(back_content));
                spannable = new SpannableString(tvScheduleTime.getText());
                spannable.setSpan(new AbsoluteSizeSpan(30), 9, 9 + todayTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScheduleTime.setText(spannable);
                break;
            case ABOARD:
                // 行程中提示说明
                setText(tvScheduleTime, "欢迎乘坐示例小巴");
                break;
            default:
                break;
        }
    }

    @Override
    public void showNotice(MbsOrderInfoVo vo) {
        // Reads the stored mbsOrderInfoVo rather than vo, and does nothing until one has been
        // stored.
        if (mbsOrderInfoVo == null) return;
        switch (OrderStateEnum.fromStatus(mbsOrderInfoVo.status)) {
            case WAITING:
                tvNotice.setText(R.string.notice_micro_bus_order_ordering);
                ivNotice.setImageResource(R.drawable.ic_micro_bus_notice_time);
                ivNotice.setVisibility(View.VISIBLE);
                break;
            case ON_ONES_WAY:
            case SUCCEED:
                ivNotice.setVisibility(View.VISIBLE);
                ivNotice.setImageResource(R.drawable.ic_mbs_order_status_success);
                // 已支付金额
                String amountFormat = MoneyUtils.getMoneyStringInChinese(amountPayable);
                // 违约金文本提示
                String lateMoneyNote = mbsOrderInfoVo.lateFeeAmount > 0 ? "但需收取" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfoVo.lateFeeAmount) + "违约金，" : "";
                // 取消时间
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
                // Builds the notice from the paid amount and the cancellation deadline taken from
                // cancelableTime; the late-fee clause appears only when lateFeeAmount is positive.
                String notice = "拼车成功！已支付" + amountFormat + "，在" + TimeUtils.getTime(mbsOrderInfoVo.cancelableTime, sdf) + "前可取消订单，" + lateMoneyNote + "超时则不可取消。";
                tvNotice.setText(notice);
                break;
            case ABOARD:
                ivNotice.setImageResource(R.drawable.ic_mbs_order_status_arrive);
                tvNotice.setText(R.string.notice_micro_bus_order_bus_aboard_1);
                ivNotice.setVisibility(View.VISIBLE);
                break;
            case CONFIRM_COMMIT:
                tvNotice.setText(R.string.notice_micro_bus_order_commit);
                ivNotice.setVisibility(View.GONE);
                break;
            case FAIL:
                tvNotice.setText(R.string.notice_micro_bus_order_commit);
                ivNotice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Selects the earliest bookable slot, 20 minutes after the current ten-minute mark. The minute
     * index is the minutes divided by ten plus 2, carried into the hour at 6 and into the next day
     * at 24, e.g. 10:37 selects hour 10, index 5 (10:50); 10:45 gives 11:00; 23:45 gives day 1,
     * hour 0.
     */
    private void setCurrentDate(long timestamp) {
        tvScheduleTime.setTextColor(Color.parseColor("#333333"));
        tvScheduleTime.setText(TimeUtils.getTime(timestamp, TimeUtils.getDateFormat("MM-dd HH:mm")));
        String hourStr = TimeUtils.getTime(timestamp, new SimpleDateFormat("HH"));
        String minuteStr = TimeUtils.getTime(timestamp, new SimpleDateFormat("mm"));
        String secondStr = TimeUtils.getTime(timestamp, new SimpleDateFormat("ss"));

        int hours = Integer.parseInt(hourStr);
        int minutes = Integer.parseInt(minuteStr) / 10 + 2;
        if (minutes >= 6) {
            minutes -= 6;
            hours = hours + 1;
        }
        int days = 0;
        if (hours >= 24) {
            hours -= 24;
            days = 1;
        }
        // Service time with the seconds and minute units removed, plus 20 minutes, e.g. 10:37:20
        // gives 10:50:00; the seconds come from the timestamp argument, which the one caller
        // passes as the service time.
        long earliestSlotTime = ((SigningUtils.getRealServiceTs() / 1000 - Integer.parseInt(secondStr))* 1000-(Integer.parseInt(minuteStr) % 10) * 60 * 1000 + 20 * 60 * 1000);
        tvScheduleTime.setTag(earliestSlotTime);
        tvScheduleTime.setText(TimeUtils.getTime(earliestSlotTime, TimeUtils.getDateFormat("MM-dd HH:mm")));
        if (scheduleTimePicker != null)
            scheduleTimePicker.setSelectOptions(days, hours, minutes);
    }
}
