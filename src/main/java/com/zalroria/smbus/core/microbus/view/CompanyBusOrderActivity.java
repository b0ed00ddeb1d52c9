/*
 * Runs one bus-ride order screen on a map, from choosing trip options and submitting the order
 * through waiting, boarding, failure and cancellation. initData reads the launch intent and asks
 * the presenter for fees, station details, bookable schedules or the existing order. The presenter
 * answers through the view callbacks, which fill the form, draw station markers and a planned
 * driving route, and move bus markers. changeStatus switches the layout for each order state. A
 * five-second polling subscription keeps the state current until the order fails, is cancelled or
 * voided, or the screen is destroyed.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.amap.api.maps.CameraUpdate;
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
import com.zalroria.utilsmodule.util.PreferencesUtils;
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
 * Extends the map base activity, which supplies aMap, routeSearch, mToolbar and the presenter
 * field that this class fills in presenter().
 */
public class CompanyBusOrderActivity extends BusBaseAMapActivity<IScheduleBusOrderContrast.Presenter> implements IScheduleBusOrderContrast.View {

    /**
     * Schedules returned by getBookableList; the schedule picker's row index maps straight into
     * this list, so its order must match the picker rows.
     */
    private List<MbsScheduleInfo> mbsScheduleInfo = new ArrayList<>();

    private ScaleAnimation scaleAnimation;

    private LocationInstance location;
    private MbsBizTypeEnum currentBizType;
    private MbsStationInfo mStartStationInfo;
    private AppInitParamVo appInitParamVo;

    private int zoneId;
    private int lineId;
    private String startId;
    private String endId;
    private String departureTime;

    private boolean isAcceptStand = true;
    /**
     * Service ID of the chosen schedule; an empty value makes the submit click stop with a toast
     * for schedule orders.
     */
    private String scheduleSeqNo = "";
    /**
     * Times the schedule notice banner has been shown, read from preferences at start and
     * increased each time the banner appears.
     */
    private int mbsScheduleNoticeNum;
    /**
     * Polling subscription for the order state; it stays null while no poll runs, and that null
     * check keeps createOrderInterval from starting a second one.
     */
    private Disposable interval = null;
    private String orderId = "";
    private int amountPayable;
    /**
     * Filled from the loaded order's ticket list only when that list has entries, so an order
     * without tickets leaves the earlier contents in place.
     */
    List<MbsTicketVo> ticketList = new ArrayList<>();

    /**
     * Starts at the submit-form state and is replaced from the intent, and then by each polled
     * state that differs.
     */
    private OrderStateEnum orderCurrentStatus = OrderStateEnum.CONFIRM_COMMIT;

    private String lineFirstStationName;
    private String lineLastStationName;
    OptionsPickerView<MbsPickerEntity> passengerNumPicker;
    OptionsPickerView<MbsPickerEntity> scheduleSeqPicker;
    /**
     * Moving bus overlays keyed by bus code, so a later position update for the same bus moves the
     * existing marker instead of adding another.
     */
    Map<String, MovingPointOverlay> movePointMarkers = new HashMap<>();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH:mm");
    /**
     * Formats the bus distance in kilometres with at most two decimals, e.g. 1234 m times 0.001
     * gives 1.234, shown as 1.23.
     */
    DecimalFormat format = new DecimalFormat("##.##");
    /**
     * Holds the station name markers added by setStation; nothing in this class removes them from
     * the list.
     */
    List<Marker> markerList = new ArrayList<>();
    /**
     * Passenger count, or vehicle count for group orders; it starts from the intent (default 1)
     * and changes with the picker or the loaded order.
     */
    private int num;
    /**
     * True when the launch intent carries an order ID, meaning an existing order is reopened
     * instead of a new one being filled in.
     */
    private boolean isFromOrder = false;
    private MbsOrderInfoVo mbsOrderInfoVo;
    private MbsDialogUtils transferBusDialog;
    /**
     * Built on the first showCancelDialog call and reused afterwards; onOrderFail dismisses it if
     * it exists.
     */
    private MbsDialogUtils cancelDialogInstances = null;
    /**
     * Last fee result; the price detail dialog opens only after this has been set.
     */
    private MbsOrderFeeVo orderFeeVo = null;

    private LatLonPoint fromPoint;
    private LatLonPoint toPoint;

    /**
     * Lets a finished drive route search draw at most one polyline until something sets it back to
     * true.
     */
    private boolean isShowPolyline = true;
    private Polyline polyLine;

    private Marker startStationNameMarker;
    private Marker endStationNameMarker;
    private Marker currentBusDistanceMarker;
    /**
     * This is in seconds: MBSBOOKDEADLINELIMIT is 259200, which is three days. initViews replaces it
     * when AppInitParamVo exists in the local database.
     */
    private long mbsBookDeadlineLimit = SystemConstant.MBSBOOKDEADLINELIMIT; // 默认值，数据库中有mbsBookDeadlineLimit时以其为准

    @BindView(R.id.tv_toolbar_right)
    public TextView tvToolbarRight;

    @BindView(R.id.rel_micro_bus_service_protocol)
    public RelativeLayout relServiceProtocol;

    @BindView(R.id.tv_time)
    public TextView tvScheduleTime;

    @BindView(R.id.rel_time)
    public RelativeLayout relTime;

    @BindView(R.id.tv_passenger_num)
    public TextView tvPassengerNum;

    @BindView(R.id.iv_time)
    public ImageView ivTime;

    @BindView(R.id.tv_money_unit)
    public TextView tvMoneyUnit;

    @BindView(R.id.tv_money)
    public TextView tvMoney;

    @BindView(R.id.iv_passenger_num)
    public ImageView ivPassengerNum;

    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;

    @BindView(R.id.lin_micro_bus_order)
    public LinearLayout linPlateNoSeat;

    @BindView(R.id.iv_is_stand)
    public ImageView ivIsStand;

    @BindView(R.id.lin_money_content)
    public LinearLayout linMoneyContent;

    @BindView(R.id.tv_start_station)
    public TextView tvStartStation;

    @BindView(R.id.tv_end_station)
    public TextView tvEndStation;

    @BindView(R.id.btn_save)
    public Button btnSave;

    @BindView(R.id.mbw)
    public MbsBreathNewWidget mbsBreathWidget;

    @BindView(R.id.btn_show_qr_code)
    public ImageView btnShowQrCode;

    @BindView(R.id.flow_layout)
    public FlowLayout flowLayout;

    @BindView(R.id.lin_is_stand)
    public LinearLayout linIsStand;

    @BindView(R.id.iv_notice)
    public ImageView ivNotice;

    @BindView(R.id.tv_notice)
    public TextView tvNotice;

    @BindView(R.id.lin_time_passenger_stand)
    public LinearLayout linTimePassengerStand;

    @BindView(R.id.el_coupon_show)
    public ExpandableLayout elCouponShow;

    @BindView(R.id.tv_present_coupon_num)
    public AlwaysMarqueeTextView tvPresentCouponNum;

    @BindView(R.id.rel_bus_direction)
    public RelativeLayout relBusDirection;

    @BindView(R.id.tv_schedule_buses)
    public TextView tvScheduleBuses;

    @BindView(R.id.rel_bus_time_start_station)
    public RelativeLayout relBusTimeStartStation;

    @BindView(R.id.rel_mbs_schedule_bus_notice)
    public RelativeLayout relScheduleBusNotice;

    @BindView(R.id.rel_passenger_num_is_stand)
    public RelativeLayout relPassengerNumIsStand;

    @BindView(R.id.tv_bus_time_start_station)
    public TextView tvBusTimeStartStation;

    @BindView(R.id.lin_right)
    public LinearLayout lin_right;

    @BindView(R.id.tv_mbs_title_no)
    public TextView tvTitleNo;

    @BindView(R.id.tv_mbs_title_bus_no)
    public TextView tvTitleBusNo;

    @BindView(R.id.tv_mbs_title_plate_no)
    public TextView tvTitlePlateNo;

    @BindView(R.id.tv_mbs_nav)
    public TextView tvMbsNav;


    private MbsGpsVo startMbsGpsVo;
    private MbsGpsVo endMbsGpsVo;
    /**
     * Waypoint markers created hidden; the camera listener shows them only at zoom 15 or more, and
     * clearMarkerOnMap empties the list.
     */
    ArrayList<Marker> markerStationPositionList = new ArrayList<>();

