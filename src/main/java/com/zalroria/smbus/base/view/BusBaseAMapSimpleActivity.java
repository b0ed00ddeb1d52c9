/*
 * Base for map screens that forward lifecycle callbacks to a TextureMapView and set up the map
 * once, registering no map listeners, and that add camera helpers and a location-permission flow.
 * locationPermission shows a dialog whose confirm button goes through the permissions dispatcher,
 * which ends in locationSuccess, locationDenied or locationNeverAskAgain;
 * onRequestPermissionsResult must forward to that dispatcher for a request to finish. onDestroy
 * detaches map listeners, turns off my-location, destroys and detaches the map view and nulls aMap
 * and mMapView, guarded so this teardown runs once.
 */
package com.zalroria.smbus.base.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.BusCommonSettingUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

public abstract class BusBaseAMapSimpleActivity<P extends IBasePresenter>
        extends BaseActivity<P> implements IBaseView, IntentParam, BusinessProperty {
    protected AMap aMap;

    protected BusBaseToolbar mToolbar;

    BusLoadingDialogFragment loadingDialog;

    @BindView(R.id.mapView)
    protected TextureMapView mMapView;
    private BusBaseAMapSimpleActivity<P> mContext;
    /**
     * Set on the first pass through onDestroy so the map teardown runs only once even if onDestroy
     * is entered again.
     */
    private boolean mapDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mMapView bound during super.onCreate; otherwise this throws.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        BusCommonSettingUtils.initActivitySetting(this);
        initMap();
        mContext = this;
    }

    public void initMap() {
        // Only the first call sets up the map; later calls leave its settings alone.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomPosition(2);
            settings.setScaleControlsEnabled(true);
            settings.setZoomControlsEnabled(false);//隐藏地图放大缩小按钮
            settings.setRotateGesturesEnabled(false);
            settings.setTiltGesturesEnabled(false);
            settings.setLogoBottomMargin(-50);//隐藏logo
            aMap.animateCamera(CameraUpdateFactory.zoomTo(14));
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

        if (!mapDestroyed) {
            mapDestroyed = true;
            if (aMap != null) {
                // Listeners are detached before the map is cleared so no callback reaches this
                // activity during or after teardown.
                aMap.setOnCameraChangeListener(null);
                aMap.setOnMapClickListener(null);
                aMap.setOnMapLongClickListener(null);
                aMap.setOnMarkerClickListener(null);
                aMap.setOnInfoWindowClickListener(null);
                aMap.setInfoWindowAdapter(null);

                aMap.setMyLocationEnabled(false);
                aMap.clear();
                // After this, zoomToSpan returns without moving the camera, while
                // updateViewPosition needs aMap and must not be called.
                aMap = null;
            }

            if (mMapView != null) {
                // The view is paused and destroyed, then removed from its parent so the layout no
                // longer holds it.
                mMapView.onPause();
                mMapView.onDestroy();
                ViewParent parent = mMapView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mMapView);
                }
                mMapView = null;
            }
        }

        if (mToolbar != null) {
            mToolbar.onDestroy();
            // Nulled so the toolbar is released only once.
            mToolbar = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    @Override
    public void showLoadingDialog(String message, boolean canceledOnTouchOutside) {
        hideLoadingDialog();
        loadingDialog = BusLoadingDialogFragment.newInstance(canceledOnTouchOutside);
        loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) loadingDialog.stopLoading();
    }

    /**
     * 根据地标集合显示区域
     *
     * @param position
     */
    public void zoomToSpan(List<LatLng> position) {
        // A null or empty list, or a map already torn down, leaves the camera unchanged.
        if (position != null && position.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(position);
            // The four values pad the bounding box within the view so edge markers stay visible;
            // moveCamera jumps there without animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 350, 450));
        }
    }

    /**
     * Builds the smallest box holding every point. For example, (30.1, 120.2) and (30.3, 120.0)
     * give south-west (30.1, 120.0) and north-east (30.3, 120.2). Callers pass a non-null,
     * non-empty list, as zoomToSpan ensures.
     */
    public LatLngBounds getLatLngBounds(List<LatLng> position) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < position.size(); i++) {
            b.include(position.get(i));
        }
        return b.build();
    }

    /**
     * 更新当前位置镜头距离
     */
    public void updateViewPosition(LatLng position, int zoom) {
        // Centres on position at the given zoom in one jump; aMap must be non-null, so call this
        // after initMap and before onDestroy.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
    }

    public void locationPermission() {
        // The dialog cannot be dismissed without pressing confirm, and only that press starts the
        // permission check or request.
        MbsDialogUtils.getInstance(this).builder()
                .setContentText(getString(R.string.str_location_permission))
                .setBtnSubmitText("确定")
                .isCancelable(false)
                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        BusBaseAMapSimpleActivityPermissionsDispatcher.locationSuccessWithPermissionCheck(BusBaseAMapSimpleActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding lets the dispatcher route the system's answer to locationSuccess,
        // locationDenied or locationNeverAskAgain.
        BusBaseAMapSimpleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationSuccess() {
        // Called only when both location permissions are held, and starts a location request.
        LocationInstance.getInstance(activity()).requestLocation(false);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationDenied() {
        toast(getString(R.string.str_location_permission_denied));
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationNeverAskAgain() {
        // Shows the same message as a plain denial; no further request is made.
        toast(getString(R.string.str_location_permission_denied));
    }
}
