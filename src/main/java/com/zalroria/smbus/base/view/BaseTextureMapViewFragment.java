/*
 * Fragment base class that hosts an AMap TextureMapView. onCreateView inflates the subclass layout
 * and binds it with ButterKnife. It then creates and sets up the map, calls initViews, and calls
 * initOnlyOnce once for each view lifetime. Each lifecycle callback is passed on to the map view.
 * onDestroyView tears down the map, the disposables, the presenter, any EventBus registration and
 * the bindings, and resets the init flag. lazyLoad runs from onVisible only when initialization
 * has finished and setUserVisibleHint has marked the fragment visible. The dialog-interface
 * methods are handed to the host when it is a BaseActivity.
 */
package com.zalroria.smbus.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTextureMapViewFragment<P extends IBasePresenter>
        extends Fragment
        implements DialogUtils.ZalroriaDialogInterface {

    /**
     * Holds the simple name of the runtime subclass, so log entries name the concrete fragment.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * Disposables added through addDisposable are disposed in onDestroyView.
     */
    private List<Disposable> disposableList = new ArrayList<>();
    protected View mainView;
    Unbinder bind;

    /**
     * Set by the subclass. onDestroyView destroys it and sets it to null.
     */
    protected P presenter;

    /***地图模式变量***/
    @BindView(R.id.map)
    protected TextureMapView mMapView;
    /**
     * Stays null until initMap runs. It is reset in onDestroyView so that the next view creation
     * sets up the new map.
     */
    protected AMap              aMap;

    protected Context           mContext;
    /**
     * 视屏是否显示
     */
    protected boolean isVisible = false;

    /**
     * Set true at the end of onCreateView and false in onDestroyView. It guards both initOnlyOnce
     * and lazyLoad.
     */
    protected boolean isInitialSuccess = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(
                        inflater,
                        container,
                         savedInstanceState
        );
        int layoutID = setContentResource();
        // The inflated view is kept until onDestroyView drops it, so a later onCreateView inflates
        // a new view tree with a fresh map view.
        if (mainView == null)
            mainView = inflater.inflate(layoutID,container,false);
        // Binding has to come after inflation and before any use of mMapView, because the binding
        // is what assigns that field.
        bind = ButterKnife.bind(this, mainView);
        // Passes the saved state to the map view before initMap reads its map.
        mMapView.onCreate(savedInstanceState);
        initMap();
        initViews();
        // 初始化相关操作只进行一次
        if (!isInitialSuccess){
            // Because onDestroyView resets the flag, this runs again each time the view is
            // recreated, not just once in the fragment's life.
            initOnlyOnce();
        }
        isInitialSuccess = true;
        return mainView;
    }

    /**
     * 是否登录，若未登录跳转登录界面
     */
    protected boolean isLogined(){
        // When no user is logged in, the login screen opens with a bottom slide-in and false is
        // returned, so callers should stop their action.
        if (!UserInfo.getInstance().isLogIn()){
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_bottom,R.anim.fade_out_center);
            return false;
        }else {
            return true;
        }
    }

    /**
     * 打开progressBar
     */
    public void showLoadingDialog(String message){
        FragmentActivity activity = getActivity();
        // Does nothing when the host activity is not a BaseActivity.
        if (activity instanceof BaseActivity){
            ((BaseActivity) activity).showLoadingDialog(message);
        }
    }

    /**
     * 移除progressBar
     */
    public void hideLoadingDialog(){
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity){
            ((BaseActivity) activity).hideLoadingDialog();
        }
    }


    /**
     * 启动Activity时附加切换动画
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch from this fragment uses the right-to-left slide transition.
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

    }


    public View getMainView() {
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start tries a lazy load, but it goes ahead only when initialization has finished
        // and isVisible has been set by setUserVisibleHint.
        onVisible();
    }
    protected abstract int setContentResource();
    protected abstract void initViews();

    /**
     *仅仅初始化一次
     */
    protected abstract void initOnlyOnce();

    /**
     * Fragment不可见时调用
     */
    protected void onInvisible(){}

    private void initMap() {
        // Setup runs only on the first view creation or after onDestroyView has reset aMap to
        // null.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomPosition(2);
            uiSettings.setScaleControlsEnabled(true);    // 比例尺控件
            uiSettings.setLogoBottomMargin(-50);       // 隐藏logo
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Location updates come every 2000 milliseconds.
            myLocationStyle.interval(2000);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);

            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);

            // Animates the camera to zoom level 14.
            aMap.animateCamera(CameraUpdateFactory.zoomTo(14));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view has to follow the fragment's resume and pause, or map rendering is not
        // paused and resumed with it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Checks for null because state can be saved when no map view is bound.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }


    @Override
    public void onDestroyView() {
        // The map is cleared and the map view destroyed before their references are set to null.
        if (aMap != null){
            aMap.clear();
        }
        if (mMapView != null){
            mMapView.onDestroy();
        }
        aMap = null;
        mainView = null;
        cancelAllDisposable();

        if (presenter !=null){
            presenter.onDestroy();
            presenter = null;
        }

        // Resetting the flag makes the next onCreateView repeat initOnlyOnce and blocks lazyLoad
        // until that has happened.
        isInitialSuccess = false;
        this.cancelAllRequest();
        // Unregisters only when a subclass registered this fragment with EventBus.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);}
        // Unbinding sets mMapView to null, so map calls after this point would fail.
        bind.unbind();
        super.onDestroyView();
    }

    @Override
    public   void        setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility and sends it to onVisible or onInvisible. onVisible still needs
        // isInitialSuccess before it calls lazyLoad.
        if (isVisibleToUser){
            isVisible = true;
            onVisible();
        }else{
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible(){

        // 可见情况下初始化成功
        if (isInitialSuccess){
            if (isVisible){
                lazyLoad();
            }
        }
    }

    protected abstract void lazyLoad();

    private void cancelAllRequest() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public void addDisposable(Disposable disposable){
        disposableList.add(disposable);
    }

    private void cancelAllDisposable(){
        for (Disposable d:disposableList){
            // Skips null entries and any that are already disposed.
            if (d != null && !d.isDisposed()){
                d.dispose();
            }
        }
    }

    /**
     * 调用BaseActivity的dismissAllWindow
     */
    @Override
    public boolean dismissAllWindow() {
        // Returns false when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) return ((BaseActivity) getActivity()).dismissAllWindow();else return false;
    }

    /**
     * 调用BaseActivity的addPopupWindow
     */
    @Override
    public void addPopupWindow(Object window) {
        if (getActivity() instanceof BaseActivity)  ((BaseActivity) getActivity()).addPopupWindow(window);
    }

    /**
     * 调用BaseActivity的dismissDialog
     */
    @Override
    public boolean dismissDialog(Object object) {
        if (getActivity() instanceof BaseActivity) return ((BaseActivity) getActivity()).dismissDialog(object);else return false;
    }

    @Override
    public Activity activity() {
        return getActivity();
    }
}
