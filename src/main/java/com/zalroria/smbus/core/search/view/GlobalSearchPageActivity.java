/*
 * Search screen for bus lines, stations and places. Typed text is debounced and sent to the
 * presenter as a paged query, and the result list swaps with a search-history widget when the box
 * is empty or nothing is found. The fromWhich extra, kept in index, picks the mode. With -1, a
 * tapped result opens a line, station or map screen. With any other value, the screen acts as a
 * picker: it sends containLine=false, returns name, coordinates and description through setResult,
 * and finishes. Each picked result is saved to history, and a "my location" pick is posted on
 * EventBus as type 5003, which this screen also listens for.
 */
package com.zalroria.smbus.core.search.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.RecyclerDividerDecoration;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.view.BusLineDetailActivity;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;
import com.zalroria.smbus.core.bussearch.view.BusStationMapActivity;
import com.zalroria.smbus.core.bussearch.view.CollectionPlaceHistoryActivity;
import com.zalroria.smbus.core.constant.BusSearchTypeEnum;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.adapter.GlobalSearchAdapter;
import com.zalroria.smbus.core.search.adapter.GlobalSearchPageAdapter;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.search.interfaces.IGlobalSearchPageContrast;
import com.zalroria.smbus.core.search.presenter.GlobalSearchPagePresenter;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.zalroria.utilsmodule.util.ViewUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * 全局搜索页面
 */
