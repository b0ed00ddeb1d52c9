/*
 * Lists the vehicles now running on one direction of a bus line. initViews reads the line's data
 * from intent extras, and a pull to refresh, or an automatic one, asks the presenter for current
 * positions. The presenter answers through busCurrentData, loaded and RefreshBusCurrentPosition.
 * RefreshBusCurrentPosition starts a 15-second timer that switches the refresh indicator on again,
 * so the list keeps polling until onDestroy disposes the timer. Clicks open the timetable, or the
 * QR code screen when logged in and the login screen otherwise.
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
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.adapter.BusLineListAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;
import com.zalroria.smbus.core.busline.interfaces.IBusLineListContrast;
import com.zalroria.smbus.core.busline.presenter.BusLineListPresenter;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆列表
 */

public class BusLineListActivity extends BusBaseActivity<IBusLineListContrast.Presenter> implements IBusLineListContrast.View {

    @BindView(R.id.tv_bus_line)
    TextView tvBusLine;
    @BindView(R.id.tv_bus_direction)
    TextView tvBusDirection;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView rvBus;

    BusLineListAdapter mAdapter;
    /**
     * Filled once from the intent in initViews; several are passed on unchanged to the timetable
     * screen.
     */
    private String lineId, lineName, lastStationName, busFirstTime, busLastTime,comments;
    private int currentStationOrder,allStationNum;
    private BusDirectionEnum upperOrDown;
    /**
     * Only set by RefreshBusCurrentPosition; a non-null value marks the polling timer as already
     * started.
     */
    private Disposable interval;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("车辆列表");

        Intent intent = getIntent();
        lineId = intent.getStringExtra("lineId");
        lineName = intent.getStringExtra("lineName");
        lastStationName = intent.getStringExtra("lastStationName");
        // Defaults to 1 when the extra is missing; onRefresh treats -1 as no usable station and
        // skips the query.
        currentStationOrder = intent.getIntExtra("currentStationOrder", 1);
        // The direction arrives as a serialized enum and is passed on to the timetable under the
        // same key.
        upperOrDown = (BusDirectionEnum) intent.getSerializableExtra("BusDirectionEnum");
        busFirstTime = intent.getStringExtra("busFirstTime");
        busLastTime = intent.getStringExtra("busLastTime");
        comments = intent.getStringExtra("comments");
        // Defaults to 0 when the extra is absent; it is only forwarded to the presenter query.
        allStationNum = intent.getIntExtra("allStationNum",0);

        tvBusLine.setText(lineName);
        tvBusDirection.setText(lastStationName);

        presenter = new BusLineListPresenter(this);
        mAdapter = new BusLineListAdapter(this);
        rvBus.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBus.setLayoutManager(linearLayoutManager);

        // SwipeToLoadLayout 刷新
        layoutSwipeToLoad.setRefreshing(true);
        layoutSwipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the query when the line id or direction text is empty, or when the station
                // order is -1.
                if (StringUtils.isEmpty(lineId) || StringUtils.isEmpty(upperOrDown.directiton()) || currentStationOrder == -1)
                    return;
                // The two empty strings fill the query's extra text parameters, and the direction
                // is sent as its text from directiton().
                presenter.queryBusCurrentInfo(lineId, upperOrDown.directiton(), currentStationOrder, "","",allStationNum);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The favourite layout opens the timetable here, and the QR image needs a login check first.
     */
    @OnClick({R.id.layout_bus_line_favorite, R.id.iv_qr_code_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bus_line_favorite:
                // Passes the line data to BusTimeTableActivity, but not currentStationOrder or
                // allStationNum.
                Intent linetableIntent = new Intent(this, BusTimeTableActivity.class);
                linetableIntent.putExtra("lineId", lineId);
                linetableIntent.putExtra("lineName", lineName);
                linetableIntent.putExtra("lastStationName", lastStationName);
                linetableIntent.putExtra("BusDirectionEnum", upperOrDown);
                linetableIntent.putExtra("busFirstTime", busFirstTime);
                linetableIntent.putExtra("busLastTime", busLastTime);
                linetableIntent.putExtra("comments", comments);
                startActivity(linetableIntent);
                break;
            case R.id.iv_qr_code_small:
                // A logged-out user is sent to login instead; both branches use the same slide-in
                // animation.
                if (!UserInfo.getInstance().isLogIn()) {
                    startActivity(new Intent(BusLineListActivity.this, UserLoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                } else {
                    startActivity(new Intent(BusLineListActivity.this, QrCodeActivity.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                }
                break;
        }
    }

    @Override
    public void busCurrentData(List<LqBusLocationVo> buses) {
        // Replaces the adapter's list with the latest positions on each response.
        mAdapter.setItems(buses);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void RefreshBusCurrentPosition() {
        // The null check makes repeat calls from the presenter start only one timer.
        if (interval == null) {
            // With interval(0, 15), ticks come at 0 s, 15 s, 30 s and so on; they are made on the
            // io scheduler but handled on the main thread, so the layout call below runs on the UI
            // thread.
            interval = Observable.interval(0, 15, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Turning the indicator on starts onRefresh again, which is what makes
                            // the positions refresh every tick.
                            layoutSwipeToLoad.setRefreshing(true);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the ticks, so the timer no longer touches the layout after the activity
        // is gone.
        if (interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
    }

    @Override
    public void loaded() {
        super.loaded();
        // Turning the indicator off ends the current refresh, so the timer's next
        // setRefreshing(true) can start a new one.
        layoutSwipeToLoad.setRefreshing(false);
    }
}
