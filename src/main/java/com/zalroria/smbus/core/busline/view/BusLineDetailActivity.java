/*
 * Shows one bus line's detail screen: begin and end stations, first and last bus times, a
 * horizontal strip of stations, the two nearest buses, the favorite state, and links to the map,
 * timetable and bus-list screens. initData reads the line and station from the Intent and asks the
 * presenter for the plan and favorite state. The presenter answers through the View callbacks
 * (showData, showStationData, showBusStation, busCurrentData and others), which fill the widgets.
 * After stations are shown, a 15-second RxJava interval polls live bus positions; onPause and
 * onDestroy dispose it, and onResume reloads the line through onRefreshData. Direction, the
 * selected station and the station count are fields shared by the click handlers, the presenter
 * callbacks and the polling task.
 */
package com.zalroria.smbus.core.busline.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.adapter.BusLineDetailStationNewAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.constant.BusMapTypeEnum;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.busline.interfaces.IBusLineDetailContrast;
import com.zalroria.smbus.core.busline.presenter.BusLineDetailPresenter;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineDetailVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.core.warn.constant.UpOrDownWarnEnum;
import com.zalroria.smbus.core.warn.entity.BusArriveWarnVo;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View half of IBusLineDetailContrast. Every user action goes to the presenter, and
 * every result comes back through the overridden View methods below.
 */
public class BusLineDetailActivity extends BusBaseActivity<IBusLineDetailContrast.Presenter> implements IBusLineDetailContrast.View {

    @BindView(R.id.layout_nearest_bus)
    RelativeLayout layoutNearestBus;
    @BindView(R.id.layout_second_nearest_bus)
    RelativeLayout layoutSecondNearestBus;
    @BindView(R.id.rv_bus_station)
    RecyclerView rvBusStation;
    @BindView(R.id.iv_bus_to)
    ImageView ivBusTo;
    /**
     * Holds the list last passed to showBusStation. showBusCurrentInfo changes these same items in
     * place on each poll and then hands the list back to the adapter.
     */
    List<LQBusStationVo> busStationVos = new ArrayList<>();

    /**
     * Starts empty and is filled from the Intent. showData can later replace it with the lineId
     * the server returns, and every later query and screen launch uses that value.
     */
    private String lineId = "";
    private String lineName;
    private LocationInstance location;