public class GlobalSearchPageActivity extends BusBasePageListActivity<RouteQuerySearchResultVo,
        IGlobalSearchPageContrast.Presenter,
        GlobalSearchPageAdapter> implements IntentParam,
        IGlobalSearchPageContrast.View {

    @BindView(R.id.et_search_view)
    AppCompatEditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.layout_delete_history_head)
    RelativeLayout layoutDeleteHistory;

    @BindView(R.id.rel_my_location)
    RelativeLayout relMyLocation;
    @BindView(R.id.rel_collection)
    RelativeLayout relCollection;
    @BindView(R.id.swipe_target)
    RecyclerView rvSearchResult;

    /**
     * Shared location source; its last latitude and longitude are read when the location and map
     * buttons are clicked.
     */
    private LocationInstance location;
    /**
     * Created in initViews, so anything that touches it, such as initData, needs initViews to have
     * run first.
     */
    SearchHistoryWidget historyWidget;
    /**
     * Passed to the adapter once, in getAdapter; no code in this class assigns it again.
     */
    private boolean isHistory = false;
    /**
     * Search text with every space removed, not just the outer ones; an empty value blocks
     * onRefresh and onLoadMore.
     */
    private String keyWord = "";

    /**
     * Reused by several click handlers for either a navigation intent or a result intent.
     */
    private Intent intent;

    private int index;//来源页面标识，-1 表示未指定
    /**
     * The adapter handed to the base class in getAdapter, kept here to pass it the mode, distance
     * flag and keyword.
     */
    private GlobalSearchPageAdapter pageAdapter;

    private boolean isContainLine = true;//指定来源页面时不包含线路

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_global_search);
    }

    /**
     * Reads the launch extras and adjusts hints and visible shortcuts, so it needs historyWidget
     * and pageAdapter to exist already or it throws NullPointerException.
     */
    @Override
    protected void initData() {
        index = getIntent().getIntExtra("fromWhich", -1);
        boolean fromHome = getIntent().getBooleanExtra("fromHome", false);
        // Any picker mode excludes lines; onRefresh and onLoadMore send this as the string
        // "false".
        if (index != -1) isContainLine = false;

        if (fromHome) {
            relMyLocation.setVisibility(View.GONE);
            etSearch.setHint("查公交、站点、路线");
        }

        // Runs after the fromHome branch, so a picker launched from home ends with this hint
        // instead of the home one.
        if (index != -1) {
            etSearch.setHint("搜地点、站点");
        }

        // These five index values also hide the collection shortcut; only 5, 6 and 7 also set an
        // activity result in the "my location" click.
        if (index == 5 || index == 6 || index == 7 || index == 8 || index == 9) {
            relCollection.setVisibility(View.GONE);
            etSearch.setHint("搜地点、站点");
        }


        // Passes the mode to both the history list and the result adapter, then loads history
        // before any search has run.
        historyWidget.setFromWhich(index);
        historyWidget.listHistory();
        pageAdapter.setFromWhich(index);
    }

    @Override
    protected GlobalSearchPageAdapter getAdapter(Context context) {
        // Stores the adapter in pageAdapter as well as returning it, which initData and showData
        // depend on.
        pageAdapter = new GlobalSearchPageAdapter(this, isHistory);
        return pageAdapter;
    }

    @Override
    protected IGlobalSearchPageContrast.Presenter getPresenter(IBasePageListContrast.View<RouteQuerySearchResultVo> view) {
        return new GlobalSearchPagePresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration is needed for onMsg to receive type 5003; onDestroy undoes it.
        EventBus.getDefault().register(this);
        location = LocationInstance.getInstance(this);
        // Starts a location fix early so that latitude and longitude may be ready by the time a
        // location button is clicked.
        location.requestLocation(false);
        StatusBarUtil.setTransparent(activity());
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity());
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setNavigationBarTintEnabled(true);
        systemBarTintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);
        systemBarTintManager.setStatusBarTintResource(R.color.bg_color_1);
        ViewUtils.setDarkStatusIcon(activity(), false);

        layoutDeleteHistory.setVisibility(View.VISIBLE);

        historyWidget = new SearchHistoryWidget(this);


        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("");
        // Hides the empty placeholder until a search or a cleared box calls noMessage.
        layoutEmpty.setVisibility(View.INVISIBLE);


        // Default hint, which initData may replace with a mode-specific one.
        etSearch.setHint("查公交、站点、路线");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        // 标题栏点击
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (etSearch != null && presenter != null) {
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        layoutRefresh.setRefreshing(true);
                    }

                }
            }
        });

        // The search key only hides the keyboard; querying is left to the debounced text stream
        // below.
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            //输入法搜索键
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                //隐藏输入法。
                ViewUtils.hideKeyboard(getApplicationContext(), view);
                return true;
            }
            return false;
        });

        rvSearchResult.addItemDecoration(new RecyclerDividerDecoration(this, RecyclerView.VERTICAL));
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));

        // History taps go to selectSearchItem only; they do not start a new query.
        historyWidget.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchInfoSummary>() {
            @Override
            public void onItemClick(SearchInfoSummary data, int position, View itemView) {
                selectSearchItem(data);
            }
        });

        // Query pipeline: each text change waits for 1000 ms of no typing, and then either resets
        // the screen (empty text) or starts a first-page query. For example, typing "1", "12",
        // "12路" quickly yields one query, for "12路".
        addDisposable(RxTextView
                .textChanges(etSearch)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(charSequence -> {
                    // Whitespace-only text counts as empty. The list is cleared, history reloaded
                    // and the empty view shown, and the value is filtered out so no query runs.
                    boolean isEmpty = charSequence.toString().trim().length() <= 0;
                    //若为空就把列表清空，重新加载历史搜索纪录
                    if (isEmpty) {
                        ivSearchClear.setVisibility(View.GONE);
                        if (mAdapter != null && presenter != null) {
                            mAdapter.clearItems();
                            historyWidget.listHistory();
                        }
                        showEmptyView();
                    } else {
                        ivSearchClear.setVisibility(View.VISIBLE);
                    }
                    // Returning false here is what stops empty text from reaching switchMap.
                    return !isEmpty;
                })
                .switchMap(charSequence -> {
                    // For example, " 12 路 " gives keyWord "12路", while onRefresh sends the trimmed
                    // text "12 路" as the keyword parameter.
                    keyWord = charSequence.toString().replace(" ","");
                    // The query is started as a side effect here; the emitted string only feeds
                    // the logging subscriber.
                    onRefresh();
                    return Observable.just(charSequence.toString());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> Log.e(TAG, "initViews: onSucceed"), throwable -> Log.e(TAG, "initViews: onError" + throwable.getMessage()), () -> Log.e(TAG, "initViews: onComplete"))
        );


    }

    /**
     * Requests page one with the trimmed box text. It does nothing while keyWord is empty or no
     * presenter exists.
     */
    @Override
    public void onRefresh() {
        if (!StringUtils.isEmpty(keyWord) && presenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", etSearch.getText().toString().trim());
            params.put("containLine", "" + isContainLine);
            presenter.listFirstPage(params);
        }
    }

    /**
     * Same parameters as onRefresh, but asks the presenter for the next page.
     */
    @Override
    public void onLoadMore() {
        if (!StringUtils.isEmpty(keyWord) && presenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", etSearch.getText().toString().trim());
            params.put("containLine", "" + isContainLine);
            presenter.listNextPage(params);
        }
    }

    /**
     * Click handler wired to these five views in GlobalSearchPageActivity_ViewBinding.
     */
    @OnClick({R.id.iv_search_clear, R.id.rel_map, R.id.rel_my_location, R.id.rel_collection, R.id.et_search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text also fires the debounced stream, which clears and reloads
                // history a second time about 1000 ms later.
                etSearch.setText("");
                pageAdapter.clearItems();
                historyWidget.listHistory();
                break;

            case R.id.rel_my_location:
                // Without fine location, only the permission dialog is shown; the user has to
                // click again after granting.
                if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    locationPermission();
                } else {

                    // Picker mode returns the current position instead of opening a map.
                    if (index != -1) {
                        // Both coordinates at exactly 0 are treated as having no fix yet. The code
                        // asks for a new fix, shows the denial toast and leaves without finishing.
                        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                            location.requestLocation(false);
                            toast(getString(R.string.str_location_permission_denied));
                            break;
                        }

                        // Fixed name "我的位置" with an empty description; vo.index tells the event
                        // receiver which mode made the pick.
                        BusSearchEventVo vo = new BusSearchEventVo();
                        vo.name = "我的位置";
                        vo.lat = location.getLatitude();
                        vo.lng = location.getLongitude();
                        vo.index = index;
                        vo.description = "";

                        // Only these three modes also get an activity result; for 8, 9 and other
                        // values the event below is the only output.
                        if (index == 5 || index == 6 || index == 7) {
                            intent = new Intent();
                            intent.putExtra("stationOrPlace", vo.name);
                            intent.putExtra("desc", vo.description);
                            intent.putExtra("lat", vo.lat);
                            intent.putExtra("lng", vo.lng);
                            setResult(RESULT_OK, intent);

                        }


                        // Event type 5003 reaches every registered subscriber, including this
                        // screen's onMsg, which calls finish as well.
                        EventBus.getDefault().post(new EventBusMessage<BusSearchEventVo>(5003, vo));
                        finish();
                    } else {
                        // Normal mode opens the map screen without coordinates or mode.
                        startActivity(new Intent(this, BusStationMapActivity.class));
                    }


                }
                break;

            case R.id.rel_map:
                // Both coordinates must be above 0.1 and GPS must be on. For example, latitude
                // 0.05 shows the denial toast instead of opening the map.
                if (location.getLatitude() > 0.1 && location.getLongitude() > 0.1 && GPSUtils.isGpsOpen(activity())) {
                    intent = new Intent(this, BusStationMapActivity.class);
                    intent.putExtra("fromWhich", index);
                    startActivity(intent);
                } else {
                    toast(getString(R.string.str_location_permission_denied));
                }
                break;

            case R.id.rel_collection:
                intent = new Intent(this, CollectionPlaceHistoryActivity.class);
                intent.putExtra("fromWhich", index);
                startActivity(intent);

                break;

            case R.id.et_search_view:
                // Tapping the box re-runs the query at once with the trimmed text, without waiting
                // for the debounce.
                keyWord = etSearch.getText().toString().trim();
                if (!StringUtils.isEmpty(keyWord)) {
                    onRefresh();
                }
                break;

            default:
                break;
        }
    }

    public void showEmptyView() {
        // Empty results and cleared text both end here, which brings the history list back.
        noMessage();

    }

    /**
     * After the base class shows the page, passes the adapter the distance flag and keyword and
     * turns load-more back on.
     */
    @Override
    public void showData(PageData<RouteQuerySearchResultVo> pageData) {
        super.showData(pageData);
        // Distances are shown only with coarse-location permission and GPS on.
        boolean canShowDistance = SystemUtils.checkPermission(activity(), Manifest.permission.ACCESS_COARSE_LOCATION) && GPSUtils.isGpsOpen(activity());
        pageAdapter.setCanShowDistance(canShowDistance);
        pageAdapter.setKeyword(keyWord);
        layoutRefresh.setLoadMoreEnabled(true);
        // A null page leaves the history widget as it was.
        if (pageData != null) historyWidget.showHistoryView(false);
    }

    /**
     * Shows history in place of results and sets the empty text to "暂无内容".
     */
    @Override
    public void noMessage() {
        super.noMessage();
        historyWidget.showHistoryView(true);
        tvEmpty.setText("暂无内容");
    }

    /**
     * Acts on a tapped result by its type, then saves a SearchInfoSummary built from it to
     * history. finish() only schedules the close, so the history save still runs in picker mode.
     */
    @Override
    public void onItemClick(RouteQuerySearchResultVo data, int position, View itemView) {
        SearchInfoSummary searchData = new SearchInfoSummary();
        switch (BusSearchTypeEnum.fromType(data.type)) {
            case BUS_STATION:


                // Picker mode returns the station through the same four extras as the default
                // branch: "stationOrPlace", "lat", "lng" and "desc".
                if (index != -1) {
                    intent = new Intent();
                    intent.putExtra("stationOrPlace", data.name);
                    intent.putExtra("lat", data.gcjLat);
                    intent.putExtra("lng", data.gcjLng);
                    intent.putExtra("desc", data.desc);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String summary = data.desc;
                    LQBusStationVo stationVo = new LQBusStationVo();
                    stationVo.gcjLat = data.gcjLat;
                    stationVo.gcjLng = data.gcjLng;
                    // Only the coordinates are put into the station object given to the home map
                    // screen.
                    Intent intent = new Intent(activity(), BusStationHomeMapActivity.class);
                    intent.putExtra("LQBusStationVo", stationVo);
                    activity().startActivity(intent);
                }


                // Station history keeps coordinates, id, type, direction, and desc as both desc
                // and summary.
                searchData.searchId = data.id;
                searchData.name = data.name;

                searchData.lat = data.gcjLat;
                searchData.lng = data.gcjLng;

                searchData.type = data.type;
                searchData.desc = data.desc;
                searchData.summary = data.desc;
                searchData.upperOrDown = data.upperOrDown;
                break;
            case BUS_LINE: { //跳转详情页面
                // In picker mode a line is not returned; the screen closes with no setResult call.
                if (index != -1) {
                    finish();
                } else {
                    intent = new Intent(this, BusLineDetailActivity.class);
                    intent.putExtra("lineId", data.id);
                    intent.putExtra("lineName", data.name);
                    intent.putExtra("desc", data.desc);
                    // Direction is converted from upperOrDown into BusDirectionEnum for the detail
                    // screen.
                    intent.putExtra("BusDirectionEnum", BusDirectionEnum.fromDirection(data.upperOrDown));
                    startActivity(intent);
                }

                // Line history records carry no coordinates.
                searchData.name = data.name;
                searchData.searchId = data.id;
                searchData.type = data.type;
                searchData.upperOrDown = data.upperOrDown;
                searchData.desc = data.desc;
                searchData.summary = data.desc;
            }
            break;

            // Any type other than a station or a line is handled as a place.
            default:
                if (index != -1) {
                    intent = new Intent();
                    intent.putExtra("lat", data.gcjLat);
                    intent.putExtra("lng", data.gcjLng);
                    intent.putExtra("stationOrPlace", data.name);
                    intent.putExtra("desc", data.desc);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    intent = new Intent(this, BusStationMapActivity.class);
                    intent.putExtra("lat", data.gcjLat);
                    intent.putExtra("lng", data.gcjLng);
                    intent.putExtra("desc", data.desc);
                    intent.putExtra("stationOrPlace", data.name);
                    startActivity(intent);
                }

                searchData.name = data.name;
                searchData.searchId = data.id;
                searchData.type = data.type;
                searchData.lat = data.gcjLat;
                searchData.lng = data.gcjLng;
                searchData.upperOrDown = data.upperOrDown;
                searchData.desc = data.desc;
                searchData.summary = data.desc;
                break;
        }
        // The summary is passed on here and then saved, and each branch fills the fields it has.
        selectSearchItem(searchData);
        historyWidget.saveHistory(searchData);
    }

    private void selectSearchItem(SearchInfoSummary data) {
    }

    @Override
    public void loaded() {
        layoutRefresh.setLoadingMore(false);
        layoutRefresh.setRefreshing(false);
    }


    /**
     * Called when both location permissions are held or newly granted; it starts a new fix.
     */
    void locationSuccess() {
        LocationInstance instance = LocationInstance.getInstance(activity());
        instance.requestLocation(false);
    }

    void locationDenied() {
        toast(getString(R.string.str_location_permission_denied));
    }

    /**
     * Shows a dialog that cannot be dismissed without its button. Pressing it goes through the
     * dispatcher, which either asks for the permissions or calls locationSuccess.
     */
    public void locationPermission() {
        MbsDialogUtils.getInstance(this)
                .builder()
                .setContentText(getString(R.string.str_location_permission))
                .setBtnSubmitText("确定")
                .isCancelable(false)
                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        GlobalSearchPageActivityPermissionsDispatcher.locationSuccessWithPermissionCheck(GlobalSearchPageActivity.this);
                    }
                })
                .show();
    }

    void locationNeverAskAgain() {
        toast(getString(R.string.str_location_permission_denied));
    }

    /**
     * Forwards results to the dispatcher so that request code 2 reaches locationSuccess,
     * locationDenied or locationNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GlobalSearchPageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. Type 5003, the "my location" pick, closes this screen; other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage m) {
        switch (m.type) {
            case 5003:
                finish();
                break;
        }
    }
}
