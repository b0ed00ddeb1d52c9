/*
 * Shows the user's saved favorites as a paged list under a pull-to-refresh layout, with the
 * adapter and presenter supplied through the base class's factory hooks. Tapping an item sends the
 * user to a different screen for each favorite type. Each time the page becomes visible it starts
 * the refresh spinner and tells the adapter whether distances may be shown, and loaded() stops the
 * spinners. The fragment listens on EventBus from initViews until onDestroy and turns a 4001
 * message into a delete request to the presenter. A static flag set by newInstance decides whether
 * the small QR-code button is shown.
 */
package com.zalroria.smbus.core.busline.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.busline.adapter.BusFavoriteAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.interfaces.IBusFavoritePageContrast;
import com.zalroria.smbus.core.busline.presenter.BusFavoritePresenter;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.view.BusSearchDetailActivity;
import com.zalroria.smbus.core.bussearch.view.BusStationMapActivity;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 站点路线页面收藏子页面
 */
public class BusFavoriteFragment extends BusBasePageListFragment<BusFavoriteVo, BusFavoritePresenter, BusFavoriteAdapter> implements IBusFavoritePageContrast.View {

    /**
     * Kept in a field, set in getAdapter, so onVisible can push the distance flag to the same
     * adapter the list uses.
     */
    private BusFavoriteAdapter adapter;
    private Intent intent;
    /**
     * Compared with the origin and destination names of a transfer favorite to pick the "index"
     * extra for the search screen.
     */
    private static final String DEFAULT_MY_LOCATION_STR = "我的位置";
    /**
     * 整个app仅一个
     */
    private static boolean mIsHome;
    /**
     * The flag is written to a static field, so the most recent newInstance call decides the
     * QR-button visibility for every instance.
     */
    public static BusFavoriteFragment newInstance(boolean isHome) {
        BusFavoriteFragment fragment = new BusFavoriteFragment();
        mIsHome = isHome;
        return fragment;
    }

