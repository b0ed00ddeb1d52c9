/*
 * Lets the user choose a start and an end point, asks the presenter for transit plans between them
 * and lists the returned plans. The plans are sorted by duration only on the recommended tab.
 * Endpoints come from the launching intent, from the place search page through onActivityResult,
 * from EventBus messages or from the swap button. Each path updates the coordinate fields, the
 * name fields and the two labels, then queries either directly or by turning on the refresh state,
 * whose listener calls queryTransit. A timer that ticks every 15 seconds is stopped in onPause and
 * restarted in onResume. Each tick asks the presenter for in-transit bus data, using the last
 * parameter string the presenter supplied.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.bussearch.adapter.BusSearchDetailAdapter;
import com.zalroria.smbus.core.bussearch.adapter.BusSearchTypeAdapter;
import com.zalroria.smbus.core.bussearch.constant.TravelMethodEnum;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.entity.SearchTypeVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.core.bussearch.interfaces.IBusSearchDetailContrast;
import com.zalroria.smbus.core.bussearch.presenter.BusSearchDetailPresenter;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusSearchDetailActivity extends BusBaseActivity<IBusSearchDetailContrast.Presenter>
        implements IBusSearchDetailContrast.View, GeocodeSearch.OnGeocodeSearchListener{

    @BindView(R.id.rv_search_type)
    RecyclerView rvSearchType;

    @BindView(R.id.swipe_target)
    RecyclerView rv;

    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipe;

    private BusSearchDetailAdapter adapter;

    private BusSearchTypeAdapter adapterSearchType;

    private BusFavoriteVo favoriteVo;

    private Intent intent;

    /**
     * Launch mode read from the intent in initData.
     */
    private int index;

    /**
     * Tab chosen in the type list. Its type code goes into every query, and the recommended value
     * also makes showData sort by duration.
     */
    private TravelMethodEnum currentSearchType;

    @BindView(R.id.tv_destination)
    TextView tvDestination;

    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;

    /**
     * currentLat and currentLng hold the device position or the default that initMap sets. The
     * origin and destination pairs are the endpoints that every query and swap uses.
     */
    private double currentLat,currentLng,originLat,originLng,destinationLat,destinationLng;

    private int strategy = 0;

    private String currentLatLngName;

    /**
     * Used both as the label text and as the stored name whenever an endpoint is the device
     * position.
     */
    String DEFAULT_MY_LOCATION_STR = "我的位置";

    private String originName;

    private String destinationName;

    /**
     * Filled by setLineStationArray and sent on each timer tick. It stays empty until the
     * presenter supplies a value.
     */
    String mBusListInTransitParam = "";

    private LocationInstance location;

    /**
     * Holds the last list passed to showData.
     */
    private List<TransitPlanVo> mList;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_search_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Registered here and unregistered in onDestroy. The two subscriber methods receive
        // messages only between these calls.
        EventBus.getDefault().register(this);

        // Only pull-to-refresh is used; load-more is turned off.
        layoutSwipe.setLoadMoreEnabled(false);

        initMap();

        presenter = new BusSearchDetailPresenter(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("路线查询");

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusSearchDetailAdapter(this);
        rv.setAdapter(adapter);

        initList();

        // Opens the detail screen for the tapped plan with request code 5. It passes the position
        // and the favorite record built by the last queryTransit, which describes the endpoints
        // that produced this list.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View v) {
                TransitPlanVo vo = (TransitPlanVo) item;
                intent = new Intent(activity(), BusRouteDetailActivity.class);
                intent.putExtra("BusFavoriteVo", favoriteVo);
                intent.putExtra("index", position);
                startActivityForResult(intent, 5);
            }
        });

        // A pull reruns the query with the current endpoints and tab. Several methods turn
        // refreshing on after changing an endpoint or the tab and rely on this listener to do the
        // query.
        layoutSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryTransit();
            }
        });

        // textChanges emits the current text on subscription, and skip(1) drops that value.
        // combineLatest therefore emits only after both labels have changed at least once. After
        // that, every change to either label rechecks the pair.
        addDisposable(
            Observable.combineLatest(
                    RxTextView.textChanges(tvMyLocation).skip(1),
                    RxTextView.textChanges(tvDestination).skip(1),
                    (CharSequence originText, CharSequence destinationText) ->
                    {
                        if(StringUtils.isEmpty(originText))
                            return false;
                        if(StringUtils.isEmpty(destinationText))
                            return false;
                        return true;
                    }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    aBoolean -> {

                        // The combiner checks the raw text, but the comparison uses trimmed text.
                        // For example, an origin of "A " and a destination of "A" count as equal
                        // and show the toast.
                        if(aBoolean)
                        {
                            String str_my = tvMyLocation.getText().toString().trim();
                            String str_destination = tvDestination.getText().toString().trim();

                            if(!StringUtils.isEmpty(str_my) && !StringUtils.isEmpty(str_destination) && str_my.equals(str_destination))
                                toast("起点和终点不能相同");
                        }
                    },
                    throwable -> Log.e(TAG, throwable.getMessage())
            )
        );
    }

    /**
     * After requesting a location, reads whatever position the instance holds. Any latitude or
     * longitude at or below zero is treated as no fix, and the pair is replaced by DEFAULT_LATLNG.
     */
    private void initMap()
    {
        location = LocationInstance.getInstance(activity());
        location.requestLocation(false);
        if(location.getLatitude() <= 0 || location.getLongitude() <= 0)
        {
            currentLat = LocationInstance.DEFAULT_LATLNG.latitude;
            currentLng = LocationInstance.DEFAULT_LATLNG.longitude;
        }
        else {
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
        }
    }

    /**
     * Builds three tabs in a fixed order, with the recommended tab selected. This matches the
     * initial value of currentSearchType.
     */
    private void initList() {
        currentSearchType = TravelMethodEnum.RECOMMENDED_ROUTE;

        final List<SearchTypeVo> searchTypeList = new ArrayList<>();
        SearchTypeVo searchType;

        searchType = new SearchTypeVo();
        searchType.typeName = TravelMethodEnum.RECOMMENDED_ROUTE.desc();
        searchType.typeCode = TravelMethodEnum.RECOMMENDED_ROUTE.type();
        searchType.isSelected = true;
        searchTypeList.add(searchType);

        searchType = new SearchTypeVo();
        searchType.typeName = TravelMethodEnum.LESS_WALKING.desc();
        searchType.typeCode = TravelMethodEnum.LESS_WALKING.type();
        searchType.isSelected = false;
        searchTypeList.add(searchType);

        searchType = new SearchTypeVo();
        searchType.typeName = TravelMethodEnum.LESS_TRANSFER.desc();
        searchType.typeCode = TravelMethodEnum.LESS_TRANSFER.type();
        searchType.isSelected = false;
        searchTypeList.add(searchType);

        LinearLayoutManager layoutManagerW = new LinearLayoutManager(this);
        layoutManagerW.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSearchType.setLayoutManager(layoutManagerW);

        adapterSearchType = new BusSearchTypeAdapter(this);
        rvSearchType.setAdapter(adapterSearchType);

        adapterSearchType.setItems(searchTypeList);

        adapterSearchType.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View v) {
                SearchTypeVo vo = (SearchTypeVo) item;
                // Clears every flag before setting the tapped one, so only one tab is highlighted.
                // The list is captured as final so that this listener can reach it.
                for (SearchTypeVo svo : searchTypeList
                ) {
                    svo.isSelected = false;
                }
                vo.isSelected = true;

                // Maps the code back to the enum. The refresh turned on next then queries with the
                // new tab.
                currentSearchType = TravelMethodEnum.fromType(vo.typeCode);

                layoutSwipe.setRefreshing(true);

                adapterSearchType.notifyDataSetChanged();
            }
        });
    }

    /**
     * Nothing runs if the presenter is null. Along with the query, it builds a history-type
     * favorite for the same endpoints and gives it to the presenter. The item click also forwards
     * this same record.
     */
    private void queryTransit()
    {
        if(presenter != null) {
            presenter.queryTransit(originLat, originLng,destinationLat,destinationLng,originName,destinationName,0,currentSearchType.type());

            favoriteVo = BusFavoriteVo.getInstance().getTransferData(FavoriteTypeEnum.TRANSFER_LINE_HISTORY, originLat, originLng, originName, destinationLat, destinationLng, destinationName);
            presenter.setFavorite(favoriteVo);
        }
    }

    @Override
    protected void initData() {
        // Missing coordinate extras fall back to the current position. For that to be a real fix
        // or the default, initMap must already have run.
        intent = getIntent();
        originLat = intent.getDoubleExtra("originLat", currentLat);
        originLng = intent.getDoubleExtra("originLng", currentLng);
        destinationLat = intent.getDoubleExtra("destinationLat", currentLat);
        destinationLng = intent.getDoubleExtra("destinationLng", currentLng);
        originName = intent.getStringExtra("originName");
        destinationName = intent.getStringExtra("destinationName");

        // Index 1 means the origin is the user's location, 2 means the destination is, and 3 means
        // both come from extras. Any other value closes the screen. Cases 1 and 2 take the
        // current position from initMap, including its default fallback.
        index = intent.getIntExtra("index", -1);

        if(index == 2)
        {
            destinationLat = currentLat;
            destinationLng = currentLng;
            tvDestination.setText(DEFAULT_MY_LOCATION_STR);
            destinationName = DEFAULT_MY_LOCATION_STR;
            tvMyLocation.setText(originName);
        }
        else if(index == 1)
        {
            originLat = currentLat;
            originLng = currentLng;
            tvDestination.setText(destinationName);
            tvMyLocation.setText(DEFAULT_MY_LOCATION_STR);
            originName = DEFAULT_MY_LOCATION_STR;
        }
        else if(index == 3)
        {
            tvDestination.setText(destinationName);
            tvMyLocation.setText(originName);
        }
        else
            finish();

        // No direct query is made here; turning on refresh leaves the first query to the refresh
        // listener.
        layoutSwipe.setVisibility(View.VISIBLE);
        layoutSwipe.setRefreshing(true);
    }

    @OnClick({R.id.iv_change_bus, R.id.rel_recommended_route, R.id.tv_destination, R.id.tv_my_location})
    public void viewClick(View view) {
        // Each label opens the search page with its own fromWhich value and request code: 1 for
        // the origin and 2 for the destination. onActivityResult applies the result under the same
        // code.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_my_location://我的位置
                intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_destination://输入目的地
                intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_change_bus:
                changeInfo();
                break;
        }
    }

    @Override
    public void loaded() {
        super.loaded();
        layoutSwipe.setRefreshing(false);
    }

    /**
     * Swaps the endpoints. For example, origin A and destination B become origin B and destination
     * A. The list is cleared first so plans for the old order are not shown. The labels are
     * swapped from their own trimmed text, not from the name fields.
     */
    private void changeInfo() {
        adapter.setItems(null);

        double tmp_lat = originLat;
        double tmp_lng = originLng;
        String tmp_name = originName;

        originLat = destinationLat;
        originLng = destinationLng;
        originName = destinationName;

        destinationLat = tmp_lat;
        destinationLng = tmp_lng;
        destinationName = tmp_name;

        tmp_name = tvMyLocation.getText().toString().trim();
        String tmp_name1 = tvDestination.getText().toString().trim();

        tvMyLocation.setText(tmp_name1);
        tvDestination.setText(tmp_name);

        // The new query runs from the refresh listener.
        layoutSwipe.setRefreshing(true);
    }

    private Disposable interval;

    @Override
    public void createInterval() {
        // Returns early while a live subscription exists, so repeated calls never stack timers.
        if (interval != null && !interval.isDisposed()){
            return;
        }
        // The initial delay of 0 makes the first tick immediate, and later ticks come every 15
        // seconds. Ticks are produced on the io scheduler, but the presenter is called on the main
        // thread.
        interval = Observable.interval(0, 15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (presenter != null) {
                            presenter.setBusListInTransitParam(mBusListInTransitParam);
                            presenter.queryBusListInTransit();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a timer that existed and was disposed, as onPause does. If createInterval
        // never ran, resuming starts nothing.
        if (interval != null && interval.isDisposed()) {
            createInterval();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the screen is not in the foreground.
        if (interval != null && !interval.isDisposed())
            interval.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer and the EventBus registration are both released on destroy, so neither
        // outlives the activity.
        if (interval != null && !interval.isDisposed())
            interval.dispose();

        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void setBusLineTransit(Map transitInfo) {
        adapter.setBusLineInfo(transitInfo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
        // The list is made invisible rather than gone, so it keeps its layout space.
        rv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showData(List<TransitPlanVo> list) {
        layoutEmpty.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);

        // Stores the same list object that is sorted below, so mList also sees the sorted order.
        mList = list;

        // Sorts in place by ascending duration. For example, durations 40, 25 and 30 become 25, 30
        // and 40. The other tabs keep the order the presenter gave.
        if(currentSearchType == TravelMethodEnum.RECOMMENDED_ROUTE)
            Collections.sort(list, new Comparator<TransitPlanVo>() {
                @Override
                public int compare(TransitPlanVo o1, TransitPlanVo o2) {
                    if(o1.duration > o2.duration)
                        return 1;
                    else if (o1.duration == o2.duration)
                        return 0;
                    else
                        return -1;
                }
            });

        adapter.setItems(list);

        // Scrolls back to the top because the whole list has been replaced.
        rv.scrollToPosition(0);
    }

    @Override
    public void setLineStationArray(String param) {
        mBusListInTransitParam = param;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        currentLatLngName =result.getRegeocodeAddress().getFormatAddress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK stops here. For request 5, the detail screen, the timer
        // is restarted first.
        if(resultCode != Activity.RESULT_OK)
        {
            if(requestCode == 5){
                createInterval();
            }

            return;
        }

        String stationOrPlace = null;
        String desc = null;
        Double lat = null;
        Double lng = null;

        switch (requestCode){
            case 1:
                stationOrPlace = data.getStringExtra("stationOrPlace");
                desc = data.getStringExtra("desc");
                // A missing coordinate becomes 0.
                lat = data.getDoubleExtra("lat", 0d);
                lng = data.getDoubleExtra("lng", 0d);

                // Clears the old plans, then queries directly instead of through the refresh
                // state.
                adapter.setItems(null);
                originLat = lat;
                originLng = lng;
                tvMyLocation.setText(stationOrPlace);
                originName = stationOrPlace;

                queryTransit();
                break;
            case 2:
                stationOrPlace = data.getStringExtra("stationOrPlace");
                desc = data.getStringExtra("desc");
                lat = data.getDoubleExtra("lat", 0d);
                lng = data.getDoubleExtra("lng", 0d);

                // Same handling as for the origin, applied to the destination.
                adapter.setItems(null);
                destinationLat = lat;
                destinationLng = lng;
                tvDestination.setText(stationOrPlace);
                destinationName = stationOrPlace;

                queryTransit();
                break;
        }
    }

    /**
     * When the origin has a coordinate at or below zero or an empty name, it is treated as unset.
     * The old destination moves into the origin, and the event becomes the destination. For
     * example, with an empty origin and destination B, event C gives origin B and destination C.
     * Otherwise only the destination is replaced.
     */
    private void setEnd(final BusSearchEventVo event) {
        if(originLat <= 0 || originLng <= 0 || StringUtils.isEmpty(originName)){
            originName = destinationName;
            originLat = destinationLat;
            originLng = destinationLng;

            destinationName = event.name;
            destinationLat = event.lat;
            destinationLng = event.lng;
            tvDestination.setText(destinationName);
            tvMyLocation.setText(originName);
        }else {
            destinationName = event.name;
            destinationLat = event.lat;
            destinationLng = event.lng;
            tvDestination.setText(destinationName);
        }
    }

    /**
     * Mirror of setEnd. When the destination is unset, the old origin moves into the destination,
     * and the event becomes the origin.
     */
    private void setStart(final BusSearchEventVo event) {
        if(destinationLat <= 0 || destinationLng <= 0 || StringUtils.isEmpty(destinationName))
        {
            destinationName = originName;
            destinationLat = originLat;
            destinationLng = originLng;

            originName  = event.name;
            originLat = event.lat;
            originLng = event.lng;

            tvMyLocation.setText(originName);
            tvDestination.setText(destinationName);
        }else
        {
            originName  = event.name;
            originLat = event.lat;
            originLng = event.lng;
            tvMyLocation.setText(originName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusMessage<BusSearchEventVo> event)
    {
        // 5001 and 5002 go through setStart and setEnd with their fallback for an unset endpoint.
        // 5003 writes the endpoint chosen by the payload's index directly.
        switch (event.type) {
            case 5001:
                setStart(event.msg);
                queryTransit();
                break;

            case 5002:
                setEnd(event.msg);
                queryTransit();
                break;

            case 5003:
                BusSearchEventVo searchEventVo = event.msg;

                // An index other than 1 or 2 changes no endpoint, but a query still runs.
                switch (searchEventVo.index)
                {
                    case 1: //set Start
                        originName  = searchEventVo.name;
                        originLat = searchEventVo.lat;
                        originLng = searchEventVo.lng;
                        tvMyLocation.setText(originName);
                        break;

                    case 2: //set End
                        destinationName = searchEventVo.name;
                        destinationLat = searchEventVo.lat;
                        destinationLng = searchEventVo.lng;
                        tvDestination.setText(destinationName);
                        break;
                }

                // Queries directly with whatever endpoints are now set.
                queryTransit();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage event) {
        // Only type 2001 is matched. Its payload is cast to AMapLocation, so a payload of any
        // other type throws ClassCastException.
        switch (event.type) {
            case 2001:
                AMapLocation location = (AMapLocation) event.msg;
                break;

        }
    }
}
