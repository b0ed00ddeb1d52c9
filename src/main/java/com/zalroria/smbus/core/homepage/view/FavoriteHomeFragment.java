/*
 * Shows the user's favorites as a paged pull-to-refresh list filtered by one of three tabs (place,
 * station, line). BusFavoritePresenter loads the pages and BusFavoriteAdapter renders them. A tab
 * tap stores the chosen favorite type and turns on the refresh indicator, and onRefresh and
 * onLoadMore send that type to the presenter for the first or next page. Each page that arrives
 * makes showData post an EventBus message of type 1500 carrying a pixel height based on the item
 * count. Tapping an item opens a line, route, station or place screen according to its favorite
 * type.
 */
package com.zalroria.smbus.core.homepage.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.busline.adapter.BusFavoriteAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.interfaces.IBusFavoritePageContrast;
import com.zalroria.smbus.core.busline.presenter.BusFavoritePresenter;
import com.zalroria.smbus.core.busline.view.BusLineDetailActivity;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.view.BusSearchDetailActivity;
import com.zalroria.smbus.core.bussearch.view.BusStationMapActivity;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteHomeFragment extends BusBasePageListFragment<BusFavoriteVo, BusFavoritePresenter, BusFavoriteAdapter>
        implements IBusFavoritePageContrast.View {
    /**
     * Recomputed on every onVisible and pushed to the adapter; true only when coarse-location
     * permission is granted and GPS is on.
     */
    private boolean canShowDistance = false;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Same instance that getAdapter returns to the base class, kept here so onVisible can update
     * it.
     */
    private BusFavoriteAdapter adapter;
    /**
     * Sent as the type parameter of every page request. It starts at PLACE and changes only in
     * onViewClicked.
     */
    private int type = FavoriteTypeEnum.PLACE.type();
    /**
     * Written by newInstance into a static field, so it is shared by every instance and the value
     * from the last call wins.
     */
    private static boolean mIsHome;
    private Intent intent;
    public static FavoriteHomeFragment newInstance(boolean isHome) {
        FavoriteHomeFragment fragment = new FavoriteHomeFragment();
        mIsHome = isHome;
        return fragment;
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_favorite;
    }

    /**
     * The context argument is not used; the adapter is built on activity() and also kept in the
     * field.
     */
    @Override
    protected BusFavoriteAdapter getAdapter(Context context) {
        adapter = new BusFavoriteAdapter(activity());
        return adapter;
    }

    /**
     * The view argument from the base class is not used. The presenter is built on this fragment,
     * stored in presenter and returned.
     */
    @Override
    protected BusFavoritePresenter getPresenter(IBasePageListContrast.View<BusFavoriteVo> view) {
        presenter = new BusFavoritePresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registers this fragment. The check avoids EventBus's exception on
        // a second registration of the same subscriber, and onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Compared against a route favorite's origin and destination names in onItemClick to choose
     * the index extra.
     */
    private static final String DEFAULT_MY_LOCATION_STR = "我的位置";

    /**
     * The int type is concatenated onto an empty string, so the map holds its decimal text.
     */
    @Override
    public void onRefresh() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "" + type);
        presenter.listFirstPage(param);

    }

    /**
     * Sends the same current type as onRefresh, asking for the following page.
     */
    @Override
    public void onLoadMore() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "" + type);
        presenter.listNextPage(param);
    }

    /**
     * All three tabs are reset to grey first, so after a recognised id only the tapped one ends up
     * blue.
     */
    @OnClick({R.id.tv_place, R.id.tv_station, R.id.tv_line})
    public void onViewClicked(View view) {
        tvPlace.setTextColor(Color.parseColor("#999999"));
        tvStation.setTextColor(Color.parseColor("#999999"));
        tvLine.setTextColor(Color.parseColor("#999999"));
        switch (view.getId()) {
            case R.id.tv_place:
                type = FavoriteTypeEnum.PLACE.type();
                tvPlace.setTextColor(Color.parseColor("#2C6EFF"));
                break;
            case R.id.tv_station:
                type = FavoriteTypeEnum.BUS_STATION.type();
                tvStation.setTextColor(Color.parseColor("#2C6EFF"));
                break;
            case R.id.tv_line:
                type = FavoriteTypeEnum.BUS_LINE.type();
                tvLine.setTextColor(Color.parseColor("#2C6EFF"));
                break;
            default:
                break;
        }
        // Posts a type-1500 message carrying 260 dp in pixels, the same height showData uses for
        // an empty list, before any new data arrives.
        EventBus.getDefault().post(new EventBusMessage<>(1500, ScreenUtils.dpToPx(activity(), 260)));
        // Only turns on the refresh indicator; loaded() turns it off again.
        layoutRefresh.setRefreshing(true);
    }

    @Override
    public void onItemClick(BusFavoriteVo t, int position, View view) {

        // Any type other than the three named cases falls to default, which opens the station map
        // with the item's coordinates and name.
        FavoriteTypeEnum favoriteTypeEnum = FavoriteTypeEnum.fromType(t.type);
        switch (favoriteTypeEnum) {
            case BUS_LINE:
                intent = new Intent(activity(), BusLineDetailActivity.class);
                // A line favorite without lineId opens nothing; the intent is built but never
                // started.
                if (!StringUtils.isEmpty(t.lineId)) {
                    intent.putExtra("lineName", t.name);
                    intent.putExtra("lineId", t.lineId);
                    intent.putExtra("currentStationName", t.stationName);
                    intent.putExtra("currentStationOrder", t.stationOrder);
                    // direction is converted to text because fromDirection looks up by String.
                    BusDirectionEnum busDirectionEnum = BusDirectionEnum.fromDirection(String.valueOf(t.direction));
                    intent.putExtra("BusDirectionEnum", busDirectionEnum);
                    startActivity(intent);
                }
                break;
            case TRANSFER_LINE:
                intent = new Intent(activity(), BusSearchDetailActivity.class);
                intent.putExtra("originLat", t.originLat);
                intent.putExtra("originLng", t.originLng);
                intent.putExtra("destinationLat", t.destinationLat);
                intent.putExtra("destinationLng", t.destinationLng);
                intent.putExtra("originName", t.originName);
                intent.putExtra("destinationName", t.destinationName);

                // index tells which end matches DEFAULT_MY_LOCATION_STR: 1 when only the origin
                // matches, 2 when only the destination does, 3 when neither does. When both match,
                // no branch starts the activity.
                if (t.originName.equals(DEFAULT_MY_LOCATION_STR) && !t.destinationName.equals(DEFAULT_MY_LOCATION_STR)) {
                    intent.putExtra("index", 1);
                    startActivity(intent);
                } else if (!t.originName.equals(DEFAULT_MY_LOCATION_STR)
                        && t.destinationName.equals(DEFAULT_MY_LOCATION_STR)) {
                    intent.putExtra("index", 2);
                    startActivity(intent);
                } else if (!t.originName.equals(DEFAULT_MY_LOCATION_STR)
                        && !t.destinationName.equals(DEFAULT_MY_LOCATION_STR)) {
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;

            // Only the coordinates are copied, into the GCJ fields of a new LQBusStationVo. The
            // map screen is started through mContext rather than the fragment.
            case BUS_STATION:
                LQBusStationVo busStation = new LQBusStationVo();
                busStation.gcjLat = t.lat;
                busStation.gcjLng = t.lng;
                Intent bStationIntent;
                bStationIntent = new Intent(mContext, BusStationHomeMapActivity.class);
                bStationIntent.putExtra("LQBusStationVo", busStation);
                mContext.startActivity(bStationIntent);
                break;
            default:
                intent = new Intent(activity(), BusStationMapActivity.class);
                intent.putExtra("lat", t.lat);
                intent.putExtra("lng", t.lng);
                intent.putExtra("stationOrPlace", t.name);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showData(PageData<BusFavoriteVo> pageData) {
        super.showData(pageData);
        // Height in dp before conversion to pixels: no items gives 260, 1 to 10 items give 50 plus
        // 80 per item, and more than 10 give 850. For example, 3 items give 50 + 240 = 290, and 10
        // items give 850, the same as the cap.
        float height = ScreenUtils.dpToPx(activity(), 260);
        if (pageData != null && pageData.list != null) {
            if (pageData.list.size() > 10) {
                height = ScreenUtils.dpToPx(activity(), 850);
            } else if (pageData.list.size() >= 1) {
                height = ScreenUtils.dpToPx(activity(), 50 + pageData.list.size() * 80);
            }
        }
        // Posted after super.showData has received the page.
        EventBus.getDefault().post(new EventBusMessage<>(1500, height));
    }

    /**
     * Turns off both the refresh and the load-more indicators once a request has finished.
     */
    @Override
    public void loaded() {
        super.loaded();
        layoutRefresh.setRefreshing(false);
        layoutRefresh.setLoadingMore(false);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // layoutRefresh is null before the views are bound, so an early call skips everything
        // here, including the adapter update.
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);

            // The distance flag is re-evaluated on each visibility change, so a permission or GPS
            // change made while the fragment was hidden is picked up.
            if (SystemUtils.checkPermission(activity(), Manifest.permission.ACCESS_COARSE_LOCATION) && GPSUtils.isGpsOpen(activity())) {
                canShowDistance = true;
            } else {
                canShowDistance = false;
            }
            adapter.setCanShowDistance(canShowDistance);
        }
    }

    /**
     * Lets an outside caller turn on the refresh indicator.
     */
    @Override
    public void OnRefreshView() {
        layoutRefresh.setRefreshing(true);
    }

    /**
     * Pairs with the registration in initViews, so the bus no longer holds this fragment after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted EventBusMessage on the main thread but acts only on type 4001 with a
     * non-null payload, which is cast to SearchInfoSummary. A favorite carrying that item's name
     * and type is built and handed to the presenter for deletion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteHistoryMsg(EventBusMessage eventBusMessage) {
        if (eventBusMessage.type == 4001
                && eventBusMessage.msg != null) {
            SearchInfoSummary item = (SearchInfoSummary) eventBusMessage.msg;
            BusFavoriteVo entity = new BusFavoriteVo();
            entity.name = item.name;
            entity.type = item.type;
            presenter.deleteFavoriteItem(entity);
        }
    }
}