    /*是否可显示距离（需定位权限且GPS已开启）*/
    private boolean canShowDistance = false;
    @BindView(R.id.iv_qr_code_small)
    ImageView ivQrCodeSmall;

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_near_station;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The isRegistered check keeps a repeated initViews from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutEmpty.setBackgroundColor(Color.parseColor("#ffffff"));
        // On the home variant the QR button is removed from layout; otherwise it is shown.
        if (mIsHome) {
            ivQrCodeSmall.setVisibility(View.GONE);
        } else {
            ivQrCodeSmall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BusFavoriteAdapter getAdapter(Context context) {
        adapter = new BusFavoriteAdapter(activity());
        return adapter;
    }

    @Override
    protected BusFavoritePresenter getPresenter(IBasePageListContrast.View<BusFavoriteVo> view) {
        // The view passed in is ignored; the presenter is built on this fragment and also stored
        // in the inherited presenter field.
        presenter = new BusFavoritePresenter(this);
        return presenter;
    }

    /**
     * Left empty; the work done on becoming visible lives in onVisible.
     */
    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.iv_qr_code_small})
    public void onViewClicked(View view) {
        // A logged-out user is sent to login and the method returns, so the QR screen only opens
        // when logged in; both paths use the same slide-in animation.
        if (view.getId() == R.id.iv_qr_code_small) {
            //未登录则跳转到登录页面
            if (!UserInfo.getInstance().isLogIn()) {
                Intent loginIntent = new Intent(activity(), UserLoginActivity.class);
                startActivity(loginIntent);
                activity().overridePendingTransition(R.anim.slide_in_bottom,R.anim.fade_out_center);
                return;
            }
            Intent qrCodeIntent = new Intent(activity(), QrCodeActivity.class);
            startActivity(qrCodeIntent);
            activity().overridePendingTransition(R.anim.slide_in_bottom,R.anim.fade_out_center);
            return;
        }

    }

    @Override
    public void onItemClick(BusFavoriteVo data, int position, View view) {
        // Any type that maps to none of the three named cases falls through to the default
        // station-map screen.
        switch (FavoriteTypeEnum.fromType(data.type)) {
            case BUS_LINE://公交路线
                intent = new Intent(activity(), BusLineDetailActivity.class);
                // An empty lineId means the tap does nothing; the numeric direction is turned into
                // a string before being mapped to BusDirectionEnum.
                if (!StringUtils.isEmpty(data.lineId)) {
                    intent.putExtra("lineName", data.name);
                    intent.putExtra("lineId", data.lineId);
                    intent.putExtra("BusDirectionEnum", BusDirectionEnum.fromDirection(String.valueOf(data.direction)));
                    startActivity(intent);//执行跳转操作
                }
                break;
            case TRANSFER_LINE://换乘路线
                Intent searchIntent = new Intent(activity(), BusSearchDetailActivity.class);
                searchIntent.putExtra("originLat", data.originLat);
                searchIntent.putExtra("originLng", data.originLng);
                searchIntent.putExtra("destinationLat", data.destinationLat);
                searchIntent.putExtra("destinationLng", data.destinationLng);
                searchIntent.putExtra("originName", data.originName);
                searchIntent.putExtra("destinationName", data.destinationName);
                // With origin "我的位置" and destination "X" the index is 1; with "X" to "我的位置" it is
                // 2; with "X" to "Y" it is 3; when both names equal "我的位置" no branch matches and
                // nothing starts.
                if (data.originName.equals(DEFAULT_MY_LOCATION_STR) && !data.destinationName.equals(DEFAULT_MY_LOCATION_STR)) {
                    //我的位置 → 其他地点
                    searchIntent.putExtra("index", 1);
                    startActivity(searchIntent);
                } else if (!data.originName.equals(DEFAULT_MY_LOCATION_STR) && data.destinationName.equals(DEFAULT_MY_LOCATION_STR)) {
                    //其他地点 → 我的位置
                    searchIntent.putExtra("index", 2);
                    startActivity(searchIntent);
                } else if (!data.originName.equals(DEFAULT_MY_LOCATION_STR) && !data.destinationName.equals(DEFAULT_MY_LOCATION_STR)) {
                    //其他地点 → 其他地点
                    searchIntent.putExtra("index", 3);
                    startActivity(searchIntent);
                }
                break;
            case BUS_STATION://公交站点
                //新站点首页
                LQBusStationVo mBusStationVo = new LQBusStationVo();
                mBusStationVo.gcjLat= data.lat;
                mBusStationVo.gcjLng= data.lng;
                Intent stationIntent = new Intent(mContext, BusStationHomeMapActivity.class);
                stationIntent.putExtra("LQBusStationVo", mBusStationVo);
                mContext.startActivity(stationIntent);
                break;
            //默认打开站点地图
            default:
                // Besides the coordinates, the favorite's name is passed as "stationOrPlace".
                Intent mapIntent = new Intent(activity(), BusStationMapActivity.class);
                mapIntent.putExtra("lat", data.lat);
                mapIntent.putExtra("lng", data.lng);
                mapIntent.putExtra("stationOrPlace", data.name);
                startActivity(mapIntent);
                break;
        }

    }

    @Override
    public void loaded() {
        // Both the refresh and load-more indicators are cleared after the base class has handled
        // the result.
        super.loaded();
        layoutRefresh.setRefreshing(false);
        layoutRefresh.setLoadingMore(false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The null check covers onVisible firing before the view exists; the refresh starts only
        // while the fragment is really visible.
        if (layoutRefresh != null && isVisible) {
            layoutRefresh.setRefreshing(true);
            // Distances need both coarse-location permission and GPS switched on; the check
            // repeats on every visit, so a changed setting takes effect when the user returns.
            if (SystemUtils.checkPermission(activity(), Manifest.permission.ACCESS_COARSE_LOCATION) && GPSUtils.isGpsOpen(activity())) {
                canShowDistance = true;
            } else {
                canShowDistance = false;
            }
            adapter.setCanShowDistance(canShowDistance);
        }
    }

    @Override
    public void OnRefreshView() {
        layoutRefresh.setRefreshing(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews; because it runs in onDestroy, the subscription
        // outlives the fragment's view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteHistoryMsg(EventBusMessage msg) {
        //4001：删除收藏项
        if (msg.type == 4001 && msg.msg != null) {
            // A 4001 message must carry a SearchInfoSummary payload, or this cast throws.
            SearchInfoSummary searchInfoSummary = (SearchInfoSummary) msg.msg;
            // Only name and type are set on the object handed to the presenter's delete call.
            BusFavoriteVo busFavoriteVo = new BusFavoriteVo();
            busFavoriteVo.name = searchInfoSummary.name;
            busFavoriteVo.type = searchInfoSummary.type;
            presenter.deleteFavoriteItem(busFavoriteVo);
        }
    }
}
