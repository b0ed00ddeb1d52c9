/*
 * Runs the bus transfer search screen: the user sets an origin and a destination from text search,
 * a map pick, saved home or company, a history entry or EventBus events, and once both labels hold
 * different non-empty text the fragment opens BusSearchDetailActivity. Names and coordinates are
 * kept in the origin and destination fields, which the input paths write before setting the
 * matching TextView, because the text-change stream in initViews reads those fields when it fires.
 * The presenter loads the home, company and history records and saves favourites. Choosing "我的位置"
 * as home or company starts an AMap reverse geocode, and its callback stores the favourite.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.view.BusBaseNewFragment;
import com.zalroria.smbus.core.bussearch.adapter.SearchTransferHistoryAdapter;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.interfaces.IBusSearchContrast;
import com.zalroria.smbus.core.bussearch.presenter.BusSearchPresenter;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * 换乘 地点搜索页面
 *
 */
public class BusSearchFragment extends BusBaseNewFragment<IBusSearchContrast.Presenter> implements IBusSearchContrast.View, GeocodeSearch.OnGeocodeSearchListener, PropertyValues {

    /**
     * Home label; its text changes drive the visibility of ivHomeEdit through the stream set up in
     * initViews.
     */
    @BindView(R.id.tv_home)
    TextView tvHome;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;

    @BindView(R.id.rel_empty_view)
    RelativeLayout layoutEmptyView;

    @BindView(R.id.iv_clear_from)
    ImageView iv_clear_from;

    @BindView(R.id.iv_clear_to)
    ImageView iv_clear_to;

    /**
     * Origin label; every text change here feeds the combineLatest stream, so a setText call can
     * start a search.
     */
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;

    /**
     * Destination label; it is paired with tvMyLocation in the same combineLatest stream.
     */
    @BindView(R.id.tv_destination)
    TextView tvDestination;

    @BindView(R.id.iv_home_edit)
    ImageView ivHomeEdit;

    @BindView(R.id.iv_company_edit)
    ImageView ivCompanyEdit;

    /**
     * Disabled at start and whenever either label is empty; the stream subscriber enables it only
     * once both labels are filled and differ.
     */
    @BindView(R.id.ib_search_line)
    ImageView ib_search_line;

    /**
     * Scrolled back to the top each time the fragment becomes visible.
     */
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Search bar whose top margin initNotchScreen pushes below the notch or the status bar.
     */
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;

    /**
     * Stays null if the GeocodeSearch constructor throws in initMap; onMessage checks for null
     * before using it.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Created once in initMap and reused: setPoint replaces its point before each reverse geocode.
     */
    private RegeocodeQuery query;

    /**
     * 历史查询
     */
    private List<BusFavoriteVo> mRecords;
    /**
     * Shows transfer history; setTransferRecord fills it.
     */
    private SearchTransferHistoryAdapter historyAdapter;
    /**
     * Saved home set by setHomeCollection; the tv_home click uses it only when its coordinates are
     * both above 0.1.
     */
    private BusFavoriteVo mHome;
    private BusFavoriteVo mCompany;

    private MbsDialogUtils dialog;
    private LocationInstance location;

    private LatLng defaultLatLng = LocationInstance.DEFAULT_LATLNG;

    /**
     * Coordinates start at 0; the home and company clicks treat any value at or below 0.1 as unset
     * and fall back to the current location.
     */
    private double originLat = 0;
    private double originLng = 0;
    private double destinationLat = 0;
    private double destinationLng = 0;
    /**
     * Starts as the same text that initOnlyOnce puts in tvMyLocation when location permission is
     * granted, so the name and the label agree.
     */
    private String originName = "我的位置";
    private String destinationName;
    /**
     * Shared field, rebuilt before each launch of the detail screen.
     */
    private Intent intent;

    //地址查询收藏FLAG
    private boolean queryCompanySearch = false;
    /**
     * Set after a reverse geocode is started for home, cleared in onRegeocodeSearched on success
     * or failure.
     */
    private boolean queryMyHomeSearch = false;

    /**
     * 交换多个查询条件
     */
    private boolean isChangeInfo = false;

    public static BusSearchFragment newInstance() {
        return new BusSearchFragment();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_bus_search;
    }

