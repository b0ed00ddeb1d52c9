/*
 * Base fragment whose layout holds an AMap MapView. onCreateView inflates the subclass layout,
 * binds the views and passes creation on to the MapView. It then sets up the map, runs initViews
 * on every creation and runs initOnlyOnce once per view lifetime. The fragment's onResume,
 * onPause, onSaveInstanceState and onDestroyView drive the MapView, and onDestroyView also
 * releases the map, the RxJava disposables, the presenter and any EventBus registration. Loading
 * dialogs, popup windows and dialogs are handed to the host when it is a BaseActivity. lazyLoad
 * runs once the view is initialized and the fragment has been marked visible.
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
import com.amap.api.maps.MapView;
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

public abstract class BusBaseAmapFragment<P extends IBasePresenter> extends Fragment
        implements DialogUtils.ZalroriaDialogInterface {

    @BindView(R.id.map)
    protected MapView mMapView;
    protected AMap aMap;
    protected View mainView;
    protected Context mContext;
    protected P presenter;
    /**
     * Uses the runtime subclass name, so each concrete fragment logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set only by setUserVisibleHint. It stays false until a true hint arrives, and while it is
     * false onVisible does not load.
     */
    protected boolean isVisible;
    /**
     * Created in the constructor, so it is never null. It holds every Disposable passed to
     * addDisposable until onDestroyView disposes them.
     */
    private List<Disposable> disposableList;
    /**
     * Set true at the end of onCreateView and false in onDestroyView, so it is true only while a
     * view exists.
     */
    protected boolean isInitialSuccess = false; //是否已经初始化成功了
    Unbinder bind;

    public BusBaseAmapFragment() {
        disposableList = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局资源文件，并绑定ButterKnife
        super.onCreateView(inflater, container, savedInstanceState);
        int layoutId = setContentResource();

        // The inflated view is kept until onDestroyView drops it, so a later onCreateView inflates
        // a new view tree with a fresh MapView.
        if (mainView == null) {
            mainView = inflater.inflate(layoutId, container, false);
        }
        // Binding must come before mMapView is used, because the binding is what assigns mMapView
        // from R.id.map. A new Unbinder is kept for each view so onDestroyView can release it.
        bind = ButterKnife.bind(this, mainView);//生成的Unbinder内部类
        // The MapView needs its onCreate with the saved state before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        // Map setup comes before initViews so subclasses can already use aMap there.
        initMap();
        initViews();
        // onDestroyView resets isInitialSuccess, so initOnlyOnce runs once per created view, not
        // once per fragment instance.
        if (!isInitialSuccess) {
            initOnlyOnce();
        }
        // 标记初始化成功，下次将不再初始化
        isInitialSuccess = true;
        return mainView;
    }

    /**
     * 是否已经登陆
     *
     * @return
     */
    protected boolean isLogined() {
        // When not logged in, this opens the login screen and returns false so the caller stops
        // its action. The fragment must be attached, because getActivity() is dereferenced.
        if (!UserInfo.getInstance().isLogIn()) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            // This runs after the overridden startActivity has set its own transition, so the
            // login screen slides in from the bottom instead of from the right.
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
            return false;
        }
        return true;
    }


    protected abstract int setContentResource();


    /**
     * 初始化界面（每次进入页面都会调用），在这里加载界面和后台数据交互如getHttpData()等动作
     */
    protected abstract void initViews();


    /**
     * 添加订阅者
     *
     * @param subscriber
     */
    public void addDisposable(Disposable subscriber) {
        // Each added Disposable is disposed in onDestroyView unless it is null or already
        // disposed.
        disposableList.add(subscriber);
    }

    public void showLoadingDialog(String info) {
        FragmentActivity activity = getActivity();
        // Does nothing when the host is not a BaseActivity, including when getActivity() is null,
        // since instanceof is then false.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(info);
        }
    }

    public void hideLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoadingDialog();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start from this fragment applies the right-slide transition, and getActivity()
        // must be non-null at that point.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void onInvisible() {
    }

    public View getMainView() {
        return mainView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Lets a visible hint that arrived before the view existed trigger lazyLoad now that the
        // view is ready.
        onVisible();
    }


    @Override
    public boolean dismissAllWindow() {
        // Returns false when the host is not a BaseActivity, so nothing is dismissed from here.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).dismissAllWindow();
        }
        return false;
    }

    /**
     * 存放一个弹窗
     */
    @Override
    public void addPopupWindow(Object popupWindow) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addPopupWindow(popupWindow);
        }
    }

    /**
     * 关闭Fragment中Dialog需要调用activity中的方法
     *
     * @see BaseActivity#dismissDialog(Object)
     */
    @Override
    public boolean dismissDialog(Object dialog) {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).dismissDialog(dialog);
        }
        return false;
    }

    @Override
    public Activity activity() {
        return getActivity();
    }

    private void cancelAllRequest() {

    }


    private void initMap() {
        // Setup runs only when aMap is null. onDestroyView nulls aMap, so each new MapView is
        // configured exactly once.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);// 放大缩小按钮
            uiSettings.setZoomPosition(2);
            uiSettings.setScaleControlsEnabled(true);//设置地图默认的比例尺是否显示，设置为true表示显示，默认不显示。
            uiSettings.setLogoBottomMargin(-50);

            //实例化LocationStyle对象
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            //设置定位间隔,单位毫秒
            myLocationStyle.interval(2000);
            //设置定位模式
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            //设置定位蓝点的Style
            aMap.setMyLocationStyle(myLocationStyle);
            //设置为true表示启动显示定位蓝点，默认是false
            aMap.setMyLocationEnabled(true);
            // 禁止旋转
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            // 禁止倾斜
            aMap.getUiSettings().setTiltGesturesEnabled(false);

            // Animates the camera to zoom level 14 after the location layer has been enabled.
            aMap.animateCamera(CameraUpdateFactory.zoomTo(14f));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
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
        // mMapView is null once onDestroyView has unbound the views, and state can still be saved
        // after that.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The map is cleared and destroyed before aMap, mainView and the bindings are dropped,
        // because these calls need the live objects.
        if (aMap != null) {
            aMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        aMap = null;
        mainView = null;

        cancelAllRequest();
        // Disposing the subscriptions here stops pending callbacks from reaching views that are
        // about to be unbound.
        cancelAllDisposable();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        // Unregisters only if a subclass registered this fragment with the default EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        isInitialSuccess = false;
        // Unbinding nulls mMapView, so it must come after every MapView call. Calling unbind twice
        // on one binding throws IllegalStateException.
        bind.unbind();
        super.onDestroyView();
    }

    private void cancelAllDisposable() {

        // Skips null entries and entries that are already disposed.
        for (Disposable subscriber : disposableList) {
            if (subscriber != null && !subscriber.isDisposed()) {
                subscriber.dispose();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps isVisible in step with the hint. A true hint loads through onVisible only when the
        // view is initialized.
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 只执行一次的初始化
     */
    protected abstract void initOnlyOnce();


    protected void onVisible() {
        // Example: a true hint that arrives before onCreateView finds isInitialSuccess false and
        // does nothing. onStart then calls this again with both flags true, and lazyLoad runs.
        if (isInitialSuccess && isVisible) {
            lazyLoad();
        }
    }

    /**
     * 初始化完成且页面可见时加载内容
     */
    protected abstract void lazyLoad();
}
