/*
 * Shows the bus station nearest the device, its straight-line distance and up to three buses,
 * refreshing while the fragment and its parent are visible. EventBus messages of type 2006 carry
 * location fixes, and a changed position triggers queryNearBusStation on the presenter. The View
 * callbacks then drive the screen: showNearStation fills the station row, and createInterval
 * starts a 15-second timer that re-requests location and calls queryNearestBuses. showBusLocation
 * or showNearBusEmptyView then updates the bus list. The timer is disposed when the fragment
 * becomes invisible or its view is destroyed.
 */
package com.zalroria.smbus.core.homepage.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BusBaseNewFragment;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.view.BusLineDetailActivity;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.homepage.adapter.NearBusAdapter;
import com.zalroria.smbus.core.homepage.interfaces.INearStationContrast;
import com.zalroria.smbus.core.homepage.presenter.HomeNearStationPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearBusStationFragment extends BusBaseNewFragment<INearStationContrast.Presenter> implements INearStationContrast.View, SystemConstant, IntentParam {

    /**
     * Loaded at the end of initViews; the refresh click handler checks it for null before starting
     * it.
     */
    private Animation operatingAnim;
    /**
     * Polling timer from createInterval; non-null and not disposed means polling is running.
     */
    private Disposable busInterval;
    private NearBusAdapter nearBusAdapter;
    @BindView(R.id.tv_near_station)
    TextView tvNearStation;
    @BindView(R.id.tv_near_station_distance)
    TextView tvNearStationDistance;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rel_near_bus_empty_view)
    RelativeLayout relNearBusEmptyView;
    @BindView(R.id.rv_bus)
    RecyclerView rvBus;
    @BindView(R.id.rel_bus)
    RelativeLayout relBus;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Position of the last station query; it starts at LocationInstance.DEFAULT_LATLNG, so the
     * first fix differing from it triggers a query.
     */
    private LatLng lastLocation = LocationInstance.DEFAULT_LATLNG;

    //定位到的经纬度
    private double currentLat = lastLocation.latitude;
    /**
     * queryNearBusStation uses these coordinates only when both are above 0.1.
     */
    private double currentLng = lastLocation.longitude;

    //当前位置定位工具
    private LocationInstance location;
    /**
     * Set by showNearStation; station-row and more-label clicks do nothing until it is set.
     */
    private LQBusStationVo currentNearBusStation;
    /**
     * Supplied by setParentVisible; queryNearestBuses requires it together with this fragment's
     * own visibility.
     */
    private boolean isParentVisible;

    public static NearBusStationFragment newInstance() {
        return new NearBusStationFragment();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_near_station;
    }

    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        location = LocationInstance.getInstance(activity());
        location.requestLocation(true);
        // Reset from lastLocation, which is the default position on first creation and the last
        // queried position when the view is rebuilt.
        currentLat = lastLocation.latitude;
        currentLng = lastLocation.longitude;
        presenter = new HomeNearStationPresenter(this);
        initStationBus();
        // throttleLast keeps only the last click in each one-second window, so rapid taps give one
        // refresh. Each refresh spins the icon and requests a fix. One second later it queries the
        // station with whatever coordinates are current then; a failure of that timer is
        // swallowed.
        RxView.clicks(ivRefresh)
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (operatingAnim != null) {
                            ivRefresh.clearAnimation();
                            ivRefresh.startAnimation(operatingAnim);
                        }
                        location.requestLocation(true);
                        Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long along) throws Exception {
                                        queryNearBusStation();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                    }
                });
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
        // A linear interpolator keeps the rotation at constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // Hidden until showBusLocation receives more than three buses.
        tvMore.setVisibility(View.GONE);
    }

    /**
     * The station row and the more label both open the station map, passing the current station
     * under the extra key "LQBusStationVo".
     */
    @OnClick({R.id.rel_near_station, R.id.tv_more})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_near_station:
            case R.id.tv_more:
                if (currentNearBusStation != null) {
                    Intent intent = new Intent(activity(), BusStationHomeMapActivity.class);
                    intent.putExtra("LQBusStationVo", currentNearBusStation);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Vertical bus list; an item click casts the item to LQBusLocationVo and opens the line detail
     * with the line id, name and direction converted by BusDirectionEnum.fromDirection.
     */
    private void initStationBus() {
        LinearLayoutManager llm = new LinearLayoutManager(activity());
        llm.setOrientation(RecyclerView.VERTICAL);
        rvBus.setLayoutManager(llm);
        nearBusAdapter = new NearBusAdapter(activity());
        rvBus.setAdapter(nearBusAdapter);
        nearBusAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                LQBusLocationVo vo = (LQBusLocationVo) item;
                Intent intent = new Intent(activity(), BusLineDetailActivity.class);
                intent.putExtra("lineId", vo.lqBusLineId);
                intent.putExtra("lineName", vo.lqBusLineName);
                intent.putExtra("BusDirectionEnum", BusDirectionEnum.fromDirection(vo.direction));
                startActivity(intent);
            }
        });
    }

    /**
     * The call is dropped unless a presenter exists and both this fragment and its parent report
     * visible.
     */
    public void queryNearestBuses() {
        if (presenter != null && isVisibleOnScreen() && isParentVisible) {
            presenter.queryNearestBuses();
        }
    }

    /**
     * Only asks LocationInstance for a fresh fix; it does not call the presenter.
     */
    @Override
    public void requestNearBusStation() {
        location.requestLocation(true);
    }

    /**
     * With a live timer this runs one immediate query instead of starting a second timer, so
     * repeated calls never stack timers. Otherwise ticks come at 0, 15, 30 s and so on, each
     * requesting a fix and querying buses.
     */
    @Override
    public void createInterval(LQBusStationVo busStation) {
        if (busInterval != null && !busInterval.isDisposed()) {
            queryNearestBuses();
            return;
        }
        busInterval = Observable.interval(0, 15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        location.requestLocation(true);
                        queryNearestBuses();
                    }
                });
    }

    /**
     * Caps the list at three entries: with five buses the first three are shown and the more label
     * appears. A list of three or fewer is shown whole with the label hidden; a null list shows
     * none. The bus panel is shown and the empty view hidden even when the list is null or empty.
     */
    @Override
    public void showBusLocation(List<LQBusLocationVo> list) {
        List<LQBusLocationVo> newLocation = new ArrayList<>();
        if (list != null && list.size() > 3) {
            for (LQBusLocationVo vo : list) {
                if (newLocation.size() >= 3) {
                    break;
                }
                newLocation.add(vo);
            }
            tvMore.setVisibility(View.VISIBLE);
        } else {
            if (list != null) {
                newLocation.addAll(list);
            }
            tvMore.setVisibility(View.GONE);
        }
        nearBusAdapter.setItems(newLocation);
        relBus.setVisibility(View.VISIBLE);
        relNearBusEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNearBusEmptyView() {
        // The more label is hidden together with the bus panel so it cannot open the map from an
        // empty state.
        relBus.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        relNearBusEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the station and stops the spin. The distance is only updated when both device and
     * station coordinates are positive; otherwise the label keeps its previous text and
     * visibility. The float distance is truncated before formatting, so 1234.7 becomes 1234. The
     * adapter gets the station position in every case.
     */
    @Override
    public void showNearStation(LQBusStationVo busStation) {
        currentNearBusStation = busStation;
        tvNearStation.setText(busStation.name);
        ivRefresh.clearAnimation();
        if (location.getLatitude() > 0 && location.getLongitude() > 0 && busStation.gcjLat > 0 && busStation.gcjLng > 0) {
            LatLng stationLatLng = new LatLng(busStation.gcjLat, busStation.gcjLng);
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            float distance = AMapUtils.calculateLineDistance(stationLatLng, currentLatLng);
            tvNearStationDistance.setText(MapUtils.getDistances((long) distance));
            tvNearStationDistance.setVisibility(View.VISIBLE);
        }
        nearBusAdapter.setBusStationLatLng(new LatLng(busStation.gcjLat, busStation.gcjLng));
    }

    /**
     * A failure only stops the spinning icon; the message is not shown.
     */
    @Override
    public void getNearStationFail(String failMsg) {
        ivRefresh.clearAnimation();
    }

    private void queryNearBusStation() {
        // The 0.1 bound skips zero or unset coordinates, and no query runs while the fragment is
        // hidden.
        if (presenter != null && currentLat > 0.1 && currentLng > 0.1 && isVisibleOnScreen()) {
            presenter.queryNearBusStation(currentLat, currentLng);
        }
    }

    public void setParentVisible(boolean parentVisible) {
        isParentVisible = parentVisible;
    }

    /**
     * Stops polling and the spin when hidden; nulling busInterval lets createInterval start a
     * fresh timer later.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (busInterval != null && !busInterval.isDisposed()) {
            busInterval.dispose();
            busInterval = null;
        }
        if (ivRefresh != null) {
            ivRefresh.clearAnimation();
        }
    }

    /**
     * Queries with the known coordinates, requests a new fix and posts message type 1500 carrying
     * 290 dp converted to pixels as a Float.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (location != null) {
            queryNearBusStation();
            location.requestLocation(true);
        }
        float height = ScreenUtils.dpToPx(activity(), 290.0F);
        EventBus.getDefault().post(new EventBusMessage<>(1500, Float.valueOf(height)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After disposal the timer counts as inactive, so a later createInterval starts a new one.
        if (busInterval != null && !busInterval.isDisposed()) {
            busInterval.dispose();
        }
    }

    /**
     * Type 2006 is ignored while hidden, leaving the coordinates unchanged. Otherwise the payload
     * is cast to AMapLocation and stored. A query runs only when the position differs exactly from
     * lastLocation, which is then updated, so identical fixes cause no requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        switch (msg.type) {
            case 2006:
                if (!isVisibleOnScreen()) {
                    return;
                }
                AMapLocation location = (AMapLocation) msg.msg;
                currentLat = location.getLatitude();
                currentLng = location.getLongitude();
                if (presenter != null && location != null) {
                    if (lastLocation.latitude != currentLat || lastLocation.longitude != currentLng) {
                        queryNearBusStation();
                        lastLocation = new LatLng(currentLat, currentLng);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty; loading is driven by initViews, onVisible and the location messages.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Empty; one-time setup happens in initViews.
     */
    @Override
    protected void initOnlyOnce() {

    }
}