    @Override
    protected void initViews() {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initNotchScreen();
        // Created before the adapter callbacks and before lazyLoad at the end of this method,
        // which calls into it.
        presenter = new BusSearchPresenter(this);
        showEmptyView();
        initMap();
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(activity()));
        historyAdapter = new SearchTransferHistoryAdapter(activity());
        rvSearchHistory.setAdapter(historyAdapter);
        // Starts disabled; only the text-change subscriber below enables it.
        ib_search_line.setEnabled(false);
        /**
         * 设置历史查询点击事件
         */
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // A history item reuses its stored coordinates, except that an origin named "我的位置"
            // takes the fragment's current originLat and originLng. The index extra encodes which
            // end is the current location: 1 when only the origin is "我的位置", 2 when only the
            // destination is, 3 when neither is. When both are "我的位置", nothing is launched.
            @Override
            public void onItemClick(Object o, int position, View view) {
                BusFavoriteVo item = (BusFavoriteVo) o;
                intent = new Intent(activity(), BusSearchDetailActivity.class);
                if (item.originName.equals("我的位置")) {
                    intent.putExtra("originLat", originLat);
                    intent.putExtra("originLng", originLng);
                } else {
                    intent.putExtra("originLat", item.originLat);
                    intent.putExtra("originLng", item.originLng);
                }
                intent.putExtra("destinationLat", item.destinationLat);
                intent.putExtra("destinationLng", item.destinationLng);
                intent.putExtra("originName", item.originName);
                intent.putExtra("destinationName", item.destinationName);
                //有起点和终点 走公交路线搜索
                if (item.originName.equals("我的位置") && !item.destinationName.equals("我的位置")) {
                    intent.putExtra("index", 1);
                    startActivity(intent);
                } else if (!item.originName.equals("我的位置") && item.destinationName.equals("我的位置")) {
                    intent.putExtra("index", 2);
                    startActivity(intent);
                } else if (!item.originName.equals("我的位置") && !item.destinationName.equals("我的位置")) {
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
            }
        });

        //判断收藏的家店是否为空
        Observable<CharSequence> homeTextChanges = RxTextView.textChanges(tvHome).skip(1);
        Observable<CharSequence> companyTextChanges = RxTextView.textChanges(tvCompany).skip(1);

        // Empty home text hides the edit icon and any other text shows it; the company stream
        // below works the same way.
        addDisposable(homeTextChanges.map(text -> StringUtils.isEmpty(text)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ivHomeEdit.setVisibility(View.GONE);
                } else {
                    ivHomeEdit.setVisibility(View.VISIBLE);
                }
            }
        }));

        addDisposable(companyTextChanges.map(text -> StringUtils.isEmpty(text)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ivCompanyEdit.setVisibility(View.GONE);
                } else {
                    ivCompanyEdit.setVisibility(View.VISIBLE);
                }
            }
        }));


        /**
         * 监听线路起点、终点查询变化
         */
        addDisposable(Observable.combineLatest(RxTextView.textChanges(tvMyLocation).skip(1), RxTextView.textChanges(tvDestination).skip(1), (myLocation, destination) -> {
            //显示清除查询文字选项
            initClearView();
            //判断是否有数据
            if (StringUtils.isEmpty(myLocation)) {
                // Because both sources skip their first value, the combiner runs only after each
                // label has changed at least once; after that, a change to either label
                // re-evaluates. An empty label disables the search button and yields false.
                ib_search_line.setEnabled(false);
                return false;
            }
            if (StringUtils.isEmpty(destination)) {
                ib_search_line.setEnabled(false);
                return false;
            }
            //是否为交换操作
            if (isChangeInfo) {
                // Returning false during a swap keeps changeInfo's two setText calls from opening
                // the detail screen; the subscriber below clears the flag.
                return false;
            }
            return true;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            // Cleared on every delivered value, whatever the result, so the next real edit can
            // launch again.
            if (isChangeInfo) {
                isChangeInfo = false;
            }
            //判断是否有数据
            if (aBoolean) {
                // Extras come from the fields, not the labels, so each input path must update the
                // fields before it changes the label text.
                intent = new Intent(activity(), BusSearchDetailActivity.class);
                intent.putExtra("originLat", originLat);
                intent.putExtra("originLng", originLng);
                intent.putExtra("destinationLat", destinationLat);
                intent.putExtra("destinationLng", destinationLng);
                intent.putExtra("originName", originName);
                intent.putExtra("destinationName", destinationName);
                String myLocation = tvMyLocation.getText().toString().trim();
                String destination = tvDestination.getText().toString().trim();
                // Rereads and trims the labels at delivery time, since they can differ from the
                // values the combiner saw.
                if (StringUtils.isEmpty(myLocation) || StringUtils.isEmpty(destination)) {
                    ib_search_line.setEnabled(false);
                    return;
                }
                // Equal names stop the launch with a toast; for example, both labels reading
                // "我的位置" end here.
                if (myLocation.equals(destination)) {
                    toast("起点和终点不能相同");
                    return;
                }
                ib_search_line.setEnabled(true);
                //有起点和终点 走公交路线搜索
                if (myLocation.equals("我的位置") && !destination.equals("我的位置")) {
                    intent.putExtra("index", 1);
                    startActivity(intent);
                } else if (!myLocation.equals("我的位置") && destination.equals("我的位置")) {
                    intent.putExtra("index", 2);
                    startActivity(intent);
                } else if (!myLocation.equals("我的位置") && !destination.equals("我的位置")) {
                    intent.putExtra("index", 3);
                    startActivity(intent);
                } else {
                    toast("起点和终点不能相同");
                }
            }
        }, throwable -> {
            // After an error, RxJava ends this subscription, so later text changes no longer start
            // searches.
            Log.e(TAG, throwable.getMessage());
        }));
        // Called last so that the presenter, the adapter and the views exist before the records
        // arrive.
        lazyLoad();
    }


    /**
     * 顶部适配
     */
    private void initNotchScreen() {
        // With a notch, topMargin is set to the bottom of each cutout rectangle in turn, so the
        // last rectangle wins. Without one, it is set to the status bar height, for example 72 px
        // for a 72 px status bar.
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i(TAG, "notch screen Rect =  " + rect.toShortString());
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relSearch.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        relSearch.setLayoutParams(layoutParams);
                    }
                } else {
                    int statusHeight = ScreenUtils.getStatusBarHeight(activity());
                    Log.i(TAG, "statusHeight =  " + statusHeight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relSearch.getLayoutParams();
                    layoutParams.topMargin = statusHeight;
                    relSearch.setLayoutParams(layoutParams);
                }

            }
        });
    }

    /**
     * 显示清除选项
     */
    private void initClearView() {
        // A clear icon is hidden when its label is empty or reads "我的位置", so the current-location
        // end has no clear button. This runs from the combiner and from onActivityResult.
        String destination = tvDestination.getText().toString().trim();
        String myLocation = tvMyLocation.getText().toString().trim();
        if (StringUtils.isEmpty(destination)
                || destination.equals("我的位置")) {
            iv_clear_to.setVisibility(View.GONE);
        } else {
            iv_clear_to.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(myLocation)
                || myLocation.equals("我的位置")) {
            iv_clear_from.setVisibility(View.GONE);
        } else {
            iv_clear_from.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 地图相关
     */
    private void initMap() {
        //初始化定位
        location = LocationInstance.getInstance(activity());
        // Location is requested and then read straight away, so originLat and originLng hold
        // whatever LocationInstance has at this moment.
        location.requestLocation(true);
        originLat = location.getLatitude();
        originLng = location.getLongitude();
        //初始化查询
        query = new RegeocodeQuery(new LatLonPoint(originLat, originLng), 100, GeocodeSearch.AMAP);
        //初始化地图搜索
        try {
            // If this throws, geocoderSearch stays null and no reverse geocode is ever started.
            geocoderSearch = new GeocodeSearch(activity());
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
            Log.e("逆地理编码错误", e.getMessage());
        }
    }

    @Override
    protected void initOnlyOnce() {
        // Without fine location permission, the origin name and label are emptied so the user must
        // pick an origin; with permission, the label shows "我的位置", matching originName's initial
        // value.
        if (!PermissionUtils.hasSelfPermissions(activity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            originName = "";
            tvMyLocation.setText("");
        } else {
            tvMyLocation.setText("我的位置");
        }
    }

    @Override
    protected void lazyLoad() {
        Log.e(TAG, "---lazyLoad()->");
        // Requests home, company and transfer history records from the presenter in that order.
        presenter.queryCollectionRecord(FavoriteTypeEnum.HOME.type());
        presenter.queryCollectionRecord(FavoriteTypeEnum.COMPANY.type());
        presenter.queryCollectionRecord(FavoriteTypeEnum.TRANSFER_LINE_HISTORY.type());
    }

    @OnClick({R.id.iv_clear_from, R.id.iv_company_edit, R.id.iv_home_edit, R.id.tv_destination, R.id.tv_map_select, R.id.iv_clear_to, R.id.tv_home
            , R.id.ib_search_line, R.id.iv_change_bus, R.id.tv_more, R.id.tv_company, R.id.tv_my_location, R.id.tv_delete})
    void ViewClick(View view) {
        // Request codes 1, 2, 8 and 9 match the fromWhich extra and the cases handled in
        // onActivityResult; they are started through the host activity.
        switch (view.getId()) {
            //地图选点
            case R.id.tv_map_select:
                startActivity(new Intent(activity(), BusStationMapActivity.class));
                break;
            //清除终点
            case R.id.iv_clear_to:
                // Zeroing the coordinates matters: the home and company clicks treat values at or
                // below 0.1 as unset. The empty label then disables the search button through the
                // stream.
                destinationName = "";
                destinationLat = 0;
                destinationLng = 0;
                tvDestination.setText("");
                break;
            //清除起点
            case R.id.iv_clear_from:
                originName = "";
                originLat = 0;
                originLng = 0;
                tvMyLocation.setText("");
                break;
            //地点搜索 终点
            case R.id.tv_destination: {
                Intent intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 2);
                getActivity().startActivityForResult(intent, 2);
                break;
            }
            //线路搜索
            case R.id.ib_search_line:
                // Rewrites the destination label from the field, which passes through the
                // text-change stream where the launch happens.
                tvDestination.setText(destinationName);
                break;
            case R.id.iv_change_bus:
                changeInfo();
                break;
            case R.id.tv_my_location: {
                Intent intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 1);
                getActivity().startActivityForResult(intent, 1);
                break;
            }
            //更多记录
            case R.id.tv_more:
                startActivity(new Intent(activity(), CollectionPlaceHistoryActivity.class));
                break;
            //清空历史记录
            case R.id.tv_delete:
                // A null or empty history shows a toast and opens no dialog.
                if (mRecords == null || mRecords.size() <= 0) {
                    toast("您没有可删除历史记录");
                    return;
                }
                // The dialog is built once and reused, but the confirm listener is set again on
                // every click.
                if (dialog == null) {
                    dialog = MbsDialogUtils.getInstance(this).builder();
                    dialog.setContentText("清空所有历史记录?").setBtnSubmitText("确定").setBtnCancelText("取消");
                }
                dialog.onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // Checked again at confirm time, because mRecords may have been replaced
                        // while the dialog was open.
                        if (mRecords != null && mRecords.size() > 0) {
                            presenter.deleteAllHistory(FavoriteTypeEnum.TRANSFER_LINE_HISTORY.type());
                        }
                    }
                }).show();
                break;
            //家
            case R.id.tv_home: {
                // A saved home is used only when both coordinates exceed 0.1; otherwise the home
                // search opens with code 8. The origin falls back to the current location when its
                // name is empty or either coordinate is at or below 0.1, for example after
                // iv_clear_from set them to 0.
                if (mHome != null && mHome.lat > 0.1 && mHome.lng > 0.1) {
                    if (StringUtils.isEmpty(originName) || originLat <= 0.1 || originLng <= 0.1) {
                        originName = "我的位置";
                        originLat = location.getLatitude();
                        originLng = location.getLongitude();
                    }
                    destinationName = mHome.name;
                    destinationLat = mHome.lat;
                    destinationLng = mHome.lng;
                    tvDestination.setText(mHome.name);
                    // Both labels are set after the fields are updated, so whichever change the
                    // stream reacts to sees consistent coordinates.
                    tvMyLocation.setText(originName);
                    return;
                }
                Intent intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 8);
                getActivity().startActivityForResult(intent, 8);
                break;
            }
            //编辑家地址
            case R.id.iv_home_edit: {
                Intent intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 8);
                getActivity().startActivityForResult(intent, 8);
                break;
            }
            //公司
            case R.id.tv_company: {
                // Same rules as the home case, using mCompany and request code 9.
                if (mCompany != null && mCompany.lat > 0.1 && mCompany.lng > 0.1) {
                    if (StringUtils.isEmpty(originName) || originLat <= 0.1 || originLng <= 0.1) {
                        originName = "我的位置";
                        originLat = location.getLatitude();
                        originLng = location.getLongitude();
                    }
                    destinationName = mCompany.name;
                    destinationLat = mCompany.lat;
                    destinationLng = mCompany.lng;
                    tvDestination.setText(mCompany.name);
                    tvMyLocation.setText(originName);
                    return;
                }
                Intent intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 9);
                getActivity().startActivityForResult(intent, 9);
                break;
            }
            //编辑公司地址
            case R.id.iv_company_edit: {
                Intent intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 9);
                getActivity().startActivityForResult(intent, 9);
                break;
            }
        }
    }


    /**
     * 交换起点和终点
     */
    private void changeInfo() {
        // Set first so that the two label changes below do not launch a search.
        isChangeInfo = true;

        double tempLat = originLat;
        double tempLng = originLng;
        String tempName = originName;

        originLat = destinationLat;
        originLng = destinationLng;
        originName = destinationName;

        destinationLat = tempLat;
        destinationLng = tempLng;
        destinationName = tempName;

        // Both labels are read before either setText, because the first setText changes what the
        // second read would return.
        String myLocation = tvMyLocation.getText().toString().trim();
        String destination = tvDestination.getText().toString().trim();

        tvMyLocation.setText(destination);
        tvDestination.setText(myLocation);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave all state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String stationOrPlace = data.getStringExtra("stationOrPlace");
        String desc = data.getStringExtra("desc");
        // Missing coordinates default to 0, which later checks treat as unset.
        Double lat = data.getDoubleExtra("lat", 0);
        Double lng = data.getDoubleExtra("lng", 0);
        switch (requestCode) {
            //各状态更新
            case 1://起点 我的位置
                originLat = lat;
                originLng = lng;
                originName = stationOrPlace;
                tvMyLocation.setText(stationOrPlace);
                break;
            case 2://终点
                destinationLat = lat;
                destinationLng = lng;
                destinationName = stationOrPlace;
                tvDestination.setText(stationOrPlace);
                break;
            // Updates the label at once and asks the presenter to save the new home favourite.
            case 8://家
                tvHome.setText(stationOrPlace);
                presenter.setFavorite(BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.HOME, stationOrPlace, lat, lng, desc));
                break;
            case 9://公司
                tvCompany.setText(stationOrPlace);
                presenter.setFavorite(BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.COMPANY, stationOrPlace, lat, lng, desc));
                break;
        }
        // Rerun because the picked text may now need a clear icon.
        initClearView();
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A failed search clears both flags so that a later success cannot write to the wrong
        // favourite.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            queryCompanySearch = false;
            queryMyHomeSearch = false;
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        String title = "";
        List<PoiItem> pois = regeocodeAddress.getPois();
        // The first POI with a non-empty title wins; with no such POI, the formatted address is
        // used. For example, POIs titled "", "A" give "A".
        for (PoiItem poi : pois) {
            if (!StringUtils.isEmpty(poi.getTitle())) {
                title = poi.getTitle();
                break;
            }
        }
        if (StringUtils.isEmpty(title))
            title = formatAddress;
        // Saves the current location reading as the company's coordinates, not the point passed to
        // setPoint.
        if (queryCompanySearch) {
            tvCompany.setText(title);
            presenter.setFavorite(BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.COMPANY, title, location.getLatitude(), location.getLongitude(), formatAddress));
            queryCompanySearch = false;
        }
        // Handled independently of the company flag, so if both flags are set, one result fills
        // both.
        if (queryMyHomeSearch) {
            tvHome.setText(title);
            presenter.setFavorite(BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.HOME, title, location.getLatitude(), location.getLongitude(), formatAddress));
            queryMyHomeSearch = false;
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void setFavoriteData(BusFavoriteVo vo) {
    }

    @Override
    public void setHomeCollection(BusFavoriteVo vo) {
        // Stored for the tv_home click, which checks its coordinates before using it.
        mHome = vo;
        tvHome.setText(vo.name);
    }

    @Override
    public void setCompany(BusFavoriteVo vo) {
        mCompany = vo;
        tvCompany.setText(vo.name);
    }

    @Override
    public void setTransferRecord(List<BusFavoriteVo> vos) {
        // The list is kept for the delete check; null or empty shows the empty view instead of the
        // list.
        mRecords = vos;
        if (vos != null && vos.size() > 0) {
            layoutEmptyView.setVisibility(View.GONE);
            rvSearchHistory.setVisibility(View.VISIBLE);
            historyAdapter.setItems(vos);
        } else {
            showEmptyView();
        }

    }

    @Override
    public void showEmptyView() {
        // Also called at the start of initViews, so the empty view shows until history arrives.
        layoutEmptyView.setVisibility(View.VISIBLE);
        rvSearchHistory.setVisibility(View.GONE);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // presenter is null until initViews runs, so the history refresh is skipped before then.
        if(presenter != null) {
            //更新查询历史
            presenter.queryCollectionRecord(FavoriteTypeEnum.TRANSFER_LINE_HISTORY.type());
        }
        sv.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here to match the registration in initViews.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusMessage<BusSearchEventVo> event) {
        // 5001 makes the chosen place the origin and 5002 makes it the destination; 5003 carries a
        // map-pick result whose index follows the request codes 1, 2, 8 and 9.
        switch (event.type) {
            case 5001://设置起点
                setStart(event.msg);
                break;
            case 5002://设置终点
                setEnd(event.msg);
                break;
            case 5003://地图查询结果设置
                BusSearchEventVo msg = event.msg;
                switch (msg.index) {
                    case 1://设置起点地址
                        originName = msg.name;
                        originLat = msg.lat;
                        originLng = msg.lng;
                        tvMyLocation.setText(originName);
                        break;
                    case 2://设置终点地址
                        destinationName = msg.name;
                        destinationLat = msg.lat;
                        destinationLng = msg.lng;
                        tvDestination.setText(destinationName);
                        break;
                    case 8://设置家信息，如果为我的位置则查询定位地址
                        // "我的位置" has no useful name to store, so a reverse geocode runs on the
                        // given point. The flag tells onRegeocodeSearched to save the home, and
                        // the method returns without saving now.
                        if (msg.name.equals("我的位置")) {
                            query.setPoint(new LatLonPoint(msg.lat, msg.lng));
                            if (geocoderSearch != null)
                                geocoderSearch.getFromLocationAsyn(query);
                            queryMyHomeSearch = true;
                            return;
                        }
                        tvHome.setText(msg.name);
                        // Any other name is saved as home directly, with the event's coordinates
                        // and description.
                        presenter.setFavorite(BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.HOME, msg.name, msg.lat, msg.lng, msg.description));

                        break;
                    case 9://设置工作地址，如果为我的位置则查询定位地址
                        // Same as the home case, but sets the company flag.
                        if (msg.name.equals("我的位置")) {
                            query.setPoint(new LatLonPoint(msg.lat, msg.lng));
                            if (geocoderSearch != null)
                                geocoderSearch.getFromLocationAsyn(query);
                            queryCompanySearch = true;
                            return;
                        }
                        tvCompany.setText(msg.name);
                        presenter.setFavorite(BusFavoriteVo.getInstance().getFavoriteData(FavoriteTypeEnum.COMPANY, msg.name, msg.lat, msg.lng, msg.description));

                        break;
                }
                break;
        }
    }

    //起点设为我的位置，终点设为所选地点
    private void setEnd(BusSearchEventVo vo) {
        // Fields are written before either label, so the stream reads the new coordinates
        // whichever label change triggers it.
        originName = "我的位置";
        originLat = location.getLatitude();
        originLng = location.getLongitude();

        destinationName = vo.name;
        destinationLat = vo.lat;
        destinationLng = vo.lng;
        tvDestination.setText(destinationName);
        tvMyLocation.setText(originName);
    }

    //起点设为所选地点，终点设为我的位置
    private void setStart(BusSearchEventVo vo) {
        // The mirror of setEnd: the current location becomes the destination and the event's place
        // becomes the origin.
        destinationName = "我的位置";
        destinationLat = location.getLatitude();
        destinationLng = location.getLongitude();

        originName = vo.name;
        originLat = vo.lat;
        originLng = vo.lng;
        tvMyLocation.setText(originName);
        tvDestination.setText(destinationName);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        // Type 8 empties both favourite labels, which hides their edit icons through the streams,
        // and shows the empty history view.
        switch (msg.type) {
            case 2001:// 定位结果更新
                AMapLocation amap = (AMapLocation) msg.msg;
                break;
            case 8:// 清空收藏地址
                tvHome.setText("");
                tvCompany.setText("");
                showEmptyView();
                break;
        }
    }


}
