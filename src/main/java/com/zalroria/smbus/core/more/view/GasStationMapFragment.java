/*
 * Shows nearby gas stations as markers on an AMap map, with a bottom panel describing the selected
 * station. The station list is requested from the presenter in onVisible and again on each
 * type-2001 location message. The presenter hands it back through showGasStation, which replaces
 * the markers. Marker clicks swap the selected and unselected icons and call setData, which fills
 * the panel and records currentGasStationVo and phoneNum. The panel's clicks then launch map
 * navigation, a phone dialog or GasPayActivity. The canShowDistance flag, set from EventBus
 * messages, decides whether a distance is shown and whether the first station is preselected.
 */
package com.zalroria.smbus.core.more.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BaseTextureMapViewFragment;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.more.adapter.GasListAdapter;
import com.zalroria.smbus.core.more.entity.GasPriceVo;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.core.more.interfaces.IGasMapContrast;
import com.zalroria.smbus.core.more.presenter.GasUpMapPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.TempUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图找加油站
 */
public class GasStationMapFragment extends BaseTextureMapViewFragment<IGasMapContrast.Presenter> implements IGasMapContrast.View, SystemConstant, BusinessProperty, AMap.OnMarkerClickListener {

    private List<GasStationVo> gasStationList;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.tv_gas_station_name)
    TextView tvGasStationName;
    @BindView(R.id.tv_gas_station_location)
    TextView tvGasStationLocation;
    @BindView(R.id.tv_gas_station_phone)
    TextView tvGasStationPhone;
    @BindView(R.id.tv_gas_station_distance)
    TextView tvGasStationDistance;
    @BindView(R.id.rv_gas)
    RecyclerView rvGas;
    /**
     * Marker currently drawn with the selected icon, or null when nothing is selected; reset
     * whenever showGasStation replaces the markers.
     */
    private Marker lastSelectedMarker;
    /**
     * Station markers currently on the map, removed when a new station list is shown.
     */
    private final List<Marker> gasMarkers = new ArrayList<>();
    /**
     * Copy of the selected station's contactTelno, set in setData and used by the phone
     * confirmation dialog.
     */
    private String phoneNum;

    private boolean isFirstShowDialog = true;
    /**
     * Navigation origin; stays at (0, 0) until onVisible or onLocationMsg stores a real location.
     */
    private LatLng currentLatLng = new LatLng(0d, 0d);
    /**
     * Set by onMsg. When false, the panel shows "导航" instead of a distance and showGasStation
     * leaves every marker unselected.
     */
    private boolean canShowDistance = false;
    /**
     * Lets setData reveal the bottom panel and play its slide-in animation only on the first
     * selection.
     */
    private boolean isFirstShow = true;
    private final int DEFAULT_ZOOM = 17;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    private GasStationVo currentGasStationVo; //当前选中的加油站信息

    public static GasStationMapFragment newInstance() {
        return new GasStationMapFragment();
    }

    @Override
    protected void initViews() {
        // Registration is what lets onLocationMsg and onMsg receive events.
        EventBus.getDefault().register(this);
        // The panel stays hidden until setData first runs.
        linContent.setVisibility(View.GONE);
        // Centres the camera on a default point before any real location is known.
        updateViewPosition(LocationInstance.DEFAULT_LATLNG, DEFAULT_ZOOM);
        // Routes marker taps to onMarkerClick, which drives selection.
        aMap.setOnMarkerClickListener(GasStationMapFragment.this);
        btnEnsure.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOnlyOnce() {
        presenter = new GasUpMapPresenter(this);

    }

    @OnClick({R.id.tv_gas_station_distance, R.id.tv_gas_station_phone, R.id.btn_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gas_station_distance:
                // mContext must implement ZalroriaDialogInterface, or this cast throws
                // ClassCastException.
                BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) mContext, new BusDialogUtils.OnMapAppSelectedListener<GasStationVo>() {
                    @Override
                    public void onAmapSelect(GasStationVo stationVo) {
                        // AMap takes the GCJ-02 coordinates held by the fragment and the station
                        // unchanged.
                        MapUtils.callAMapNavigation(mContext, currentLatLng.latitude, currentLatLng.longitude, stationVo.gcjLat, stationVo.gcjLng, stationVo.addressName);
                    }

                    @Override
                    public void onBaiduMapSelect(GasStationVo stationVo) {
                        // Baidu navigation gets both points converted from GCJ-02 to BD-09, passed
                        // in the same origin-then-destination order as the other map apps.
                        double[] currentBd = MapUtils.gcj02_To_Bd09(currentLatLng.latitude, currentLatLng.longitude);
                        double[] targetBd = MapUtils.gcj02_To_Bd09(stationVo.gcjLat, stationVo.gcjLng);
                        MapUtils.callBaiduMapNavigation(mContext, currentBd[0], currentBd[1], targetBd[0], targetBd[1], stationVo.addressName);
                    }

                    @Override
                    public void onTencentMapSelect(GasStationVo stationVo) {
                        MapUtils.callTencentMapNavigation(mContext, currentLatLng.latitude, currentLatLng.longitude, stationVo.gcjLat, stationVo.gcjLng, stationVo.addressName);
                    }

                    @Override
                    public void noAvailableMapApp(String message) {
                        // Assumes mContext is an Activity.
                        ToastUtils.showText((Activity) mContext, message);
                    }
                }, currentGasStationVo);
                break;
            case R.id.tv_gas_station_phone:
                // phoneNum comes from the last setData call.
                BusDialogUtils.createConfirmDialog(GasStationMapFragment.this, "是否拨打" + phoneNum + "？",
                        dialogPlus -> {
                            // Without the CALL_PHONE permission only the permission request is
                            // sent on this path; no call is placed.
                            if (ContextCompat.checkSelfPermission(activity(),
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity(),
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                            } else {
                                TempUtils.callPhone(GasStationMapFragment.this, phoneNum);
                            }
                        });
                break;
            case R.id.btn_ensure:
                // Only logged-in users reach the payment screen, which receives the selected
                // station under the "gasStationVo" extra.
                if (isLogined()) {
                    Intent intent = new Intent(mContext, GasPayActivity.class);
                    intent.putExtra("gasStationVo", currentGasStationVo);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 设置底布局的数据
     */
    void setData(GasStationVo stationVo) {
        // Once shown, the panel is never hidden again here, so later selections only replace its
        // contents.
        if (isFirstShow) {
            linContent.setVisibility(View.VISIBLE);
            linContent.startAnimation(AnimationUtils.loadAnimation(activity(), R.anim.slide_in_bottom));
            isFirstShow = false;
        }
        currentGasStationVo = stationVo;
        tvGasStationName.setText(stationVo.addressName);
        tvGasStationLocation.setText(stationVo.address);
        tvGasStationPhone.setText(stationVo.contactTelno);
        phoneNum = stationVo.contactTelno;
        if (canShowDistance) {
            // The distance is cast to long before formatting, dropping any fraction; for example,
            // 1234.9 becomes 1234.
            tvGasStationDistance.setText(MapUtils.getDistances((long) stationVo.distance));
        } else {
            tvGasStationDistance.setText("导航");
        }
        List<GasPriceVo> list = stationVo.unitItem;
        // A null or empty price list hides the horizontal price list instead of showing an empty
        // one.
        if (list == null || list.size() <= 0) {
            rvGas.setVisibility(View.GONE);
        } else {
            rvGas.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every selection rather than reusing
            // the previous ones.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGas.setLayoutManager(manager);
            GasListAdapter adapter = new GasListAdapter(mContext);
            rvGas.setAdapter(adapter);
            adapter.setItems(list);
        }
        // Online payment decides whether the bottom button can be pressed and which label it
        // shows.
        if (stationVo.onlinePayFlag) {
            btnEnsure.setEnabled(true);
            btnEnsure.setText("我要加油");
        } else {
            btnEnsure.setEnabled(false);
            btnEnsure.setText("敬请期待");
        }
    }

    /**
     * @param gasStaionInfoVO 加油站信息
     * @param state           0=未选中,1=选中
     */
    private void showGasMarker(GasStationVo gasStaionInfoVO, int state) {
        // state 1 draws the selected style and also makes this marker the selection; state 0 draws
        // the plain style.
        LatLng latLng = new LatLng(gasStaionInfoVO.gcjLat, gasStaionInfoVO.gcjLng);
        List<GasPriceVo> list = gasStaionInfoVO.unitItem; //拿油站信息中的第一个油品的价格
        double price = 0;
        // The price falls back to 0 when there are no price entries or the first one is null, and
        // getStationNameView then hides the price label.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            price = list.get(0).priPrice;
        }
        MarkerOptions markerOption = new MarkerOptions();
        // The anchor (0.5, 1) puts the bottom centre of the marker view on the station's
        // coordinate.
        markerOption.position(latLng)
                .anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromView(getStationNameView(gasStaionInfoVO.addressName, price, state)))
                .zIndex(50);
        Marker marker = aMap.addMarker(markerOption);
        // Tracking the marker lets the next showGasStation remove it.
        gasMarkers.add(marker);
        // The station object travels with the marker so onMarkerClick can read it back.
        marker.setObject(gasStaionInfoVO);
        // A selected marker also moves the camera, is raised above the others and fills the panel.
        if (state == 1) {
            updateViewPosition(latLng, DEFAULT_ZOOM);
            lastSelectedMarker = marker;
            marker.setToTop();
            setData(gasStaionInfoVO);
        }
    }

    protected View getStationNameView(String stationName, double price, int state) {
        // A fresh view is inflated on every call, with no parent, because it is only turned into a
        // bitmap for a marker icon.
        View view = getLayoutInflater().inflate(R.layout.view_gas_station_map, null);
        RelativeLayout relTitle = view.findViewById(R.id.rel_title);
        TextView tvPrice = view.findViewById(R.id.tv_gas_price_reduced);
        TextView tvStationName = view.findViewById(R.id.tv_gas_station_name);
        ImageView imgLog = view.findViewById(R.id.iv_gas_station_logo);
        tvStationName.setText(stationName);
        // A positive price shows the title as "¥" plus the formatted price plus "/升"; a price of 0
        // or less hides the title.
        if (price > 0) {
            relTitle.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + MoneyUtils.getMoneyStringRoundingMode(price) + "/升");
        } else {
            relTitle.setVisibility(View.GONE);
        }
        // state 1 uses the selected drawables and white text; any other value uses the default
        // drawables and dark text.
        if (state == 1) {
            imgLog.setImageDrawable(getResources().getDrawable(R.drawable.ic_gas_station_logo_s));
            relTitle.setBackground(getResources().getDrawable(R.drawable.ic_gas_station_bg_s));
            tvPrice.setTextColor(Color.parseColor("#ffffff"));
        } else {
            imgLog.setImageDrawable(getResources().getDrawable(R.drawable.ic_gas_station_logo_d));
            relTitle.setBackground(getResources().getDrawable(R.drawable.ic_gas_station_bg_d));
            tvPrice.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    @Override
    public void toast(String info) {
        ToastUtils.showText(getActivity(), info);
    }

    @Override
    public void showGasStation(List<GasStationVo> list) {
        gasStationList = list;
        // Old markers must be removed and lastSelectedMarker cleared first, so that onMarkerClick
        // never restyles a marker from the previous list.
        for (Marker oldMarker : gasMarkers) {
            oldMarker.remove();
        }
        gasMarkers.clear();
        lastSelectedMarker = null;
        List<LatLng> latlngList = new ArrayList<>();
        int index = 1;
        for (GasStationVo stationVo : list) {
            // With three stations and canShowDistance true, the first is drawn selected and
            // focused and the other two plain. With the flag false, all three are plain and no
            // selection is made.
            if (canShowDistance && index == 1) { //如果可以显示距离就选中第一个
                showGasMarker(stationVo, 1);
                updateViewPosition(new LatLng(stationVo.gcjLat, stationVo.gcjLng), DEFAULT_ZOOM);
            } else {
                showGasMarker(stationVo, 0);
            }
            latlngList.add(new LatLng(stationVo.gcjLat, stationVo.gcjLng));
            index++;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        GasStationVo tempStationVo = (GasStationVo) marker.getObject(); //当前的
        // With no selection yet, only a station with at least one price entry can be selected;
        // tapping one without price entries does nothing.
        if (null == lastSelectedMarker) {
            if (tempStationVo.unitItem != null && tempStationVo.unitItem.size() > 0) {
                // 拿油站信息中的第一个油品的价格
                GasPriceVo goodsVo = tempStationVo.unitItem.get(0);
                double price = 0;
                if (goodsVo != null) {
                    price = goodsVo.priPrice;
                }
                marker.setIcon(
                        BitmapDescriptorFactory.fromView(getStationNameView(tempStationVo.addressName, price, 1)));
                marker.setToTop();
                lastSelectedMarker = marker;
                setData(tempStationVo);
                updateViewPosition(marker.getPosition(), DEFAULT_ZOOM);
            }
        } else {
            //判断lastSelectedMarker与marker是不是一样
            if (marker.getId() != lastSelectedMarker.getId()) {
                GasStationVo lastStationVo = (GasStationVo) lastSelectedMarker.getObject(); //上一次选中的
                // Each side's price is taken from its first price entry, with 0 when the list or
                // entry is missing, so the icons can be rebuilt.
                GasPriceVo lastGoodsVo = lastStationVo.unitItem != null && lastStationVo.unitItem.size() > 0
                        ? lastStationVo.unitItem.get(0) : null;
                GasPriceVo tempGoodsVo = tempStationVo.unitItem != null && tempStationVo.unitItem.size() > 0
                        ? tempStationVo.unitItem.get(0) : null;
                double lastPrice = 0;
                double tempPrice = 0;
                if (lastGoodsVo != null) {
                    lastPrice = lastGoodsVo.priPrice;
                }
                if (tempGoodsVo != null) {
                    tempPrice = tempGoodsVo.priPrice;
                }
                // The previous selection is redrawn in the plain style before the tapped marker
                // gets the selected style.
                lastSelectedMarker.setIcon(BitmapDescriptorFactory.fromView(getStationNameView(lastStationVo.addressName, lastPrice, 0)));
                marker.setIcon(BitmapDescriptorFactory.fromView(getStationNameView(tempStationVo.addressName, tempPrice, 1)));
                marker.setToTop();
                lastSelectedMarker = marker;
                setData(tempStationVo);
                updateViewPosition(marker.getPosition(), DEFAULT_ZOOM);
            }
        }
        // Returning false means the click is not reported as consumed.
        return false;
    }

    /**
     * 移动地图到指定的点
     *
     * @param location
     * @param zoom
     */
    private void updateViewPosition(LatLng location, int zoom) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
    }

    /**
     * Fits the camera to every point in the list, with padding of 100, 100, 200 and 300 passed to
     * newLatLngBoundsRect. A null or empty list, or a missing map, leaves the camera unchanged.
     */
    public void zoomToSpan(List<LatLng> list) {
        if (list != null && list.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(list);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 200, 300));
        }
    }

    private LatLngBounds getLatLngBounds(List<LatLng> latLngList) {
        // The bounds grow to cover each included point.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            b.include(latLngList.get(i));
        }
        return b.build();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // presenter is only non-null after initOnlyOnce. The stored location becomes the
        // navigation origin and the centre of the station query.
        if (presenter != null && isVisible) {
            LocationInstance instance = LocationInstance.getInstance(activity());
            currentLatLng = new LatLng(instance.getLatitude(), instance.getLongitude());
            presenter.getNearbyGasStations(instance.getLatitude(), instance.getLongitude());
        }
    }

    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMsg(EventBusMessage<AMapLocation> eventLocation) {
        // Only type-2001 messages are handled: they update the origin, request stations around it
        // and recentre the camera.
        if (eventLocation.type == 2001) {
            AMapLocation location = eventLocation.msg;
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            presenter.getNearbyGasStations(currentLatLng.latitude, currentLatLng.longitude);
            updateViewPosition(currentLatLng, DEFAULT_ZOOM);
        }
    }

    /**
     * 接收EventBus消息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message) {
        // The flag only affects later showGasStation and setData calls; markers and panel text
        // already shown are not redrawn.
        switch (message.type) {
            case 2004: //初始化成功的消息
                canShowDistance = true;
                break;
            case 2005: //初始化失败的消息
                // A type-2005 message clears the flag; any type other than 2004 or 2005 leaves it
                // unchanged.
                canShowDistance = false;
            default:

                break;
        }
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_gas_map;
    }
}
