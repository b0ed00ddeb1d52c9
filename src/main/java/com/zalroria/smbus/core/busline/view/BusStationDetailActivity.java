/*
 * Shows one bus station: its lines, arrival data and favorite state, with actions to use it as a
 * trip start or end, open it on a map, or show a QR code. initData reads the station name and asks
 * the presenter for the station's favorite record; the presenter answers through showData,
 * showListData and the set callbacks. showListData must come before setFavoriteLine, because it
 * stores the line list that method walks. EventBus stays registered for the activity's lifetime,
 * and a 15-second timer starts after lines are shown and stops on pause or destroy.
 */
package com.zalroria.smbus.core.busline.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.adapter.BusStationDetailLineAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.constant.BusMapTypeEnum;
import com.zalroria.smbus.core.busline.interfaces.IBusStationDetailContrast;
import com.zalroria.smbus.core.busline.presenter.BusStationDetailPresenter;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusStationDetailActivity extends BusBaseActivity<IBusStationDetailContrast.Presenter>
        implements IBusStationDetailContrast.View, BaseRecyclerAdapter.OnItemClickListener, BusStationDetailLineAdapter.OnFavoriteClickListener {
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView rv;

    /**
     * Last value handed in by setBusListInTransit; passed to createInterval when the line list is
     * refreshed.
     */
    private String busListInTransit;
    private LQBusStationVo mBusStationDetailVo;
    private BusStationDetailLineAdapter adapter;
    private boolean favorite = false;
    /**
     * Station coordinates from showData; they stay 0 until it runs and are what the trip and map
     * actions send.
     */
    private double latitude = 0.d, longitude = 0.d;
    private Intent intent;
    private BusFavoriteVo mFavorite;
    private String stationName;
    private String desc = "";
    private List<LQBusLineVo> busLineVoList;
    /**
     * Number of lines from the last showListData call.
     */
    private int queryNum;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_station_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy; onMsg receives events only while registered.
        EventBus.getDefault().register(this);
        presenter = new BusStationDetailPresenter(this);
        layoutRefresh.setLoadMoreEnabled(false);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.setTitle("站点详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);

        adapter = new BusStationDetailLineAdapter(this);
        rv.setAdapter(adapter);
        adapter.setOnFavoriteClickListener(this);
        adapter.setOnItemClickListener(this);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    @Override
    protected void initData() {
        // The extra must be present, since replace is called on it directly; the "(公交站)" marker is
        // removed so the title, favorite lookup and posted events use the bare station name.
        stationName = getIntent().getStringExtra("stationOrPlace").replace("(公交站)", "");
        desc = getIntent().getStringExtra("desc");
        mToolbar.initToolbarWithBackAndTitle(stationName);
        presenter.queryFavorite(stationName, FavoriteTypeEnum.BUS_STATION.type());
    }

    @Override
    public void setFavoriteData(BusFavoriteVo data) {
        this.mFavorite = data;
        // The title-bar star is selected only for a record that exists and is not flagged
        // INEXISTENCE; a null result clears it.
        if (data != null && data.delFlag != BusFavoriteVo.INEXISTENCE) {
            tvTopRight.setSelected(true);
        } else {
            tvTopRight.setSelected(false);
        }
    }

    @Override
    public void setFavoriteLine(List<BusFavoriteVo> lineFavorites) {
        // Favorites are keyed by name plus direction so they can match lines by lineName plus
        // upperOrDownInLine; for example name "12" and direction "1" give the key "121".
        Map<String, BusFavoriteVo> data = new HashMap<>();
        for (BusFavoriteVo favoriteVo : lineFavorites) {
            data.put(favoriteVo.name + favoriteVo.direction, favoriteVo);
        }
        // busLineVoList is set by showListData, which requests this callback, so it is filled when
        // the calls arrive in that order.
        for (LQBusLineVo busLineVo : busLineVoList) {
            if (data.containsKey(busLineVo.lineName + busLineVo.upperOrDownInLine)) {
                // Favorited lines get dataOrder 1 and the rest -1, all set before the sort, which
                // uses LQBusLineVo's own ordering.
                busLineVo.dataOrder = 1;
                busLineVo.favorite = true;
            } else {
                busLineVo.favorite = false;
                busLineVo.dataOrder = -1;
            }
        }
        Collections.sort(busLineVoList);
        adapter.setItems(busLineVoList);

        // A timer is started only if none is live, so repeated refreshes do not stack timers.
        createInterval(busListInTransit);
    }

    @Override
    public void FavoriteOperate(Object data, boolean favorite) {

    }

    @Override
    public void showData(LQBusStationVo busStationDetailVo) {
        latitude = busStationDetailVo.gcjLat;
        longitude = busStationDetailVo.gcjLng;
        mBusStationDetailVo = busStationDetailVo;
    }

    @Override
    public void showListData(List<LQBusLineVo> busLineVoList) {
        // The list is stored first, because the favorite-line reply requested below reads it.
        this.busLineVoList = busLineVoList;
        queryNum = busLineVoList.size();
        presenter.queryFavoriteLine(FavoriteTypeEnum.BUS_LINE.type());
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void showNearListData(List<LQBusLocationVo> busIncomingVos) {
        // Keyed by line name plus direction, the same pairing setFavoriteLine uses; a later entry
        // with the same key replaces an earlier one.
        Map busIncoming = new HashMap<>();
        for (LQBusLocationVo lineVo : busIncomingVos) {
            busIncoming.put(lineVo.lqBusLineName + lineVo.direction, lineVo);
        }
        adapter.setBusData(busIncoming);
    }

    @Override
    public void setBusLineTransit(Map busTransitData) {
        adapter.setBusData(busTransitData);
    }

    @Override
    public void onItemClick(Object model, int position, View view) {
        // The model is cast to LQBusLineVo, the type of the items set on the adapter; the detail
        // screen gets the line id, name, direction enum and this station's name.
        LQBusLineVo lineVo = (LQBusLineVo) model;
        Intent intent = new Intent(this, BusLineDetailActivity.class);
        intent.putExtra("lineId", lineVo.lineId);
        intent.putExtra("lineName", lineVo.lineName);
        intent.putExtra("BusDirectionEnum", BusDirectionEnum.fromDirection(lineVo.upperOrDownInLine));
        intent.putExtra("currentStationName", stationName);
        startActivity(intent);
    }

    @Override
    public void loaded() {
        super.loaded();
        // Stops the pull-to-refresh spinner once the presenter reports that loading has finished.
        layoutRefresh.setRefreshing(false);
    }

    @OnClick({R.id.rel_start_set, R.id.rel_end_set, R.id.iv_qr_code_small, R.id.layout_bus_line_map, R.id.tv_top_right})
    public void onViewClicked(View view) {
        BusSearchEventVo searchEventVo;
        switch (view.getId()) {
            // Both trip actions post the station's name and coordinates and then close this
            // screen; the start case uses index 2 with message 5001, the end case index 1 with
            // 5002.
            case R.id.rel_start_set:
                searchEventVo = new BusSearchEventVo();

                searchEventVo.name = stationName;
                searchEventVo.lat = latitude;
                searchEventVo.lng = longitude;
                searchEventVo.index = 2;
                EventBus.getDefault().post(new EventBusMessage<>(5001, searchEventVo));
                finish();
                break;
            case R.id.rel_end_set:
                searchEventVo = new BusSearchEventVo();

                searchEventVo.name = stationName;
                searchEventVo.lat = latitude;
                searchEventVo.lng = longitude;
                searchEventVo.index = 1;
                EventBus.getDefault().post(new EventBusMessage<>(5002, searchEventVo));
                finish();
                break;
            case R.id.tv_top_right:
                // Needs showData to have set mBusStationDetailVo first. The request toggles: an
                // existing favorite that is not deleted is sent with INEXISTENCE, anything else
                // with EXISTENCE.
                BusFavoriteVo favoriteVo = BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.BUS_STATION,
                        mBusStationDetailVo.name, latitude, longitude, desc);
                if (mFavorite != null && mFavorite.delFlag != BusFavoriteVo.INEXISTENCE) {
                    favoriteVo.delFlag = BusFavoriteVo.INEXISTENCE;
                } else {
                    favoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
                }
                presenter.setFavorite(favoriteVo);
                break;
            case R.id.layout_bus_line_map:
                // Opens the map in station-detail mode and passes this station's stored
                // coordinates and name.
                intent = new Intent(activity(), BusRealTimeMapActivity.class);
                intent.putExtra("BusMapTypeEnum", BusMapTypeEnum.STATION_DETAIL);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                intent.putExtra("stationOrPlace", stationName);
                startActivity(intent);
                break;
            case R.id.iv_qr_code_small:
                // The QR screen opens only for a logged-in user; otherwise the tap does nothing
                // here.
                if (isLogined()) {
                    startActivity(new Intent(this, QrCodeActivity.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes the timer if onPause has not already done so.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage<BusSearchEventVo> event) {
        switch (event.type) {
            // Message 5004 closes this screen; all other types are ignored.
            case 5004:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handle of the refresh timer; null until createInterval first runs.
     */
    private Disposable interval;

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps the timer to the foreground; it starts again only on the next
        // setFavoriteLine call.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
    }

    @Override
    public void createInterval(String busInTransit) {
        if (interval == null || interval.isDisposed()) {
            // Emits at once and then every 15 seconds until disposed.
            interval = Observable.interval(0L, 15L, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                        }
                    });
        }
    }

    @Override
    public void setBusListInTransit(String busListInTransit) {
        // Only stored here; it is used on the next setFavoriteLine call.
        this.busListInTransit = busListInTransit;
    }
}