    @Override
    public IScheduleBusOrderContrast.Presenter presenter() {
        // Creates a new presenter on every call and stores it in the base class field; initViews
        // calls this so that later code can use presenter.
        presenter = new ScheduleBusOrderPresenter(this);
        return presenter;
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_real_time_order);
    }

    @Override
    protected void initViews() {
        // The base setup runs first, so aMap exists before initMyLocation attaches listeners to
        // it.
        super.initViews();
        // Subscribes to the event bus messages handled in mbsBreathWidgetMessage; no unregister
        // call appears in this class.
        EventBus.getDefault().register(this);
        presenter();
        initMyLocation();
        // Builds the passenger picker now, so that initData can later change its title for group
        // orders.
        initPickers();
        mbsScheduleNoticeNum = PreferencesUtils.getInt(activity(), "mbsScheduleNoticeNum", 0);
        relTime.setVisibility(View.GONE);
        // Loads the first stored init-parameter row from the local database; when none exists the
        // default booking deadline stays in use.
        appInitParamVo = DataSupport.findFirst(AppInitParamVo.class);
        if (appInitParamVo != null) {
            mbsBookDeadlineLimit = appInitParamVo.mbsBookDeadlineLimit;
        }
        elCouponShow.setExpanded(false);
        tvStartStation.setTextColor(Color.parseColor("#333333"));
        tvEndStation.setTextColor(Color.parseColor("#333333"));
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbar("定时拼巴", R.drawable.btn_back, "取消订单");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Which cancel prompt appears depends on the current order state; in any other
                // state the right toolbar button does nothing.
                switch (orderCurrentStatus) {
                    case WAITING://拼车中
                        showCancelDialog(getString(R.string.dialog_micro_bus_order_status_search_bus), OrderStateDialogEnum.ORDER_WAITING_CANCEL);
                        break;
                    case SUCCEED://待出发
                        // Cancelling is refused when less than one second remains before the
                        // order's cancel deadline (server time in ms), e.g. a deadline 500 ms
                        // ahead already shows the toast.
                        if (mbsOrderInfoVo != null && (mbsOrderInfoVo.cancelableTime - SigningUtils.getRealServiceTs()) < 1000L) {
                            toast("已超过可取消时间，如有疑问请联系客服");
                        } else {
                            showCancelDialog(getString(R.string.dialog_mbs_order_status_on_one_way_cancel), OrderStateDialogEnum.WAITING_ORDER_CANCEL);
                        }
                        break;
                    case ON_ONES_WAY:
                        if (mbsOrderInfoVo != null && (mbsOrderInfoVo.cancelableTime - SigningUtils.getRealServiceTs()) < 1000L) {
                            toast("已超过可取消时间，如有疑问请联系客服");
                        } else {
                            showCancelDialog(getString(R.string.dialog_mbs_order_status_on_one_way_cancel), OrderStateDialogEnum.ORDER_BUS_COMING_CANCEL);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        ivIsStand.setSelected(isAcceptStand);

        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // cannot send two orders.
        RxView.clicks(btnSave)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(r -> {
                            // The button is disabled before the request goes out;
                            // onCommitBtnEnable or a later state change turns it back on.
                            btnSave.setEnabled(false);
                            if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
                                loading();
                                // A real-time order sends the current server time as its departure
                                // time, while a booked order sends the time from the intent.
                                presenter.saveRealTimeBusOrder(startId, endId, SigningUtils.getRealServiceTs() + "", String.valueOf(num), String.valueOf(isAcceptStand), String.valueOf(lineId), String.valueOf(MbsCallTypeEnum.REAL_TIME.type()));
                            } else if (currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {

                                loading();
                                presenter.saveRealTimeBusOrder(startId, endId, departureTime, String.valueOf(num), String.valueOf(isAcceptStand), String.valueOf(lineId), String.valueOf(MbsCallTypeEnum.REAL_TIME_BOOK.type()));
                            } else if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                                // A schedule order needs a chosen service; setBookableList or the
                                // schedule picker fills this value.
                                if (StringUtils.isEmpty(scheduleSeqNo)) {
                                    toast("没有可预约班次");
                                    return;
                                }
                                loading();
                                // A schedule order also sends the first and last station names of
                                // the chosen service's line.
                                presenter.bookBuses(startId, endId, departureTime, String.valueOf(num), String.valueOf(isAcceptStand), scheduleSeqNo,
                                        String.valueOf(lineId), lineFirstStationName, lineLastStationName);
                            } else if (currentBizType == MbsBizTypeEnum.GROUP) {
                                //团体约车

                                loading();
                                presenter.groupCall(startId, endId, departureTime, String.valueOf(num), String.valueOf(lineId));
                            }
                        }
                        , e -> {
                        }
                );
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the zone and line IDs and to 1 for the passenger
        // count.
        zoneId = intent.getIntExtra("zoneId", 0);
        startId = intent.getStringExtra("startId");
        endId = intent.getStringExtra("endId");
        departureTime = intent.getStringExtra("departureTime");
        lineId = intent.getIntExtra("lineId", 0);
        currentBizType = (MbsBizTypeEnum) intent.getSerializableExtra("businessType");
        // Maps the int status from the intent to the enum; a new order with no status starts in
        // the submit-form state.
        orderCurrentStatus = OrderStateEnum.fromStatus(intent.getIntExtra("orderStatus", OrderStateEnum.CONFIRM_COMMIT.state()));
        orderId = intent.getStringExtra("orderId");
        num = intent.getIntExtra("passengerNum", 1);
        if (!TextUtils.isEmpty(orderId)) {
            isFromOrder = true;
        }
        // New orders load their data from scratch: schedule orders ask for bookable services, the
        // other types ask for the fee. Reopened orders load the order itself instead.
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            if (!isFromOrder) {
                presenter.getBookableList(startId, endId, departureTime, String.valueOf(num));
            }
            // departureTime must hold a numeric timestamp for every type except real-time, or
            // Long.parseLong throws here.
            setText(tvScheduleTime, TimeUtils.getTime(Long.parseLong(departureTime), simpleDateFormat));
        } else if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
            if (!isFromOrder) {
                queryFee();
            }
            setText(tvScheduleTime, "现在");
            tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
            tvScheduleTime.setEnabled(false);
        } else if (currentBizType == MbsBizTypeEnum.REAL_TIME_BOOK) {
            if (!isFromOrder) {
                queryFee();
            }
            setText(tvScheduleTime, TimeUtils.getTime(Long.parseLong(departureTime), simpleDateFormat));
        } else if (currentBizType == MbsBizTypeEnum.GROUP) {
            tvTitleBusNo.setText("编号");
            tvTitlePlateNo.setText("车牌号");
            if (!isFromOrder) {
                queryFee();
            }
            //团体约车
            setText(tvScheduleTime, TimeUtils.getTime(Long.parseLong(departureTime), simpleDateFormat));
        }
        if (isFromOrder) {
            presenter.getOrderInfoById(orderId);
        }
        // Reopened orders past the waiting state load station details by station ID, while new or
        // waiting orders look the IDs up as places; both paths end in setStartStationInfo and
        // setEndStationInfo.
        if (isFromOrder && orderCurrentStatus != OrderStateEnum.WAITING) {
            presenter.getStartStationInfoById(startId);
            presenter.getEndStationInfoById(endId);
        } else {
            presenter.getStartPlaceInfoById(startId);
            presenter.getEndPlaceInfoById(endId);
        }
        //初始按钮状态
        changeStatus(orderCurrentStatus);

        if (currentBizType == MbsBizTypeEnum.GROUP) {
            //团体约车
            tvPassengerNum.setText(num + "辆" + "(" + (num * 13) + "座)");
            passengerNumPicker.setTitleText("请选择车数");
        } else {
            tvPassengerNum.setText(String.valueOf(num) + "人");

        }
    }


    private void initMyLocation() {
        location = LocationInstance.getInstance(this);
        location.startLocation();
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        // The same scale-in animation, growing from zero to full size over 500 ms, is shared by
        // every start and end station marker added later.
        scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f);
        scaleAnimation.setDuration(500);
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    // A failed search, or one with no paths, leaves the map unchanged.
                    if (result == null || errorCode != AMapException.CODE_AMAP_SUCCESS
                            || result.getPaths() == null || result.getPaths().isEmpty()) {
                        return;
                    }
                    // Only the first suggested path is drawn; the points of all its steps are
                    // joined into one list in step order.
                    final DrivePath drivePath = result.getPaths().get(0);
                    List<DriveStep> steps = drivePath.getSteps();
                    List<LatLng> list = new ArrayList<>();
                    for (DriveStep step : steps) {
                        for (LatLonPoint item : step.getPolyline()) {
                            list.add(new LatLng(item.getLatitude(), item.getLongitude()));
                        }
                    }
                    // The flag lets one result draw the line: the camera is fitted to the route,
                    // any earlier line is removed, and a dashed blue line is added at z-index 6.
                    if (isShowPolyline) {
                        zoomToSpan(list);
                        if (polyLine != null) {
                            polyLine.remove();
                            polyLine = null;
                        }
                        polyLine = aMap.addPolyline(new PolylineOptions().
                                addAll(list).geodesic(true).zIndex(6).setDottedLine(true)
                                .color(Color.parseColor("#2764FB")));
                        isShowPolyline = false;
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int errorCode) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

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
                //获取当前地图级别
                float zoom = cameraPosition.zoom;
                for (Marker marker : markerStationPositionList) {
                    // Waypoint markers are shown only at zoom level 15 or higher, so they do not
                    // crowd the map when zoomed out.
                    if (cameraPosition.zoom < 15) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }


    private void initPickers() {
        if (passengerNumPicker == null) {
            //乘坐人数
            //乘客数
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Picker options are 0-based and rows start at 1, so option 0 means one
                    // passenger or vehicle.
                    int pos = options1 + 1;
                    if (currentBizType == MbsBizTypeEnum.GROUP) {
                        tvPassengerNum.setText(pos + "辆" + "(" + (pos * 13) + "座)");
                    } else {
                        tvPassengerNum.setText(String.valueOf(pos) + "人");
                    }
                    //计算金额
                    num = pos;
                    // Every change of count asks for a new fee quote through the presenter.
                    queryFee();
                }
            });
            builder.setTitleText("选择乘坐人数").setCancelText("取消").setSubmitText("确定");
            passengerNumPicker = builder.build();

            List<MbsPickerEntity> list = new ArrayList<>();
            // One row per count from 1 to MBS_MAX_PASSENGER_NUM; the timestamp field holds the
            // count itself here.
            for (int i = 0; i < SystemConstant.MBS_MAX_PASSENGER_NUM; i++) {
                MbsPickerEntity entity = new MbsPickerEntity();
                entity.timestamp = i + 1;
                entity.text = String.valueOf(entity.timestamp);
                list.add(entity);
            }
            passengerNumPicker.setPicker(list);
        }

    }

    /**
     * Shows the loading state before asking the presenter for the fee of the current zone,
     * business type and count; currentBizType must be set by then.
     */
    private void queryFee() {
        loading();
        presenter.queryFeeByZone(zoneId, currentBizType.type(), num);
    }


    /**
     * 初始化路线数据
     */
    @Override
    public void initPolylineData(List<MbsGpsVo> gpsVoList, boolean isOrder) {
        // An order-driven update allows the next route result to draw again.
        if (isOrder) {
            isShowPolyline = true;
        }
        List<LatLonPoint> passPoint = new ArrayList<>();
        if (gpsVoList != null && gpsVoList.size() >= 2) {
            // Waypoint markers are added only while the list is empty, so repeated updates do not
            // stack them; clearMarkerOnMap empties the list to allow a redraw.
            if (markerStationPositionList == null || markerStationPositionList.size() < 1) {
                //途经站点标记
                for (int i = 1; i < gpsVoList.size() - 1; i++) {
                    MbsGpsVo gpsVo = gpsVoList.get(i);
                    setPassStationMarker(new LatLng(gpsVo.amapLat, gpsVo.amapLng));
                }
            }
            //途经点
            for (int i = 1; i < gpsVoList.size() - 1; i++) {
                MbsGpsVo gpsVo = gpsVoList.get(i);
                passPoint.add(new LatLonPoint(gpsVo.amapLat, gpsVo.amapLng));
            }
        }
        // fromPoint and toPoint come from initStartEndStation; the query is sent in mode 2 with
        // the inner points as waypoints.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        // 根据起终点和途经点规划驾车路径
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, passPoint, null, null);
        if (routeSearch != null) {
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    @Override
    public void showVoucherInfo(int ticketSize, String ticketName, boolean isCouponUsable) {
        // The coupon banner expands only when coupons can be used and at least one ticket is
        // given; otherwise it collapses with animation.
        if (isCouponUsable && ticketSize != 0) {
            tvPresentCouponNum.setText("本次约车获赠" + ticketSize + "张" + ticketName);
            elCouponShow.setExpanded(true, true);
        } else {
            elCouponShow.setExpanded(false, true);
        }
    }

    private void setPassStationMarker(LatLng latLng) {
        // Waypoint markers are centred on their point and start hidden until the camera zoom
        // reaches 15.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng)
                .draggable(true)
                .zIndex(2)
                .visible(false)//加载地图时不显示
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.ic_station_position_on_map)));
        //在Amap添加标记
        markerStationPositionList.add(aMap.addMarker(markerOption));
    }


    @OnClick({R.id.btn_save, R.id.btn_show_qr_code, R.id.tv_time, R.id.tv_passenger_num, R.id.rel_bus_direction,
            R.id.lin_is_stand, R.id.lin_money, R.id.tv_mbs_nav, R.id.tv_view_coupon, R.id.tv_bus_time_start_station})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_passenger_num:
                passengerNumPicker.show();
                break;
            case R.id.tv_view_coupon:
                startActivity(new Intent(activity(), VoucherPackageActivity.class));
                break;
            case R.id.lin_is_stand:
                // Toggles whether the rider accepts standing; the image's selected state mirrors
                // the flag that the submit call sends.
                if (isAcceptStand) {
                    ivIsStand.setSelected(false);
                    isAcceptStand = false;
                } else {
                    ivIsStand.setSelected(true);
                    isAcceptStand = true;
                }
                break;
            case R.id.tv_bus_time_start_station:
                // The schedule picker opens only for schedule orders, and only after
                // setBookableList has built it.
                if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
                    if (scheduleSeqPicker != null)
                        scheduleSeqPicker.show();
                }
                break;
            case R.id.lin_money:
                if (orderFeeVo != null) {
                    BusDialogUtils.mbsPaymentDetailDialog(this, orderFeeVo, currentBizType);
                }
                break;
            case R.id.btn_show_qr_code:
                startActivity(new Intent(this, MbsQrCodeActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                break;
            case R.id.tv_mbs_nav:
                // Navigation needs the start station, which setStartStationInfo sets; until then
                // the click only logs.
                if (mStartStationInfo == null) {
                    Log.e(TAG, "起始站点信息为空");
                    return;
                }
                BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) activity(), new BusDialogUtils.OnMapAppSelectedListener<MbsStationInfo>() {
                    @Override
                    public void onAmapSelect(MbsStationInfo object) {
                        MapUtils.callAMapNavigation(activity(), location.getLatitude(), location.getLongitude(), object.amapLat, object.amapLng, object.address);
                    }

                    @Override
                    public void onBaiduMapSelect(MbsStationInfo object) {
                        // The station and device coordinates are converted from GCJ-02 to BD-09
                        // before going to that map app, while the other two apps receive them
                        // unchanged.
                        double[] myLocationBd09 = MapUtils.gcj02_To_Bd09(location.getLatitude(), location.getLongitude());
                        double[] stationBd09 = MapUtils.gcj02_To_Bd09(object.amapLat, object.amapLng);
                        MapUtils.callBaiduMapWalkNavigation(activity(), myLocationBd09[0], myLocationBd09[1], stationBd09[0], stationBd09[1], object.address);
                    }

                    @Override
                    public void onTencentMapSelect(MbsStationInfo object) {
                        MapUtils.callTencentWalkMapNavigation(activity(), location.getLatitude(), location.getLongitude(), object.amapLat, object.amapLng, object.address);
                    }

                    @Override
                    public void noAvailableMapApp(String msg) {
                        toast(msg);
                    }
                }, mStartStationInfo);
                break;
        }
    }

    @Override
    public void setStartStationInfo(MbsStationInfo mStartStation) {
        // A null station is logged and ignored, so the route waits until a real station arrives.
        if (mStartStation == null) {
            Log.e(TAG, "startStationInfo on a null");
            return;
        }
        mStartStationInfo = mStartStation;
        setText(tvStartStation, mStartStation.stationName);
        setStation(mStartStation, 1);
        // Only the coordinates are kept; initStartEndStation uses them once both ends are known.
        startMbsGpsVo = new MbsGpsVo();
        startMbsGpsVo.amapLat = mStartStation.amapLat;
        startMbsGpsVo.amapLng = mStartStation.amapLng;
        initStartEndStation();
    }

    @Override
    public void setEndStationInfo(MbsStationInfo mEndStation) {
        if (mEndStation == null) {
            Log.e(TAG, "endStationInfo on a null");
            return;
        }
        setText(tvEndStation, mEndStation.stationName);
        setStation(mEndStation, 2);
        endMbsGpsVo = new MbsGpsVo();
        endMbsGpsVo.amapLat = mEndStation.amapLat;
        endMbsGpsVo.amapLng = mEndStation.amapLng;
        initStartEndStation();
    }

    private void initStartEndStation() {
        // Both station setters call this, and it acts only after both ends have arrived, whichever
        // comes first.
        if (startMbsGpsVo != null && endMbsGpsVo != null) {
            List<MbsGpsVo> mbsGpsVoList = new ArrayList<>();
            mbsGpsVoList.add(startMbsGpsVo);
            mbsGpsVoList.add(endMbsGpsVo);
            // Centres the camera on the start station at zoom 13 before any route is drawn.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startMbsGpsVo.amapLat, startMbsGpsVo.amapLng),
                    13, 0, 0));
            aMap.animateCamera(cameraUpdate);
            fromPoint = new LatLonPoint(startMbsGpsVo.amapLat, startMbsGpsVo.amapLng);
            toPoint = new LatLonPoint(endMbsGpsVo.amapLat, endMbsGpsVo.amapLng);
            // The planned route is drawn only before a bus is assigned, that is while the order is
            // being filled in or waiting.
            if (orderCurrentStatus == OrderStateEnum.CONFIRM_COMMIT
                    || orderCurrentStatus == OrderStateEnum.WAITING) {
                //地图站点的经纬度
                List<LatLonPoint> passedByPoints = new ArrayList<>();
                // The list holds just the two ends, so this loop adds no waypoints and the query
                // runs from start to end.
                for (int i = 1; i < mbsGpsVoList.size() - 1; i++) {
                    MbsGpsVo lineVo = mbsGpsVoList.get(i);
                    passedByPoints.add(new LatLonPoint(lineVo.amapLat, lineVo.amapLng));
                }
                isShowPolyline = true;
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
                // 根据起终点和途经点规划驾车路径
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, passedByPoints, null, null);
                if (routeSearch != null) {
                    routeSearch.calculateDriveRouteAsyn(query);
                }
            }
        }
    }


    @Override
    public void setBookableList(List<MbsScheduleInfo> bookableList) {
        mbsScheduleInfo = bookableList;
        // An empty or null list hides the schedule rows and disables submitting, since there is no
        // service to book.
        if (bookableList == null || bookableList.size() < 1) {
            btnSave.setEnabled(false);
            relBusDirection.setVisibility(View.GONE);
            relBusTimeStartStation.setVisibility(View.GONE);
            return;
        }
        // The first service is chosen by default; the picker can switch to another later.
        MbsScheduleInfo mbsScheduleInfo = bookableList.get(0);
        if (mbsScheduleInfo != null) {
            // Shows serviceNo without its first five characters, so serviceNo must be at least
            // five long.
            setText(tvScheduleTime, mbsScheduleInfo.serviceNo.substring(5));
            setText(tvScheduleBuses, mbsScheduleInfo.startName + "⇀" + mbsScheduleInfo.endName);
            lineFirstStationName = mbsScheduleInfo.startName;
            lineLastStationName = mbsScheduleInfo.endName;
            setText(tvBusTimeStartStation, TimeUtils.getTime(mbsScheduleInfo.serviceTime, new SimpleDateFormat("MM-dd HH:mm")) + " 始发:" + mbsScheduleInfo.startName);
            relBusDirection.setVisibility(View.VISIBLE);
            relBusTimeStartStation.setVisibility(View.VISIBLE);
            // The banner is shown while the stored count is 3 or less, which makes four showings
            // (counts 0 to 3); each showing adds one.
            if (mbsScheduleNoticeNum <= 3) {
                relScheduleBusNotice.setVisibility(View.VISIBLE);
                PreferencesUtils.putInt(activity(), "mbsScheduleNoticeNum", mbsScheduleNoticeNum + 1);
                // Hides the banner after three seconds on the main thread, unless the activity is
                // finishing by then.
                Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (!activity().isFinishing()) {
                                    if (relScheduleBusNotice != null) {
                                        relScheduleBusNotice.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
            }
            scheduleSeqNo = String.valueOf(mbsScheduleInfo.serviceID);
            lineId = mbsScheduleInfo.lineId;
            // Re-quotes the fee for the chosen service's line, then builds the picker once from
            // the same list.
            queryFee();
            initScheduleSeqPicker();
        }
    }


    @Override
    public void setMbsOrderInfoVo(MbsOrderInfoVo order) {
        mbsOrderInfoVo = order;
        // Replaces the intent's order ID and count with the server values, which later cancel
        // calls and notices use.
        orderId = mbsOrderInfoVo.orderId;
        num = mbsOrderInfoVo.personNum;
        amountPayable = mbsOrderInfoVo.amountPayable;
        if (mbsOrderInfoVo.ticketList != null && mbsOrderInfoVo.ticketList.size() > 0) {
            ticketList.clear();
            ticketList.addAll(mbsOrderInfoVo.ticketList);
        }

        // A reopened schedule order shows its line ends and start time from the order itself,
        // because no bookable list was loaded.
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            relBusDirection.setVisibility(View.VISIBLE);
            relBusTimeStartStation.setVisibility(View.VISIBLE);
            setText(tvScheduleBuses, mbsOrderInfoVo.lineFirstStationName + "⇀" + mbsOrderInfoVo.lineLastStationName);
            setText(tvBusTimeStartStation, TimeUtils.getTime(mbsOrderInfoVo.startDatetime, new SimpleDateFormat("MM-dd HH:mm")) + " 始发:" + mbsOrderInfoVo.lineFirstStationName);
        }


        setCommitBtnContent(mbsOrderInfoVo.amountPayable);
        // The price and the trip time header come from the order's amount payable and planned
        // start time.
        showStartOrEndArriveTime(OrderStateEnum.fromStatus(mbsOrderInfoVo.status), mbsOrderInfoVo.planStartTime);
    }

    @Override
    public void setMbsOrderStatusInfoVo(MbsOrderInfoVo orderStatusInfo) {
        mbsOrderInfoVo = orderStatusInfo;
        orderId = mbsOrderInfoVo.orderId;
        num = mbsOrderInfoVo.personNum;
        amountPayable = mbsOrderInfoVo.amountPayable;
        setCommitBtnContent(mbsOrderInfoVo.amountPayable);
        showStartOrEndArriveTime(OrderStateEnum.fromStatus(mbsOrderInfoVo.status), mbsOrderInfoVo.planStartTime);
    }

    @Override
    public void createOrderInterval() {
        if (interval == null) {
            // Polls the order state every five seconds, with the first poll after five seconds;
            // mbsOrderInfoVo must be set before the first tick.
            interval = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            presenter.getOrderState(mbsOrderInfoVo.orderId);
                        }
                    });

        }
    }

    @Override
    public void showDialog(String msg, final OrderStateDialogEnum status) {
        String btnTitle = "";
        String btnTitleCancel = "";
        // Chooses the labels of the two buttons; states not listed get a single acknowledgement
        // label and an empty cancel label.
        switch (status) {
            case INSUFFICIENT_BALANCE:
                btnTitle = "充值";
                btnTitleCancel = "取消";
                break;
            case WAITING_ORDER_CANCEL:
                btnTitle = "确定";
                btnTitleCancel = "关闭";
                break;
            case ORDER_CANCEL_CHANGE://改派
                btnTitle = "确认乘坐";
                btnTitleCancel = "取消订单";
                break;
            case ORDER_BUS_COMING_CANCEL://待出发
            case ORDER_WAITING_CANCEL:
                btnTitle = "确认取消";
                btnTitleCancel = "关闭";
                break;
            default:
                btnTitle = "知道了";
                break;
        }

        BusDialogUtils.createMicroBusOrderDialog(this, "", msg, btnTitle, btnTitleCancel,
                new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object object) {
                        // Only the three cancel states send a cancel request on confirm; for every
                        // other state the confirm button just closes the dialog.
                        switch (status) {
                            case WAITING_ORDER_CANCEL:
                            case ORDER_WAITING_CANCEL:
                            case ORDER_BUS_COMING_CANCEL://待出发
                                presenter.cancelOrder(mbsOrderInfoVo.orderId);
                                break;
                            default:
                                break;
                        }
                    }
                }, new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object object) {
                    }
                });
    }

    private void initScheduleSeqPicker() {
        if (scheduleSeqPicker == null) {
            //乘坐班次
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Options are 0-based and the rows were built from mbsScheduleInfo in the same
                    // order, so the index picks the matching service.
                    int pos = options1;
                    MbsScheduleInfo mbsScheduleInfo = CompanyBusOrderActivity.this.mbsScheduleInfo.get(pos);
                    tvScheduleTime.setText(mbsScheduleInfo.serviceNo.substring(5));
                    scheduleSeqNo = String.valueOf(mbsScheduleInfo.serviceID);
                    lineId = mbsScheduleInfo.lineId;
                    setText(tvScheduleBuses, mbsScheduleInfo.startName + "⇀" + mbsScheduleInfo.endName);
                    lineFirstStationName = mbsScheduleInfo.startName;
                    lineLastStationName = mbsScheduleInfo.endName;
                    setText(tvBusTimeStartStation, TimeUtils.getTime(mbsScheduleInfo.serviceTime, new SimpleDateFormat("MM-dd HH:mm")) + " 始发:" + mbsScheduleInfo.startName);
                    // Choosing a service enables submitting again, after an empty result or an
                    // earlier click disabled it.
                    btnSave.setEnabled(true);
                }
            });
            builder.setTitleText("选择乘坐班次").setCancelText("取消").setSubmitText("确定");
            scheduleSeqPicker = builder.build();
            List<MbsPickerEntity> list = new ArrayList<>();
            for (int i = 0, size = mbsScheduleInfo.size(); i < size; i++) {
                MbsPickerEntity entity = new MbsPickerEntity();
                MbsScheduleInfo mbsScheduleInfo = this.mbsScheduleInfo.get(i);
                // Each row keeps the service time and shows its service ID and number.
                entity.timestamp = mbsScheduleInfo.serviceTime;
                entity.text = "班次" + mbsScheduleInfo.serviceID + " " + mbsScheduleInfo.serviceNo;
                list.add(entity);
            }
            scheduleSeqPicker.setPicker(list);
        }
    }


    @Override
    public void updateScheduleBusOrderStatus(int orderState) {
        // Only a real change redraws the layout; changeStatus runs first and sees the old
        // orderCurrentStatus, which is then replaced.
        if (OrderStateEnum.fromStatus(orderState) != orderCurrentStatus) {
            changeStatus(OrderStateEnum.fromStatus(orderState));
            orderCurrentStatus = OrderStateEnum.fromStatus(orderState);
        }
    }


    @Override
    public void showBus(final String busCode, ArrayList<LatLng> listPoint) {

        // Reuses the overlay for a known bus; a new bus gets a flat marker, centred at its first
        // point, carrying its code above all other markers.
        MovingPointOverlay smoothMarker = movePointMarkers.get(busCode);
        if (smoothMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(listPoint.get(0)).setFlat(true).anchor(0.5f, 0.5f).zIndex(15f)
                    .icon(BitmapDescriptorFactory.fromView(getBusCodeView(busCode)));
            Marker marker = aMap.addMarker(markerOptions);
            // Calling getInfoWindow directly records this marker as currentBusDistanceMarker,
            // because its snippet is null.
            getInfoWindow(marker);
            smoothMarker = new MovingPointOverlay(aMap, marker);
        }

        //按顺序切割出滑行部分
        LatLng startPoint = listPoint.get(0);
        // Finds the index of the list point nearest to the first point, puts the first point there
        // and keeps the tail from that index as the path to animate.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(listPoint, startPoint);
        listPoint.set(pair.first, startPoint);
        List<LatLng> subList = listPoint.subList(pair.first, listPoint.size());
        // The straight-line distance in metres from the bus to the start station; startMbsGpsVo
        // must already be set. For example 2500 m shows as 2.5 km in the title.
        float distance = AMapUtils.calculateLineDistance(new LatLng(startPoint.latitude, startPoint.longitude),
                new LatLng(startMbsGpsVo.amapLat, startMbsGpsVo.amapLng));
        Marker marker = (Marker) smoothMarker.getObject();
        marker.setTitle("距上车点约" + format.format(0.001 * distance) + "KM");
        // The distance bubble is shown only while a bus is assigned and the rider has not boarded.
        if (orderCurrentStatus == OrderStateEnum.ON_ONES_WAY || orderCurrentStatus == OrderStateEnum.SUCCEED) {
            marker.showInfoWindow();
        }
        smoothMarker.setPoints(subList);
        // Every update animates the bus along its path for three seconds.
        smoothMarker.setTotalDuration(3);
        smoothMarker.startSmoothMove();
        //储存当前移动车辆
        movePointMarkers.put(busCode, smoothMarker);
    }

    @Override
    public void setCommitBtnContent(int money) {
        linMoneyContent.setVisibility(View.VISIBLE);
        // The amount is shown in the unit that MoneyUtils formats from the int value.
        tvMoney.setText(MoneyUtils.getMoneyStringRoundingMode(money));
    }

    @Override
    public void setCancelBtn(boolean enabled) {
        if (enabled) {
            tvToolbarRight.setTextColor(Color.parseColor("#3593ed"));
        } else {
            tvToolbarRight.setTextColor(Color.parseColor("#afafaf"));
        }
    }

    @Override
    public void showBreathAnim(MbsOrderInfoVo mbsOrderInfoVo) {
        if (mbsBreathWidget != null && !mbsBreathWidget.isAnimStart()) {
            // A zero creation time from the server falls back to the current server time for the
            // animation.
            if (mbsOrderInfoVo.createDt != 0) {
                //使用后台返回时间
                mbsBreathWidget.setCreateTime(mbsOrderInfoVo.createDt);
            } else {
                //使用本地时间
                mbsBreathWidget.setCreateTime(SigningUtils.getRealServiceTs());
            }
            mbsBreathWidget.startAnimation();
            // Elapsed wait in ms, or 0 when the server gave no creation time. Past five minutes on
            // a reopened order a cancel prompt offers whole minutes, e.g. 420000 ms gives 7.
            long time = mbsOrderInfoVo.createDt != 0 ? SigningUtils.getRealServiceTs() - mbsOrderInfoVo.createDt : 0;
            if (isFromOrder && time > 300000) {
                showCancelDialog(getString(R.string.str_mbs_cancel_notice, String.valueOf(time / 60000)), OrderStateDialogEnum.ORDER_WAITING_CANCEL);
            }
        }
    }

    @Override
    public void hideBreathAnim() {
        if (mbsBreathWidget != null && mbsBreathWidget.isAnimStart()) {
            mbsBreathWidget.stopAnim();
        }
    }

    @Override
    public void setFeeInfo(MbsOrderFeeVo feeVo) {
        // The discount is the list price minus the amount payable, e.g. 1500 and 1200 give 300,
        // which shows the coupon line; 0 or less hides it.
        int amontCoupon = feeVo.amount - feeVo.amountPayable;
        if (amontCoupon > 0) {
            tvCoupon.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        String str = "已优惠" + "<font color='#f16063' size='28'>" + MoneyUtils.getMoneyRoundingModeString(amontCoupon) + "</font>";
        tvCoupon.setText(Html.fromHtml(str));
        orderFeeVo = feeVo;
    }

    @Override
    public void onOrderFail(Throwable throwable) {
        // Stops polling first, so the failed order is not polled again.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
            interval = null;
        }
        hideBreathAnim();
        showDialog(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), OrderStateDialogEnum.FAIL);
        // Station IDs are used only for a reopened order whose start and end station IDs are both
        // non-zero; otherwise both ends are looked up as places.
        if (isFromOrder && mbsOrderInfoVo != null && mbsOrderInfoVo.startStationId != 0 && mbsOrderInfoVo.endStationId != 0) {
            presenter.getStartStationInfoById(startId);
            presenter.getEndStationInfoById(endId);
        } else {
            presenter.getStartPlaceInfoById(startId);
            presenter.getEndPlaceInfoById(endId);
        }

        // Puts the form back into the submittable FAIL layout, which also sets orderCurrentStatus
        // to FAIL.
        changeStatus(OrderStateEnum.FAIL);
        if (cancelDialogInstances != null) {

            cancelDialogInstances.dismissDialog();
        }
    }


    @Override
    public void onCancel(MbsOrderInfoVo orderInfo) {
        // Polling stops before the result screen opens and this one closes.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
            interval = null;
        }
        //取消订单
        hideBreathAnim();
        Intent intent = new Intent(activity(), OrderSuccessActivity.class);
        intent.putExtra("MbsOrderInfoVo", orderInfo);
        startActivity(intent);
        finish();
    }


    @Override
    public void onServerCancel() {
        // A cancel from the server goes to the same result screen, using the last order this
        // screen loaded.
        onCancel(mbsOrderInfoVo);
    }

    @Override
    public void onCommitBtnEnable(boolean enable) {
        // The button is changed only when a presenter exists.
        if (presenter != null)
            btnSave.setEnabled(enable);
    }

    @Override
    public void clearMarkerOnMap() {
        // This removes every marker and polyline, including station markers. The bus overlays and
        // waypoint markers are forgotten too, so they are created again on the next update.
        aMap.clear();
        movePointMarkers.clear();
        markerStationPositionList.clear();
    }


    @Override
    public void setLineInfoById(MbsLineInfo lineInfo) {
        // A null line leaves the current text unchanged.
        if (lineInfo != null) {
            setText(tvScheduleBuses, lineInfo.startStationName + "⇀" + lineInfo.endStationName);
        }
    }

    @Override
    public void showVehiclePlate(String busNo, String plateNo, String seats) {
        // Removes the old chips first, so each call rebuilds the row; any empty bus number, plate
        // or seats value leaves the row empty.
        flowLayout.removeAllViewsInLayout();
        if (flowLayout.getChildCount() > 0 || StringUtils.isEmpty(busNo) || StringUtils.isEmpty(plateNo) || StringUtils.isEmpty(seats)) {
            return;
        }
        int padding = ScreenUtils.dpToPxInt(this, 15);
        if (!TextUtils.isEmpty(seats)) {
            // Seats come as a comma list, e.g. "3,4" splits into two entries.
            String[] strSeats = seats.split(",");
            // A group order with at most one seat entry shows bus number, plate and a grey
            // placeholder for the seat.
            if (currentBizType == MbsBizTypeEnum.GROUP && strSeats.length <= 1) {
                //团体约车
                setVehicleInfo(busNo, 1);//车辆编号
                setVehicleInfo(plateNo, 2);//车牌号
                setVehicleInfo("--", 3);//座位号
            } else if (currentBizType == MbsBizTypeEnum.GROUP && strSeats.length > 1) {

                tvTitleBusNo.setText("数量");
                tvTitlePlateNo.setText("座位");
                tvTitleNo.setVisibility(View.GONE);
                //车辆编号
                setVehicleInfo(busNo + "辆", 1);
                //车辆座位数
                setVehicleInfo(plateNo + "座", 1);
                //按钮
                setVehicleInfo("全部预约车辆", 4);

            } else {
                // Other orders show the bus number, the plate and one chip per seat.
                setVehicleInfo(busNo, 1);
                setVehicleInfo(plateNo, 2);
                for (int i = 0; i < strSeats.length; i++) {
                    setVehicleInfo(strSeats[i], -1);
                }
            }
        }
        flowLayout.setHorizontalSpacing(padding);
        flowLayout.setVerticalSpacing(ScreenUtils.dpToPxInt(this, 6));
    }

    /**
     * chipType picks the chip style: -1 for a seat, 1 for a bus number, 2 for a plate, 3 for the
     * grey placeholder, and 4 for the button to the vehicle list. Any other value gets the seat
     * style.
     */
    private void setVehicleInfo(String info, int chipType) {
        // Each call inflates a fresh chip that the flow layout now owns; the text is converted to
        // a string, so a null shows as "null".
        TextView tvInfo = getLayoutInflater().inflate(R.layout.view_fl_vehicle_info, null).findViewById(R.id.tv_fl_vehicle_info);
        tvInfo.setText("" + info);
        tvInfo.setHeight(ScreenUtils.dpToPxInt(this, 20));
        tvInfo.setGravity(Gravity.CENTER);
        switch (chipType) {
            case -1:     //座位号
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info);
                break;
            case 1://车辆编号
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info_plate);
                tvInfo.setMinWidth(ScreenUtils.dpToPxInt(this, 60));
                break;
            case 2://车牌号
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info_plate);
                tvInfo.setMinWidth(ScreenUtils.dpToPxInt(this, 90));
                break;
            case 3://座位号
                tvInfo.setBackgroundResource(R.drawable.bg_white_color);
                tvInfo.setTextColor(Color.parseColor("#666666"));
                tvInfo.setMinWidth(ScreenUtils.dpToPxInt(this, 60));
                break;
            case 4://全部车辆
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info_group_d);
                tvInfo.setTextColor(Color.parseColor("#ffffff"));
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_right_white), null);
                tvInfo.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(activity(), 6));
                tvInfo.setMinWidth(ScreenUtils.dpToPxInt(this, 100));
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转车辆列表
                        startActivity(new Intent(activity(), MbsCarListActivity.class));
                    }
                });
                break;
            default:
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info);
                break;
        }

        flowLayout.addView(tvInfo);
    }

    protected View getStationPositionView(int startOrEnd) {
        View view = getLayoutInflater().inflate(R.layout.view_map_station_marker, null);
        ImageView iv_type = view.findViewById(R.id.iv_type);
        // 1 picks the start icon and 2 the end icon; any other value keeps the layout's default
        // image.
        switch (startOrEnd) {
            case 1:
                iv_type.setImageResource(R.drawable.ic_start_station_on_map);
                break;
            case 2:
                iv_type.setImageResource(R.drawable.ic_end_station_on_map);
                break;
            default:
                break;
        }
        return view;
    }

    protected View getStationNameView(String stationName) {
        View view = getLayoutInflater().inflate(R.layout.view_map_station_name_marker, null);
        TextView tv_micro_bus_station_name = view.findViewById(R.id.tv_micro_bus_station_name);
        tv_micro_bus_station_name.setText(stationName);
        return view;
    }

    protected View getBusCodeView(String code) {
        View view = getLayoutInflater().inflate(R.layout.view_order_map_bus_model, null);
        TextView tvBusCode = view.findViewById(R.id.tv_bus_code);
        tvBusCode.setText(code);
        return view;
    }


    private void setStation(MbsStationInfo mbsStationInfo, int startOrEnd) {
        // Adds two markers for the station: a pin icon tagged with the start or end label, and a
        // name marker below it.
        LatLng latLng = new LatLng(mbsStationInfo.amapLat, mbsStationInfo.amapLng);
        //---------------在地图上标上标记-----------------------------
        String stationName = mbsStationInfo.stationName;
        String objectTag = "";
        if (startOrEnd == 1) {
            objectTag = "startStation";
        } else {
            objectTag = "endStation";
        }
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchoring the pin at 0.815 of its height puts the tip of the icon on the coordinate.
        markerOptions.position(latLng).setFlat(true).draggable(true).zIndex(3f)
                .anchor(0.5f, 0.815f)
                .icon(BitmapDescriptorFactory.fromView(getStationPositionView(startOrEnd)));
        Marker stationPositionMarker = aMap.addMarker(markerOptions);
        stationPositionMarker.setObject(objectTag);
        stationPositionMarker.setAnimation(scaleAnimation);
        stationPositionMarker.startAnimation();
        // The negative vertical anchor draws the name below the point, so it does not cover the
        // pin.
        MarkerOptions textOptions = new MarkerOptions().position(latLng)
                .draggable(true)
                .snippet(stationName)
                .anchor(0.5f, -0.55f)
                .icon(BitmapDescriptorFactory.fromView(getStationNameView(stationName)));
        // This is a local, so the startStationNameMarker field is not assigned here. The
        // name marker keeps the station info as its object and the name as its snippet, and
        // onMarkerClick relies on both.
        Marker stationNameMarker = aMap.addMarker(textOptions);
        stationNameMarker.setObject(mbsStationInfo);
        stationNameMarker.setVisible(true);
        //站点名称标记放入list
        markerList.add(stationNameMarker);
    }

    /*地图的监听**/
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The alpha follows the zoom minus 15, e.g. zoom 15.5 gives 0.5 and zoom 16 or more gives
        // full opacity.
        startStationNameMarker.setAlpha(cameraPosition.zoom - 15);
        endStationNameMarker.setAlpha(cameraPosition.zoom - 15);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Station name markers carry a snippet and get the default window, while bus markers have
        // none and get the distance view.
        String snippet = marker.getSnippet();
        if (snippet == null) {
            //添加infoWindow数据
            View infoView = getLayoutInflater().inflate(R.layout.view_info_window, null);
            TextView tvDistance = infoView.findViewById(R.id.tv_distance);
            tvDistance.setText(marker.getTitle());
            // Remembers the marker that last got the distance window, so the aboard state can hide
            // it.
            currentBusDistanceMarker = marker;
            Log.e("---1257-getInfoWindow->", marker.getTitle() + "");
            return infoView;
        }
        return null;
    }

    @Override
    public void setBusToStationData(List<LatLonPoint> passPoint, LatLonPoint startPoint, boolean isGroupOrder) {
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    void setText(TextView tv, String text) {
        // Empty or null text is skipped, so the view keeps its previous text.
        if (TextUtils.isEmpty(text))
            return;
        tv.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no state request starts after the screen is gone.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
        if (mbsBreathWidget != null && mbsBreathWidget.isAnimStart()) {
            mbsBreathWidget.destroy();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only visible station name markers, which carry a snippet and station info, open the
        // station details.
        if (!TextUtils.isEmpty(marker.getSnippet()) && marker.isVisible()) {
            MbsStationInfo mbsStationInfo = (MbsStationInfo) marker.getObject();
            Intent intent1 = new Intent(activity(), MbsStationDetailActivity.class);
            intent1.putExtra("MbsStationInfo", mbsStationInfo);
            intent1.putExtra("isFromHome", false);
            startActivity(intent1);
            // Returning false lets the map also run its default click behaviour for station names;
            // returning true below marks other clicks handled.
            return false;
        }
        return true;
    }

    public void zoomToSpan(List<LatLng> points) {
        // Empty or null points leave the camera where it is.
        if (points != null && points.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(points);
            // Fits the route with padding of 100 px on the left and right, 200 px on top and 600
            // px at the bottom, leaving room for the panel under the map.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 200, 600));
        }
    }

    private LatLngBounds getLatLngBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0, size = points.size(); i < size; i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mbsBreathWidgetMessage(EventBusMessage<IEventBus> eventBusMessage) {
        // The type codes follow the event bus message contract: 1001 is a bus change, 1003 is a
        // ticket and 3001 is a cancel notice.
        switch (eventBusMessage.type) {
            case 1001:
                //换车通知
                MbsTransferBusNoticeVo mbsTransferBusNoticeVo = (MbsTransferBusNoticeVo) eventBusMessage.msg;
                // Reloads the order so that the new bus and seats appear, and removes the old
                // bus's moving marker from the map.
                if (presenter != null && !StringUtils.isEmpty(mbsTransferBusNoticeVo.orderId))
                    presenter.getOrderInfoById(mbsTransferBusNoticeVo.orderId);
                if (movePointMarkers != null) {
                    MovingPointOverlay mp = movePointMarkers.get(mbsTransferBusNoticeVo.oldBusNo);
                    if (mp != null) {
                        mp.removeMarker();
                    }
                }
                // The dialog is built once; later notices only replace its text and show it again,
                // and its dial button reads the hotline from the first notice's object.
                if (transferBusDialog == null) {

                    transferBusDialog = MbsDialogUtils.getInstance(this).builder()
                            .setContentText(mbsTransferBusNoticeVo.message)
                            .setBtnSubmitText("知道了")
                            .setBtnCancelText("联系客服")
                            .onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                                @Override
                                public void negativeClick() {
                                    Intent intent = new Intent("android.intent.action.DIAL",
                                            Uri.parse("tel:" + mbsTransferBusNoticeVo.csHotline));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                @Override
                                public void positiveClick() {

                                }
                            });
                }
                transferBusDialog.setContentText(mbsTransferBusNoticeVo.message).show();
                break;
            case 1003:
                MbsTicketVo mbsTicketVo = (MbsTicketVo) eventBusMessage.msg;
                // Stores the received ticket in the shared repository and leaves this screen
                // unchanged.
                MicroBusRepository.getInstance().setMbsTicketVo(mbsTicketVo);
                break;
            case 3001:
                // The cancel notice states a fixed wait of five minutes.
                showCancelDialog(getString(R.string.str_mbs_cancel_notice, String.valueOf(5)), OrderStateDialogEnum.ORDER_WAITING_CANCEL);
                break;
            default:
                break;
        }
    }


    private void showCancelDialog(String msg, final OrderStateDialogEnum status) {
        String btnTitle = "";
        String btnTitleCancel = "";
        // The dialog and its click handler are made once, so the handler checks the status from
        // the first call; all three cancel states lead to the same cancel request.
        if (cancelDialogInstances == null) {
            cancelDialogInstances = MbsDialogUtils.getInstance(this).builder()
                    .setContentText(msg)
                    .setBtnSubmitText("不等了")
                    .setBtnCancelText("再等等")
                    .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            hideBreathAnim();
                            // The cancel request uses orderId as it is when the button is clicked,
                            // and nothing is sent while it is empty.
                            if (!StringUtils.isEmpty(orderId)) {
                                switch (status) {
                                    case WAITING_ORDER_CANCEL:
                                    case ORDER_WAITING_CANCEL:
                                    case ORDER_BUS_COMING_CANCEL://待出发
                                        presenter.cancelOrder(orderId);
                                        break;
                                }
                            }
                        }
                    })
                    .onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                        @Override
                        public void negativeClick() {
                        }
                    });
        }
        // Only the waiting prompt keeps the stop-waiting wording; the other states get confirm and
        // keep-order labels.
        if (status == OrderStateDialogEnum.ORDER_WAITING_CANCEL) {
            btnTitle = "不等了";
            btnTitleCancel = "再等等";
            cancelDialogInstances.setBtnSubmitText(btnTitle).setBtnCancelText(btnTitleCancel).setContentText(msg).show();
        } else {
            btnTitle = "确定";
            btnTitleCancel = "不取消了";
            cancelDialogInstances.setBtnSubmitText(btnTitle).setBtnCancelText(btnTitleCancel).setContentText(msg).show();
        }
    }

    private void changeStatus(OrderStateEnum orderStatus) {
        // Each case sets the whole layout for one order state; CANCELED and VOIDED leave for the
        // result screen, and a state not listed changes nothing.
        switch (orderStatus) {
            case CONFIRM_COMMIT://待提交订单
                tvMbsNav.setVisibility(View.GONE);
                tvMoneyUnit.setText("约\u00a5");
                mToolbar.setTitle("定时拼巴");
                tvNotice.setText(R.string.notice_micro_bus_order_commit);
                ivNotice.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                relPassengerNumIsStand.setVisibility(View.VISIBLE);

                //团体约车
                if (currentBizType != MbsBizTypeEnum.GROUP) {
                    linIsStand.setVisibility(View.VISIBLE);
                } else {
                    linIsStand.setVisibility(View.GONE);
                }

                linPlateNoSeat.setVisibility(View.GONE);
                // A real-time order leaves now, so its time field cannot be edited.
                if (currentBizType == MbsBizTypeEnum.REAL_TIME) {
                    tvScheduleTime.setEnabled(false);
                    tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
                } else {
                    tvScheduleTime.setEnabled(true);
                    tvScheduleTime.setBackgroundResource(R.drawable.bg_underline);
                }
                tvPassengerNum.setEnabled(true);
                tvPassengerNum.setBackgroundResource(R.drawable.bg_underline);
                tvBusTimeStartStation.setEnabled(true);
                tvBusTimeStartStation.setBackgroundResource(R.drawable.bg_underline);
                linTimePassengerStand.setVisibility(View.VISIBLE);
                btnSave.setEnabled(true);
                tvPassengerNum.setGravity(Gravity.CENTER);
                lin_right.setVisibility(View.GONE);
                break;
            case WAITING://拼车中
                tvMoneyUnit.setText("约\u00a5");
                mToolbar.setTitle("拼车中");
                relServiceProtocol.setVisibility(View.VISIBLE);
                relPassengerNumIsStand.setVisibility(View.VISIBLE);
                linIsStand.setVisibility(View.GONE);
                linPlateNoSeat.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                linTimePassengerStand.setVisibility(View.VISIBLE);
                tvScheduleTime.setEnabled(false);
                tvScheduleTime.setBackgroundResource(R.color.bg_color_white);
                tvPassengerNum.setEnabled(false);
                tvPassengerNum.setBackgroundResource(R.color.bg_color_white);
                tvBusTimeStartStation.setEnabled(false);
                tvBusTimeStartStation.setBackgroundResource(R.color.bg_color_white);
                lin_right.setVisibility(View.VISIBLE);
                tvMbsNav.setVisibility(View.GONE);
                break;
            case FAIL:
                tvMbsNav.setVisibility(View.GONE);
                // FAIL sets orderCurrentStatus itself, because onOrderFail calls this without
                // updating the field.
                orderCurrentStatus = OrderStateEnum.FAIL;
                tvMoneyUnit.setText("约\u00a5");
                mToolbar.setTitle("定时拼巴");
                if (mbsOrderInfoVo != null && !StringUtils.isEmpty(mbsOrderInfoVo.remarks)) {
                    showDialog(mbsOrderInfoVo.remarks, OrderStateDialogEnum.FAIL);
                }

                btnSave.setVisibility(View.VISIBLE);
                //团体约车
                if (currentBizType != MbsBizTypeEnum.GROUP) {
                    linIsStand.setVisibility(View.VISIBLE);
                } else {
                    linIsStand.setVisibility(View.GONE);
                }

                // Here the business types are compared by their int type instead of the enum.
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
                tvBusTimeStartStation.setEnabled(true);
                tvBusTimeStartStation.setBackgroundResource(R.drawable.bg_underline);
                linTimePassengerStand.setVisibility(View.VISIBLE);
                tvPassengerNum.setGravity(Gravity.CENTER);
                // The failed order is no longer polled.
                if (interval != null && !interval.isDisposed()) {
                    interval.dispose();
                    interval = null;
                }
                break;
            case CANCELED:
                linTimePassengerStand.setVisibility(View.VISIBLE);
                tvMbsNav.setVisibility(View.GONE);
                tvMoneyUnit.setText("约\u00a5");
                if (interval != null && !interval.isDisposed()) {
                    interval.dispose();
                    interval = null;
                }
                // Opens the result screen with the last loaded order and closes this one.
                Intent intent = new Intent(activity(), OrderSuccessActivity.class);
                intent.putExtra("MbsOrderInfoVo", mbsOrderInfoVo);
                startActivity(intent);
                finish();
                break;
            case ABOARD:
                tvMoneyUnit.setText("\u00a5");
                mToolbar.setTitle("行程中");
                // Clears the right toolbar icon with resource 0 once the rider is aboard.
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
                tvBusTimeStartStation.setEnabled(false);
                tvBusTimeStartStation.setBackgroundResource(R.color.bg_color_white);
                linTimePassengerStand.setVisibility(View.GONE);
                tvMbsNav.setVisibility(View.GONE);
                // Hides the distance bubble above the bus once the rider is aboard.
                if (currentBusDistanceMarker != null) {
                    currentBusDistanceMarker.hideInfoWindow();
                }
                break;
            case ON_ONES_WAY:
                tvMoneyUnit.setText("\u00a5");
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
                tvBusTimeStartStation.setEnabled(false);
                tvBusTimeStartStation.setBackgroundResource(R.color.bg_color_white);
                linTimePassengerStand.setVisibility(View.GONE);
                tvMbsNav.setVisibility(View.VISIBLE);
                break;
            case SUCCEED://待出发
                tvMoneyUnit.setText("\u00a5");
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
                tvBusTimeStartStation.setEnabled(false);
                tvBusTimeStartStation.setBackgroundResource(R.color.bg_color_white);
                linTimePassengerStand.setVisibility(View.GONE);
                tvMbsNav.setVisibility(View.VISIBLE);
                break;
            case VOIDED:
                tvMbsNav.setVisibility(View.GONE);
                lin_right.setVisibility(View.GONE);
                linTimePassengerStand.setVisibility(View.GONE);
                if (interval != null && !interval.isDisposed()) {
                    interval.dispose();
                    interval = null;
                }
                Intent rtIntent = new Intent(this, OrderSuccessActivity.class);
                rtIntent.putExtra("MbsOrderInfoVo", mbsOrderInfoVo);
                startActivity(rtIntent);
                finish();
                break;
            default:
                break;
        }
    }

    public void showStartOrEndArriveTime(OrderStateEnum orderStatus, long timeStamp) {
        // The prefix has nine characters and fromHtml removes the font tag, so the time text
        // starts at index 9. An 8-character time covers indexes 9 to 17 and is set to 30 px.
        switch (orderStatus) {
            case ON_ONES_WAY:
                String timeText = TimeUtils.getTodayTime(timeStamp, "今天");
                String textStr = "您预约的出行时间为<font color='#333333'>" + timeText + "</font>";
                tvScheduleTime.setText(Html.fromHtml(textStr));
                Spannable spannable = new SpannableString(tvScheduleTime.getText());
                spannable.setSpan(new AbsoluteSizeSpan(30), 9, 9 + timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScheduleTime.setText(spannable);
                break;
            case SUCCEED:
                String timeText1 = TimeUtils.getTodayTime(timeStamp, "今天");
                String textStr1 = "您预约的出行时间为<font color='#333333'>" + timeText1 + "</font>";
                tvScheduleTime.setText(Html.fromHtml(textStr1));
                Spannable spannable1 = new SpannableString(tvScheduleTime.getText());
                spannable1.setSpan(new AbsoluteSizeSpan(30), 9, 9 + timeText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvScheduleTime.setText(spannable1);

                break;
            case ABOARD:
                setText(tvScheduleTime, "欢迎乘坐示例巴士");
                break;
        }
    }

    @Override
    public void showNotice(MbsOrderInfoVo mbsOrderInfo) {
        // Works from the stored order and its status; without one it leaves the notice unchanged.
        if (mbsOrderInfoVo == null) {
            return;
        }
        switch (OrderStateEnum.fromStatus(mbsOrderInfoVo.status)) {
            case CONFIRM_COMMIT:
                tvNotice.setText(R.string.notice_micro_bus_order_commit);
                ivNotice.setVisibility(View.GONE);
                break;
            case WAITING:
                tvNotice.setText(R.string.notice_micro_bus_order_ordering);
                ivNotice.setImageResource(R.drawable.ic_micro_bus_notice_time);
                ivNotice.setVisibility(View.VISIBLE);
                break;
            case FAIL:
                tvNotice.setText(R.string.notice_micro_bus_order_commit);
                ivNotice.setVisibility(View.GONE);
                break;
            case SUCCEED:
            case ON_ONES_WAY:
                ivNotice.setVisibility(View.VISIBLE);
                ivNotice.setImageResource(R.drawable.ic_mbs_order_status_success);
                // The success text gives the paid amount, the cancel deadline and, when the late
                // fee is above zero, that fee.
                String moneyTxt = MoneyUtils.getMoneyStringInChinese(amountPayable);
                String extra = mbsOrderInfoVo.lateFeeAmount > 0 ? "但需收取" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfoVo.lateFeeAmount) + "违约金，" : "";
                String str = "拼车成功！已支付" + moneyTxt + "，在"
                        + TimeUtils.getTime(mbsOrderInfoVo.cancelableTime, new SimpleDateFormat("MM月dd日HH:mm")) + "前可取消订单，" + extra + "超时则不可取消。";
                tvNotice.setText(str);
                break;
            case ABOARD:
                ivNotice.setImageResource(R.drawable.ic_mbs_order_status_arrive);
                tvNotice.setText(R.string.notice_micro_bus_order_bus_aboard_1);
                ivNotice.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
