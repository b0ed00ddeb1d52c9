/*
 * Base for map screens built on a TextureMapView. It forwards the activity's create, resume, pause
 * and destroy callbacks to the map view, sets up the map once in initViews, and prepares a route
 * search whose drive results are kept in steps for subclasses. The map view must be bound before
 * onCreate forwards to it. On destroy the map is cleared and destroyed before the parent
 * activity's own teardown. A login check, toasts and a single tracked loading dialog give
 * subclasses the common view behaviour of the MVP base.
 */
package com.zalroria.smbus.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.BusCommonSettingUtils;

import java.util.List;

/**
 * Abstract: the AMap listener interfaces are declared here but their callbacks are left to
 * concrete subclasses; initMap registers this activity as the info-window adapter, camera-change
 * listener and marker-click listener.
 */
public abstract class BusBaseAMapActivity<P extends IBasePresenter>
        extends BaseActivity<P> implements IBaseView, IntentParam, BusinessProperty, AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    //初始缩放级别
    protected float DEFAULT_ZOOM = 15;
    protected float DEFAULT_ZOOM_SHOW_LIMIT = 17;
    protected AMap aMap;
    protected RouteSearch routeSearch;
    /**
     * Steps of the first path from the latest non-empty drive route search; keeps its previous
     * value when a search returns nothing.
     */
    protected List<DriveStep> steps;
    protected BusBaseToolbar mToolbar;
    /**
     * Most recently shown loading dialog, or null before the first showLoadingDialog call.
     */
    BusLoadingDialogFragment loadingDialog;
    @BindView(R.id.mapView)
    protected TextureMapView mMapView;
    private BusBaseAMapActivity<P> mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound here, so the view binding has to happen inside
        // super.onCreate; otherwise this throws a NullPointerException.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        BusCommonSettingUtils.initActivitySetting(this);
        initMap();
        mContext = this;
    }

    private void initMap() {
        // Only the first call sets up the map, so calling initMap again does not reset settings or
        // listeners; the route search below is rebuilt on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomPosition(2);
            settings.setScaleControlsEnabled(true);
            settings.setZoomControlsEnabled(false);//隐藏地图放大缩小按钮
            settings.setRotateGesturesEnabled(false);
            settings.setTiltGesturesEnabled(false);
            settings.setLogoBottomMargin(-50);//隐藏logo
            aMap.setInfoWindowAdapter(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.animateCamera(CameraUpdateFactory.zoomTo(14));
        }
        try {
            // If the RouteSearch constructor throws, the exception is logged and routeSearch keeps
            // its previous value, which is null on the first call.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    // An absent or empty result returns early and leaves steps untouched.
                    if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                        return;
                    }
                    steps = result.getPaths().get(0).getSteps();
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
            Log.e("AMapException", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause (),实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * Returns true when a user is logged in; otherwise it opens the login screen with a slide-in
     * animation and returns false, so callers should stop the guarded action.
     */
    protected boolean isLogined() {
        if (!UserInfo.getInstance().isLogIn()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
            return false;
        }
        return true;
    }

    @Override
    public void toast(String content) {
        ToastUtils.showText(this, content);
    }

    @Override
    public void loading() {
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // The toolbar and map are released before super.onDestroy, and the map's overlays are
        // cleared before the view itself is destroyed.
        if (mToolbar != null) {
            mToolbar.onDestroy();
        }
        if (aMap != null) {
            aMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    @Override
    public void showLoadingDialog(String message, boolean canceledOnTouchOutside) {
        // Stops any dialog still shown so only one loading dialog is tracked; the new one is shown
        // under the tag loadingDialog.
        hideLoadingDialog();
        loadingDialog = BusLoadingDialogFragment.newInstance(canceledOnTouchOutside);
        loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing before the first dialog; the field keeps the stopped dialog until the next
        // show replaces it.
        if (loadingDialog != null) loadingDialog.stopLoading();
    }
}