    /**
     * Defaults to UPPER but is replaced in initData by the Intent's BusDirectionEnum extra.
     * showData and showStationData can replace it again, and the reverse click toggles it between
     * UPPER and DOWN.
     */
    private BusDirectionEnum upperOrDown = BusDirectionEnum.UPPER;
    private float minDistance = 100000;
    /**
     * The selected station. It comes from the Intent (default 1), from a station tap, or from the
     * item that showBusStation marks as the current station.
     */
    private int currentStationOrder = 1;
    private String currentStationName = "-1";
    private String amapLineId = "";
    /**
     * Coordinates of the station the user last tapped, forwarded to the real-time map. They stay
     * 0.0 until a station item is clicked.
     */
    private double latitude = 0.0 ;
    private double longitude = 0.0 ;
    BusLineDetailStationNewAdapter mStationAdapter;
    @BindView(R.id.tv_nearest_bus_num)
    TextView tvNearestBusNum;
    @BindView(R.id.tv_nearest_bus_station_num)
    TextView tvNearestBusStationNum;
    @BindView(R.id.tv_second_nearest_bus_num)
    TextView tvSecondNearestBusNum;
    @BindView(R.id.tv_begin_station)
    TextView tvBeginStation;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.tv_next_bus_time)
    TextView tvNextBusTime;
    @BindView(R.id.tv_second_nearest_bus_station_num)
    TextView tvSecondNearestBusStationNum;
    @BindView(R.id.tv_nearest_bus_remaining_time_distance)
    TextView tvNearestBusRemainingTimeDistance;
    @BindView(R.id.tv_second_nearest_bus_remaining_time_distance)
    TextView tvSecondNearestBusRemainingTimeDistance;
    @BindView(R.id.iv_second_nearest_bus)
    ImageView ivSecondNearestBus;
    @BindView(R.id.iv_nearest_bus)
    ImageView ivNearestBus;
    @BindView(R.id.layout_bus_list_table)
    RelativeLayout layoutBusListTable;
    @BindView(R.id.layout_bus_list_time_table)
    RelativeLayout layoutBusListTimeTable;
    @BindView(R.id.tv_bus_line_map)
    TextView tvBusLineMap;
    @BindView(R.id.tv_bus_line_favorite)
    TextView tvBusLineFavorite;
    @BindView(R.id.layout_bus_line_map)
    LinearLayout layoutBusLineMap;
    @BindView(R.id.tv_bus_line_reverse)
    TextView tvBusLineReverse;
    @BindView(R.id.layout_bus_line_reverse)
    LinearLayout layoutBusLineReverse;
    @BindView(R.id.iv_bus_line_map)
    ImageView ivBusLineMap;
    @BindView(R.id.iv_bus_line_reverse)
    ImageView ivBusLineReverse;
    @BindView(R.id.iv_bus_line_favorite)
    ImageView ivBusLineFavorite;
    @BindView(R.id.layout_bus_line_favorite)
    LinearLayout layoutBusLineFavorite;
    @BindView(R.id.tv_first_bus)
    TextView tvFirstBus;
    @BindView(R.id.tv_last_bus)
    TextView tvLastBus;
    @BindView(R.id.iv_qr_code_small)
    ImageView ivQrCodeSmall;

    /**
     * The last favorite record from the presenter. The favorite click reads its delFlag to decide
     * whether the next request adds or removes the favorite.
     */
    private BusFavoriteVo mFavorite;
    /**
     * The full line detail from showData. The reverse click reads its up and down station lists,
     * and the map click reads its paths and stations.
     */
    private LQBusLineDetailVo tempBusLineVo;
    private String lastStationName;
    private String busFirstTime;
    private String busLastTime;
    private LatLng currentPosition;

    private String comments;
    /**
     * Number of stations in the shown direction. It is set from the list size and passed to the
     * bus-position query and the bus-list screen.
     */
    private int allStationNum = 0;
    @BindView(R.id.tv_arrive)
    TextView tvArrive;
    @BindView(R.id.tv_second_arrive)
    TextView tvSecondArrive;

    /**
     * Station list for the current direction, stored by showStationData. A station tap hands it
     * back to the presenter so the strip can be rebuilt around the new selection.
     */
    private List<LQBusStationVo> currentStationList = new ArrayList<>();
    @BindView(R.id.tv_no_bus)
    TextView tvNoBus;
    @BindView(R.id.tv_bus_current_time)
    TextView tvBusCurrentTime;
    /********** 预警需要的变量**********/
    private Disposable interval;
    @BindView(R.id.rel_near_or_arrive)
    RelativeLayout relNearOrArrive;
    @BindView(R.id.rel_second_near_or_arrive)
    RelativeLayout relSecondNearOrArrive;
    @BindView(R.id.rel_nearest_bus_remaining_time_distance)
    RelativeLayout relTimeDistance;
    @BindView(R.id.rel_second_nearest_bus_remaining_time_distance)
    RelativeLayout relSecondTimeDistance;
    @BindView(R.id.tv_ticket_amount)
    AlwaysMarqueeTextView tvTicketAmount;
    @BindView(R.id.rl_direction)
    RelativeLayout rl_direction;
    @BindView(R.id.layout_no_bus)
    RelativeLayout layoutNoBus;
    /**
     * True when arriveBusWarnNotify found an arrival warning of the UP_WARN kind for the shown
     * direction; hasWarmDown covers the other kind.
     */
    private boolean hasWarmUp = false;
    private boolean hasWarmDown = false;
    private BusArriveWarnVo upWarnVo;
    private BusArriveWarnVo downWarnVo;
    private MbsDialogUtils deleteWarnDialog;

    private List<BusArriveWarnVo> numList = new ArrayList<>();
    /**
     * Starts true so the first setMovePosition jumps to the first item before smooth-scrolling. A
     * direction change sets it true again, and setMovePosition clears it after use.
     */
    private boolean isClickChangeDirection = true;
    private RelativeLayout.LayoutParams lp;
    private String desc;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_line_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registers for the EventMsg subscriber. onDestroy unregisters, so the bus does not keep a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        presenter = new BusLineDetailPresenter(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("线路详情");
        location = LocationInstance.getInstance(activity());
        // Starts a location request as soon as the view is built. The false argument is passed to
        // LocationInstance as it stands.
        location.requestLocation(false);

        mStationAdapter = new BusLineDetailStationNewAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The station strip scrolls sideways. setMovePosition relies on adapter positions in this
        // horizontal list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBusStation.setLayoutManager(manager);
        rvBusStation.setAdapter(mStationAdapter);

        mStationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position, View view) {
                LQBusStationVo item = (LQBusStationVo) object;
                // Connector items between stations are not selectable, so a tap on one leaves the
                // selection unchanged.
                if (item.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_LINE){
                    return;
                }
                currentStationOrder = item.stationOrder;
                currentStationName = item.name;
                latitude = item.gcjLat;
                longitude = item.gcjLng;

                // The presenter receives the new selection first, then rebuilds the strip from
                // currentStationList, then queries the buses nearest to that station order.
                presenter.setCurrentData(currentStationName, currentStationOrder);
                presenter.stationDataOperate(currentStationList, upperOrDown, currentStationName, currentStationOrder);
                presenter.getCurrentBus(currentStationOrder);
            }
        });
    }

    private void initNum(){
        for (int i = 1; i <= 5; i++) {
            BusArriveWarnVo warnVo = new BusArriveWarnVo();
            warnVo.stationName = "提前"+i+"站";
            warnVo.num = i;
            if (i == 1){
                warnVo.isSelected = true;
            }else{
                warnVo.isSelected = false;
            }
            numList.add(warnVo);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        lineId = intent.getStringExtra("lineId");
        lineName = intent.getStringExtra("lineName");
        currentStationName = intent.getStringExtra("currentStationName");
        // Falls back to station order 1 when the caller passes no order.
        currentStationOrder = intent.getIntExtra("currentStationOrder", 1);

        // amapLineId keeps its empty default unless the extra is present. It is sent only with the
        // full detail query in onRefreshData.
        if (intent.hasExtra("amapLineId")) {
            amapLineId = intent.getStringExtra("amapLineId");
        }
        desc = intent.getStringExtra("desc");
        upperOrDown = (BusDirectionEnum) intent.getSerializableExtra("BusDirectionEnum");

        // Requests the line plan and the favorite state for the starting direction. Both answer
        // asynchronously through showData and setFavoriteData.
        presenter.queryBusPlan(lineId, lineName, upperOrDown.directiton());
        presenter.queryFavorite(lineName, currentStationName, currentStationOrder, FavoriteTypeEnum.BUS_LINE.type(), upperOrDown.directiton());
    }

    @OnClick({R.id.iv_qr_code_small, R.id.layout_bus_line_favorite, R.id.layout_bus_line_reverse, R.id.layout_bus_line_map, R.id.rl_direction, R.id.layout_bus_list_time_table, R.id.layout_bus_list_table})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code_small:// 二维码
                // The QR code screen opens only for a logged-in user. Otherwise the login screen
                // opens instead, with the same slide-in animation.
                if (!UserInfo.getInstance().isLogIn()) {
                    startActivity(new Intent(this, UserLoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                } else {
                    startActivity(new Intent(this, QrCodeActivity.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                }
                break;
            case R.id.layout_bus_line_reverse:
            case R.id.rl_direction:
                // Without a network the direction cannot be reloaded, so the click only shows a
                // toast and returns before any state changes.
                if (!NetWorkUtils.isNetworkConnected(this)){
                    toast("数据加载失败，请稍候再试");
                    return;
                }
                // The presenter decides whether the line has a second direction. If it does not, a
                // toast is shown and the direction stays as it is.
                if (presenter.hasOtherDirection(upperOrDown.directiton())) {
                    minDistance = 1000000;
                    // Clears the live-bus panel first, so buses from the old direction are not
                    // shown while the new one loads.
                    showBusCurrentInfoEmpty();
                    if (upperOrDown == BusDirectionEnum.UPPER) {
                        upperOrDown = BusDirectionEnum.DOWN;
                        // Rebuilds the strip from the cached line detail for the new direction.
                        // The current station name and order are kept so the presenter can match
                        // them in the other list.
                        presenter.stationDataOperate(tempBusLineVo.downStationList, upperOrDown, currentStationName, currentStationOrder);
                        allStationNum = tempBusLineVo.downStationList.size();
                    } else {
                        upperOrDown = BusDirectionEnum.UPPER;
                        presenter.stationDataOperate(tempBusLineVo.upStationList, upperOrDown, currentStationName, currentStationOrder);
                        allStationNum = tempBusLineVo.upStationList.size();
                    }
                    // Makes the next setMovePosition jump back to the start of the strip, because
                    // the new list has a different layout.
                    isClickChangeDirection = true;
                    // Both warning flags are cleared before the warning query for the new
                    // direction, so an old direction's warning cannot stay set if none exist now.
                    hasWarmDown = false;
                    hasWarmUp = false;
                    presenter.queryArriveBusWarn(lineName, lineId, upperOrDown.directiton());

                    // Refreshes the begin and end stations and the first and last times for the
                    // new direction. The presenter then recomputes the next-bus time and checks
                    // the favorite state again.
                    setData(tempBusLineVo, upperOrDown.directiton());
                    presenter.operateTime(upperOrDown.directiton());
                    presenter.queryFavorite(lineName, currentStationName, currentStationOrder, FavoriteTypeEnum.BUS_LINE.type(), upperOrDown.directiton());
                } else {
                    toast("该线路没有方向线路或该线路已停运");
                }
                break;
            case R.id.layout_bus_line_map:
                if (tempBusLineVo == null) {
                    break;
                }
                // Picks the path that matches the shown direction. The whole station list is sent
                // along, serialized with Gson, together with the direction.
                List<LatLng> list = upperOrDown == BusDirectionEnum.UPPER ? tempBusLineVo.uPathList : tempBusLineVo.dPathList;
                Intent intent = new Intent(this, BusRealTimeMapActivity.class);
                intent.putExtra("busLineName", tempBusLineVo.name);
                intent.putExtra("busStation", GsonInstance.create().toJson(tempBusLineVo.stationList));
                intent.putExtra("upperOrDown", upperOrDown.directiton());
                intent.putExtra("BusMapTypeEnum", BusMapTypeEnum.LINE_DETAIL);
                intent.putExtra("lineId", lineId);
                intent.putExtra("pathList", GsonInstance.create().toJson(list));
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivity(intent);
                break;
            case R.id.layout_bus_line_favorite:

                // Builds the route label from the begin and end station texts currently on screen,
                // joined by a hyphen.
                String routeName = tvBeginStation.getText().toString().trim() + "-" + tvEndStation.getText().toString().trim();
                BusFavoriteVo busFavoriteVo = BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.BUS_LINE,
                        lineName, lineId, Integer.parseInt(upperOrDown.directiton()), routeName);
                busFavoriteVo.stationName = currentStationName;
                busFavoriteVo.stationOrder = currentStationOrder;

                // Toggles the favorite. If a favorite exists and is not marked INEXISTENCE, the
                // request sets INEXISTENCE to remove it; if there is none, or it was removed, the
                // request sets EXISTENCE to add it.
                if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE)
                    busFavoriteVo.delFlag = BusFavoriteVo.INEXISTENCE;
                else
                    busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;

                presenter.setFavorite(busFavoriteVo);
                break;
            case R.id.layout_bus_list_time_table:
                Intent timeTableIntent = new Intent(this, BusTimeTableActivity.class);
                timeTableIntent.putExtra("lineId", lineId);
                timeTableIntent.putExtra("lineName", lineName);
                timeTableIntent.putExtra("lastStationName", lastStationName);
                // The direction travels as a Serializable extra, the same form initData reads back
                // under the key BusDirectionEnum.
                timeTableIntent.putExtra("BusDirectionEnum", upperOrDown);
                timeTableIntent.putExtra("busFirstTime", busFirstTime);
                timeTableIntent.putExtra("busLastTime", busLastTime);
                timeTableIntent.putExtra("comments", comments);
                startActivity(timeTableIntent);
                break;
            case R.id.layout_bus_list_table:
                Intent busListIntent = new Intent(this, BusLineListActivity.class);
                busListIntent.putExtra("lineId", lineId);
                busListIntent.putExtra("lineName", lineName);
                busListIntent.putExtra("lastStationName", lastStationName);
                busListIntent.putExtra("BusDirectionEnum", upperOrDown);
                busListIntent.putExtra("currentStationOrder", currentStationOrder);
                busListIntent.putExtra("busFirstTime", busFirstTime);
                busListIntent.putExtra("busLastTime", busLastTime);
                busListIntent.putExtra("comments", comments);
                busListIntent.putExtra("allStationNum", allStationNum);

                startActivity(busListIntent);
                break;
        }
    }

    @Override
    public void setFavoriteData(BusFavoriteVo busFavoriteVo) {
        // The icon's selected state follows the same rule as the favorite click, so a null record
        // or one marked INEXISTENCE shows as not a favorite.
        mFavorite = busFavoriteVo;
        if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE)
            ivBusLineFavorite.setSelected(true);
        else
            ivBusLineFavorite.setSelected(false);
    }


    @Override
    public void showData(LQBusLineDetailVo busLineVo) {
        // Caches the detail for later direction switches and map launches, and takes the server's
        // lineId and direction in place of the Intent's values.
        tempBusLineVo = busLineVo;
        this.lineId = tempBusLineVo.lineId;
        upperOrDown = BusDirectionEnum.fromDirection(busLineVo.upperOrDown);
        setData(busLineVo, upperOrDown.directiton());
        mToolbar.initToolbarWithBackAndTitle(busLineVo.name);
        comments = busLineVo.comments;
        // The line's comments text goes into the marquee view and is also kept for the timetable
        // and bus-list screens.
        tvTicketAmount.setText(busLineVo.comments);
    }

    /**
     * Fills the header for one direction and stores lastStationName, busFirstTime and busLastTime.
     * showBusCurrentInfoEmpty and busCurrentData later read these to decide what to show when no
     * bus is available.
     */
    private void setData(LQBusLineDetailVo busLineDetailVo, String upperOrDown) {
        BusDirectionEnum directionEnum = BusDirectionEnum.fromDirection(upperOrDown);
        if (directionEnum == BusDirectionEnum.UPPER) {
            tvBeginStation.setText(busLineDetailVo.suStation);
            tvEndStation.setText(busLineDetailVo.euStation);
            tvFirstBus.setText(busLineDetailVo.suTime);
            tvLastBus.setText(busLineDetailVo.euTime);
            lastStationName = busLineDetailVo.euStation;
            busFirstTime = busLineDetailVo.suTime;
            busLastTime = busLineDetailVo.euTime;
        } else {
            tvBeginStation.setText(busLineDetailVo.sdStation);
            tvEndStation.setText(busLineDetailVo.edStation);
            tvFirstBus.setText(busLineDetailVo.sdTime);
            tvLastBus.setText(busLineDetailVo.edTime);
            lastStationName = busLineDetailVo.edStation;
            busFirstTime = busLineDetailVo.sdTime;
            busLastTime = busLineDetailVo.edTime;
        }
    }

    @Override
    public void flexibleEmpty() {
    }


    @Override
    public void showBusStation(List<LQBusStationVo> stationVos) {

        // An empty or null list is ignored, so the strip keeps showing the previous stations.
        if (stationVos == null || stationVos.size() < 1)
            return;
        mStationAdapter.setItems(stationVos);
        busStationVos = stationVos;
        // If no item is marked as the current station, the station order itself is used as the
        // scroll index.
        int scrollPosition = this.currentStationOrder;
        // The first item of type ITEM_TYPE_CURRENT_STATION sets the selected order and name, and
        // its list index becomes the scroll target.
        for (int i = 0; i < stationVos.size(); i++) {
            LQBusStationVo busVo = stationVos.get(i);
            if (busVo.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_CURRENT_STATION) {
                this.currentStationOrder = busVo.stationOrder;
                this.currentStationName = busVo.name;
                scrollPosition = i;
                break;
            }
        }
        // Scrolls first, then starts polling, or if polling already runs, fires one immediate
        // position query for the new station.
        setMovePosition(stationVos, scrollPosition);
        RefreshBusCurrentPosition();
    }

    @Override
    public void showStationData(List<LQBusStationVo> currentStationList, BusDirectionEnum upperOrDown) {
        if (currentStationList == null || currentStationList.size() < 1)
            return;
        // Ignored when empty, otherwise it stores the list, its size and the direction for later
        // taps and queries.
        this.allStationNum = currentStationList.size();
        this.currentStationList = currentStationList;
        this.upperOrDown = upperOrDown;
    }


    private void setMovePosition(List<LQBusStationVo> stationVoList, int position) {
        if (stationVoList == null || stationVoList.size() < 1)
            return;

        // After a direction change the list first jumps to position 0, so the smooth scroll below
        // always starts from the start of the strip.
        if (this.isClickChangeDirection) {
            rvBusStation.scrollToPosition(0);
        }
        // Targets two items past the current one so it is not pinned at the edge. With 20 items
        // and a current index of 5, the scroll goes to 7; with a current index of 19, 21 is past
        // the end, so it scrolls to 19.
        int newPosition = position + 2;
        if (newPosition < stationVoList.size()) {
            rvBusStation.smoothScrollToPosition(newPosition);
        } else {
            rvBusStation.smoothScrollToPosition(position);
        }
        this.isClickChangeDirection = false;
    }

    @Override
    public void showBusCurrentInfo(List<LqBusLocationVo> busLocationVos) {
        // Each poll first resets every station's bus fields, then marks only the stations that
        // match a reported bus. A bus that has left a station therefore disappears on the next
        // poll.
        for (LQBusStationVo vo : busStationVos) {
            vo.busHere = false;
            vo.amount = 1;
            vo.scheduleDescImgUrl = "";
            vo.scheduleDescText = "";
            vo.flexible = 0;
            for (LqBusLocationVo locationVo : busLocationVos) {
                if (vo.stationOrder == locationVo.stationOrder) {
                    // A bus whose inOrOut is "0" is drawn on a station item of the matching order.
                    // Any other inOrOut value puts it on the connector item of that order. When
                    // two buses share an order and item type, the later one in the list overwrites
                    // the earlier one.
                    if (StringUtils.isEquals("0",locationVo.inOrOut) && (vo.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_STATION || vo.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_CURRENT_STATION)) {
                        vo.flexible = locationVo.flexible;
                        vo.busHere = true;
                        vo.amount = locationVo.amount;
                        vo.scheduleDescImgUrl = locationVo.scheduleDescImgUrl;
                        vo.scheduleDescText = locationVo.scheduleDescText;
                    } else if(!StringUtils.isEquals("0",locationVo.inOrOut) && vo.viewType == BusLineDetailStationNewAdapter.ITEM_TYPE_LINE){
                        vo.flexible = locationVo.flexible;
                        vo.busHere = true;
                        vo.amount = locationVo.amount;
                        vo.scheduleDescImgUrl = locationVo.scheduleDescImgUrl;
                        vo.scheduleDescText = locationVo.scheduleDescText;
                    }
                }
            }
        }
        // The changed list is set again so the adapter redraws the bus markers.
        mStationAdapter.setItems(busStationVos);
    }

    @Override
    public void showFlexibleBus(List<LqBusLocationVo> busLocationVos) {
    }

    @Override
    public void showBusCurrentInfoEmpty() {

        // 1.没有数据
        // 2.暂时非运营时间
        // 3.等待发车
        String currentTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("HH:mm"));
        // Stays true when the first time, last time or last station is missing, so missing data
        // shows the in-operation message rather than the out-of-operation one.
        boolean isInOperation = true;
        if (!StringUtils.isEmpty(busFirstTime) && !StringUtils.isEmpty(lastStationName) && !StringUtils.isEmpty(busLastTime)) {
            // Times are compared as strings, which orders zero-padded HH:mm chronologically. A
            // last bus before the first bus means service runs past midnight: with first 22:00 and
            // last 06:00, a current time of 23:30 is at least 22:00 and counts as in operation,
            // while 12:00 does not.
            if (busLastTime.compareTo(busFirstTime) < 0) {
                if (currentTime.compareTo(busLastTime) <= 0 || currentTime.compareTo(busFirstTime) >= 0) {
                    isInOperation = true;
                } else {
                    isInOperation = false;
                }
            } else {
                // For same-day service the current time must fall between the first and last bus.
                // With first 06:00 and last 22:00, 21:59 is in operation and 22:01 is not.
                if (currentTime.compareTo(busLastTime) <= 0 && currentTime.compareTo(busFirstTime) >= 0) {
                    isInOperation = true;
                } else {
                    isInOperation = false;
                }
            }
        }

        // The empty state shows the timetable link and hides the bus-list link, the same way
        // busCurrentData does when no bus is reported.
        layoutNoBus.setVisibility(View.VISIBLE);
        layoutBusListTimeTable.setVisibility(View.VISIBLE);
        layoutBusListTable.setVisibility(View.GONE);

        if (isInOperation) {// 运营时间
            tvNoBus.setText("等待发车");
            tvNoBus.setTextColor(Color.parseColor("#fc6a5f"));

        } else {// 非运营时间
            tvNoBus.setText("非运营时间");
            tvNoBus.setTextColor(Color.parseColor("#333333"));
            // Outside operating hours, the first bus time is shown as the next departure.
            tvBusCurrentTime.setText(busFirstTime);
        }
    }

    @Override
    public void deleteCompleteNotify() {
        // Posts message type 90001. EventMsg in this activity also handles 90001, so the warning
        // list is queried again after a delete.
        EventBus.getDefault().post(new EventBusMessage(90001));
    }

    @Override
    public void setCurrentStationInfo(String currentStationName, int currentStationOrder) {
        // Checks the favorite state again for the station the presenter reports as current, in the
        // shown direction.
        presenter.queryFavorite(lineName, currentStationName, currentStationOrder, FavoriteTypeEnum.BUS_LINE.type() , upperOrDown.directiton());
    }


    @Override
    public void arriveBusWarnNotify(List<BusArriveWarnVo> warnVos) {
        // Rebuilt from scratch on each notify. Only warnings whose direction matches the shown
        // direction count, and if several of one kind exist, the last one in the list wins.
        hasWarmUp = false;
        hasWarmDown = false;
        for (BusArriveWarnVo vo : warnVos) {
            if (upperOrDown.directiton().equals(vo.direction)) {
                if (vo.upOrDownStation == UpOrDownWarnEnum.UP_WARN.type()) {
                    hasWarmUp = true;
                    upWarnVo = vo;
                } else {
                    downWarnVo = vo;
                    hasWarmDown = true;
                }
            }
        }
    }

    @Override
    public void busCurrentData(List<LqBusLocationVo> lqBusLocationVos) {
        // Any answer here hides the no-bus panel first. The branches below then choose which bus
        // rows and links to show.
        layoutNoBus.setVisibility(View.GONE);

        // Two or more buses fill both rows, and anything past the second entry is ignored. Entry 0
        // goes into the nearest row and entry 1 into the second row.
        if (lqBusLocationVos.size() >= 2){

            setBusInfoText(lqBusLocationVos.get(0),
                    tvArrive,
                    tvNearestBusStationNum,
                    ivNearestBus,
                    tvNearestBusNum,
                    tvNearestBusRemainingTimeDistance,
                    relTimeDistance,
                    relNearOrArrive);
            setBusInfoText(lqBusLocationVos.get(1),
                    tvSecondArrive,
                    tvSecondNearestBusStationNum,
                    ivSecondNearestBus,
                    tvSecondNearestBusNum,
                    tvSecondNearestBusRemainingTimeDistance,
                    relSecondTimeDistance,
                    relSecondNearOrArrive);

            layoutSecondNearestBus.setVisibility(View.VISIBLE);
            layoutBusListTimeTable.setVisibility(View.GONE);
            layoutBusListTable.setVisibility(View.VISIBLE);

        } else if(lqBusLocationVos.size() > 0 && lqBusLocationVos.size() < 2){


            // With exactly one bus, only the nearest row is filled and the second row is removed
            // from the layout.
            setBusInfoText(lqBusLocationVos.get(0),
                    tvArrive,
                    tvNearestBusStationNum,
                    ivNearestBus,
                    tvNearestBusNum,
                    tvNearestBusRemainingTimeDistance,
                    relTimeDistance,
                    relNearOrArrive);

            layoutSecondNearestBus.setVisibility(View.GONE);
            layoutBusListTimeTable.setVisibility(View.GONE);
            layoutBusListTable.setVisibility(View.VISIBLE);

        } else{

            // An empty list shows the waiting message in the nearest row and keeps the second
            // row's space, since it is set INVISIBLE rather than GONE.
            tvNearestBusStationNum.setText("等待发车");
            tvNearestBusStationNum.setTextColor(Color.parseColor("#fc6a5f"));
            ivNearestBus.setVisibility(View.INVISIBLE);

            layoutSecondNearestBus.setVisibility(View.INVISIBLE);
            layoutBusListTimeTable.setVisibility(View.VISIBLE);
            layoutBusListTable.setVisibility(View.GONE);

            // The next-bus line appears only when a first bus time is known.
            if (StringUtils.isEmpty(busFirstTime)){
                tvNextBusTime.setVisibility(View.GONE);
            } else {
                tvNextBusTime.setVisibility(View.VISIBLE);
                tvNextBusTime.setText("预计下一班：" + busFirstTime);
            }
        }

    }

    /**
     * Fills one bus row in one of three states: about to arrive, arrived, or N stations away. Each
     * state shows either the near layout or the time-and-distance layout and hides the other.
     */
    private void setBusInfoText(LqBusLocationVo vo, TextView tvArrive, TextView tvStationNum, ImageView ivBus,
                                TextView tvBusNum, TextView tvTimeDistance, RelativeLayout relTimeDistance,
                                RelativeLayout relNear){
        String remainingTimeDistance = "";
        // Joins the parts that are present. Time "A" and distance "B" become "A / B", either part
        // alone is shown by itself, and if both are empty the string stays empty and its view is
        // hidden.
        if (!StringUtils.isEmpty(vo.remainingTime) && !StringUtils.isEmpty(vo.remainingDistance)){
            remainingTimeDistance = vo.remainingTime + " / " + vo.remainingDistance;
        } else if (!StringUtils.isEmpty(vo.remainingTime) && StringUtils.isEmpty(vo.remainingDistance)){
            remainingTimeDistance = vo.remainingTime;
        } else if (StringUtils.isEmpty(vo.remainingTime) && !StringUtils.isEmpty(vo.remainingDistance)){
            remainingTimeDistance = vo.remainingDistance;
        }

        // A bus one station away whose inOrOut is not "0" counts as about to arrive. The remaining
        // time and distance move into tvArrive, and the bus icon is hidden.
        if (vo.distanceStation == 1 && (!TextUtils.equals(vo.inOrOut, "0"))) {
            tvStationNum.setText("即将到站");
            relTimeDistance.setVisibility(View.GONE);
            relNear.setVisibility(View.VISIBLE);

            tvArrive.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(remainingTimeDistance)){
                tvArrive.setText(remainingTimeDistance);
                tvArrive.setVisibility(View.VISIBLE);
            } else {
                tvArrive.setVisibility(View.GONE);
            }
            ivBus.setVisibility(View.GONE);
        } else if (vo.distanceStation == 0 && TextUtils.equals(vo.inOrOut, "0")) {
            // A bus zero stations away with inOrOut "0" counts as arrived, so only the arrived
            // text is shown.
            tvStationNum.setText("已到站");
            ivBus.setVisibility(View.GONE);
            relTimeDistance.setVisibility(View.GONE);
            relNear.setVisibility(View.VISIBLE);
            tvArrive.setVisibility(View.GONE);
        } else {
            // Every other case shows the station count, for example 3 becomes "3站", with the
            // remaining time and distance beside it when present.
            relTimeDistance.setVisibility(View.VISIBLE);
            relNear.setVisibility(View.GONE);
            tvBusNum.setText(vo.distanceStation + "站");
            if (!StringUtils.isEmpty(remainingTimeDistance)){
                tvTimeDistance.setText(remainingTimeDistance);
                tvTimeDistance.setVisibility(View.VISIBLE);
            } else {
                tvTimeDistance.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefreshData() {
        // Shows the loading state, then asks for the full line detail. Its answer flows back into
        // the station list and then into polling through showBusStation.
        loading();
        presenter.queryBusLineDetailList(lineId, lineName, amapLineId, upperOrDown.directiton(), currentStationName, currentStationOrder);
    }

    /**
     * Starts polling only if no interval is running. Its initial delay of 0 fires the first query
     * at once and then every 15 seconds, on the io scheduler, with results observed on the main
     * thread.
     */
    public void RefreshBusCurrentPosition() {
        if (interval == null) {
            // A line opened with the FROM_TRANSFER direction is never polled for live bus
            // positions.
            if (upperOrDown == BusDirectionEnum.FROM_TRANSFER) {
                return;
            }
            interval = Observable.interval(0, 15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Each tick reads lineId, direction, station order, name and station
                            // count at the moment it fires, so changes made by clicks take effect
                            // on the next tick.
                            if (presenter != null) {
                                presenter.queryBusCurrentInfo(lineId, upperOrDown.directiton(), currentStationOrder, "",currentStationName, allStationNum);
                                presenter.operateTime(upperOrDown.directiton());
                            }
                        }
                    });
        } else {
            // With polling already active, a new station list triggers one extra query at once
            // instead of waiting for the next tick.
            presenter.queryBusCurrentInfo(lineId, upperOrDown.directiton(), currentStationOrder, "", currentStationName, allStationNum);
        }
    }

    @Override
    public void onRefreshTimeData(String time) {
        // A non-empty time fills both the current-time text and the next-bus line. An empty time
        // hides the next-bus line and clears the current-time text.
        if (!StringUtils.isEmpty(time)) {
            tvBusCurrentTime.setText(time);
            tvNextBusTime.setVisibility(View.VISIBLE);
            tvNextBusTime.setText("预计下一班：" + time);
        } else {
            tvNextBusTime.setVisibility(View.GONE);
            tvBusCurrentTime.setText("");
        }
    }

    @Override
    public void viewFinish() {
        // Packs the line name as a line-type search item and posts it under message types 4000 and
        // 4001 before closing.
        SearchInfoSummary busInfo = new SearchInfoSummary();
        busInfo.type = SearchInfoSummary.SEARCH_ITEM_TYPE_LINE;
        busInfo.name = lineName;

        EventBus.getDefault().post(new EventBusMessage(4000, busInfo));
        EventBus.getDefault().post(new EventBusMessage(4001, busInfo));

        // finish() runs 500 ms after the posts rather than right away.
        Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interval is disposed and set to null, so RefreshBusCurrentPosition sees null and
        // builds a new one if it runs again.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
            interval = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the screen is paused. Because the interval is nulled, the reload
        // from onResume leads to a fresh interval through showBusStation.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
            interval = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when either the line id or the line name is known. This runs on every resume,
        // including the first one after initData.
        if (!StringUtils.isEmpty(lineId) || !StringUtils.isEmpty(lineName)){
            onRefreshData();
        }
    }


    /**
     * Delivered on the main thread, so the presenter query and the view changes it causes run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMsg(EventBusMessage msg) {
        switch (msg.type) {
            // Both message types lead to a new arrival-warning query for the shown direction,
            // which updates the flags in arriveBusWarnNotify.
            case 90001:
            case 90002:
                presenter.queryArriveBusWarn(lineName, lineId, upperOrDown.directiton());
                break;
        }
    }

    private void addUpWarnDialog() {
    }

    private void cancelWarnDialog(BusArriveWarnVo vo) {
    }
}
