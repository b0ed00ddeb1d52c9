/*
 * Shows the service points for one serviceType as markers on an AMap map, with a bottom panel for
 * the selected point that offers a phone call or navigation in an external map app. initOnlyOnce
 * creates the RepairPresenter, and lazyLoad and onVisible request the list. showResult replaces
 * every marker, then either selects the nearest one when distance display is on or fits the camera
 * to all points. Marker taps go to onMarkerClick, which swaps icons between the old and new
 * selection and refills the panel through setData. The canShowDistance flag, set by EventBus
 * messages 2004 and 2005, and the location read in onVisible feed both showResult and setData.
 */
package com.zalroria.smbus.core.more.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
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
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.core.more.interfaces.IRepairContrast;
import com.zalroria.smbus.core.more.presenter.RepairPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.TempUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFeatureMapFragment extends BaseTextureMapViewFragment<IRepairContrast.Presenter> implements
        IRepairContrast.View, SystemConstant, BusinessProperty, AMap.OnMarkerClickListener {
    @BindView(R.id.tv_gas_station_name)
    TextView tvGasStationName;
    @BindView(R.id.tv_gas_station_location)
    TextView tvGasStationLocation;
    @BindView(R.id.tv_gas_station_phone)
    TextView tvGasStationPhone;
    @BindView(R.id.tv_gas_station_distance)
    TextView tvGasStationDistance;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.iv_station_type)
    ImageView ivStationType;

    /**
     * Assigned only in onVisible; setData and the navigation callbacks read the current position
     * from it.
     */
    private LocationInstance location;
    /**
     * Holds the number of the last item passed to setData, which the call dialog uses.
     */
    private String phoneNum;
    /**
     * Held per instance and read from the arguments passed to newInstance.
     */
    private String serviceType;
    private boolean canShowDistance = false;
    /**
     * Only the first setData slides the panel in; later selections just update its text.
     */
    private boolean isFirstShow = true;
    /**
     * Holds the marker that has the selected icon. onMarkerClick restores its plain icon when
     * another marker is chosen, and showResult clears it along with the markers.
     */
    private Marker lastSelectedMarker;
    /**
     * Holds every marker added by showGasMarker, so the next showResult can remove them from the
     * map before drawing the new list.
     */
    private final List<Marker> markers = new ArrayList<>();

    private final int DEFAULT_ZOOM = 17;

    private Drawable iconDefault;//正常标点图标
    private Drawable iconSelected;//选中后标点图标

    /**
     * Holds the item shown in the panel, which is passed to the map-app dialog as the navigation
     * destination.
     */
    private AppUnitAddressInfoVo currentInfoVo;


    @Override
    protected int setContentResource() {
        return R.layout.fragment_gas_map;
    }

    @Override
    protected void lazyLoad() {
        // No request is made when the fragment has no serviceType.
        if (!StringUtils.isEmpty(serviceType)) {
            presenter.getRepairList(serviceType);
        }
    }

    @Override
    protected void initOnlyOnce() {
        // Created once per instance, so the later requests from onVisible reuse the same
        // presenter.
        presenter = new RepairPresenter(this);
    }

    private void initMyLocation(){
        // The camera starts at LocationInstance.DEFAULT_LATLNG at zoom 5 until a list arrives. The
        // marker click listener is set here, so taps are handled only after initViews has run.
        updateViewPosition(LocationInstance.DEFAULT_LATLNG, 5);

        aMap.setOnMarkerClickListener(this);
    }
    public static MoreFeatureMapFragment newInstance(Bundle args) {
        MoreFeatureMapFragment fragment = new MoreFeatureMapFragment();
        if (args != null) {
            fragment.setArguments(args);
            fragment.serviceType = args.getString("serviceType");
        }
        return fragment;
    }

    @Override
    protected void initViews() {
        // Re-read from the arguments whenever they exist, replacing the value newInstance set.
        if (getArguments() != null) {
            serviceType = getArguments().getString("serviceType");
        }
        EventBus.getDefault().register(this);
        btnEnsure.setText("立即拨打");

        initMyLocation();
        if (!StringUtils.isEmpty(serviceType)) {
            // The marker icon pair depends on the fragment's serviceType. MAINTENANCE, DETECTION
            // and RESCUE have their own icons, and every other type falls to the repair icons.
            // With an empty serviceType both icons stay null, so markers are drawn without a logo.
            switch (MoreServiceTypeEnum.fromType(serviceType)) {
                default://维修
                    iconDefault = mContext.getResources().getDrawable(R.drawable.ic_map_repair_d);
                    iconSelected = mContext.getResources().getDrawable(R.drawable.ic_map_repair_s);
                    break;
                case MAINTENANCE://保养
                    iconDefault = mContext.getResources().getDrawable(R.drawable.ic_map_maintenance_d);
                    iconSelected = mContext.getResources().getDrawable(R.drawable.ic_map_maintenance_s);
                    break;
                case DETECTION://检测
                    iconDefault = mContext.getResources().getDrawable(R.drawable.ic_map_detection_d);
                    iconSelected = mContext.getResources().getDrawable(R.drawable.ic_map_detection_s);
                    break;
                case RESCUE://救援
                    iconDefault = mContext.getResources().getDrawable(R.drawable.ic_map_rescure_d);
                    iconSelected = mContext.getResources().getDrawable(R.drawable.ic_map_rescure_s);
                    break;
            }
        }

        // The panel stays hidden until setData first runs.
        linContent.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_ensure, R.id.tv_gas_station_phone, R.id.tv_gas_station_distance})
    public void onClick(View v) {
        switch (v.getId()) {
            // The button and the phone text open the same confirmation. The call is placed only if
            // CALL_PHONE is already granted; otherwise the permission is requested and no call is
            // made here.
            case R.id.btn_ensure:
            case R.id.tv_gas_station_phone://电话
                BusDialogUtils.createConfirmDialog(this, "是否拨打客服电话" + phoneNum + "？", o -> {
                    //CALL_PHONE运行时权限处理
                    if (ContextCompat.checkSelfPermission(activity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) { // 没有权限，申请权限。
                        ActivityCompat.requestPermissions(activity(), new String[]{Manifest.permission.CALL_PHONE}, ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                    } else {
                        TempUtils.callPhone(MoreFeatureMapFragment.this,phoneNum);
                    }
                });
                break;
            case R.id.tv_gas_station_distance:
                // mContext is cast here to ZalroriaDialogInterface and below to Activity, so the
                // host must be both.
                BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) mContext, new BusDialogUtils.OnMapAppSelectedListener<AppUnitAddressInfoVo>() {
                    @Override
                    public void onAmapSelect(AppUnitAddressInfoVo app) {
                        MapUtils.callAMapNavigation(mContext, location.getLatitude(), location.getLongitude(), app.gcjLat, app.gcjLng, app.addressName);
                    }

                    @Override
                    public void onBaiduMapSelect(AppUnitAddressInfoVo app) {
                        // Baidu navigation gets both the current position and the destination
                        // converted from GCJ-02 to BD-09, while AMap and Tencent receive the
                        // GCJ-02 values unchanged.
                        double[] start = MapUtils.gcj02_To_Bd09(location.getLatitude(), location.getLongitude());
                        double[] end = MapUtils.gcj02_To_Bd09(app.gcjLat, app.gcjLng);

                        MapUtils.callBaiduMapNavigation(mContext, start[0], start[1], end[0], end[1], app.addressName);
                    }

                    @Override
                    public void onTencentMapSelect(AppUnitAddressInfoVo app) {
                        MapUtils.callTencentMapNavigation(mContext, location.getLatitude(), location.getLongitude(), app.gcjLat, app.gcjLng, app.addressName);
                    }

                    @Override
                    public void noAvailableMapApp(String noApp) {
                        ToastUtils.showText((Activity) mContext, noApp);
                    }
                }, currentInfoVo);
                break;
        }
    }

    /**
     * Fills the panel for item and remembers it as currentInfoVo and phoneNum. It is called from
     * showGasMarker for a preselected marker and from onMarkerClick.
     */
    void setData(AppUnitAddressInfoVo item) {
        if(isFirstShow){
            linContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity(), R.anim.slide_in_bottom);
            linContent.startAnimation(animation);
            isFirstShow = false;
        }
        currentInfoVo = item;
        DecimalFormat df = new DecimalFormat("##.##");
        tvGasStationName.setText(item.addressName);
        tvGasStationLocation.setText(item.address);
        tvGasStationPhone.setText(item.contactTelno);
        phoneNum = item.contactTelno;
        // A straight-line distance is shown only when both positions have a positive latitude and
        // longitude; otherwise the label falls back to "导航". Example: 2500 m becomes 2500 * 0.001
        // = 2.5 and is shown as "2.5km".
        if(location.getLatitude() > 0 && location.getLongitude() > 0 &&
                item.gcjLat > 0 && item.gcjLng > 0){
            float distance = AMapUtils.calculateLineDistance(new LatLng(item.gcjLat, item.gcjLng), new LatLng(location.getLatitude(), location.getLongitude()));
            tvGasStationDistance.setText(df.format(distance * 0.001) + "km");
        }else{
            tvGasStationDistance.setText("导航");
        }

        // With distance display off, the label is set to "导航" whatever was computed above.
        if(!canShowDistance){
            tvGasStationDistance.setText("导航");
        }

        //有serviceType时才设置类型图标
        if (StringUtils.isEmpty(serviceType)) {
            return;
        }

        // The type icon follows the item's own serviceType, not the fragment's. Only RESCUE makes
        // btnEnsure visible, and no case hides it again.
        switch (MoreServiceTypeEnum.fromType(item.serviceType)) {
            default://维修
                ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_setting));
                break;
            case MAINTENANCE://保养
                ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_maintenance));
                break;
            case DETECTION://检测
                ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_detection));
                break;
            case RESCUE://救援
                btnEnsure.setVisibility(View.VISIBLE);
                ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_rescure));
                break;
        }


    }

    /**
     * isSelected is 1 for the selected marker, and any other value gives a plain one. A selected
     * marker also moves the camera to DEFAULT_ZOOM, becomes lastSelectedMarker and fills the
     * panel.
     */
    private void showGasMarker(AppUnitAddressInfoVo inf, int isSelected) {

        LatLng latlng = new LatLng(inf.gcjLat, inf.gcjLng);
        MarkerOptions options = new MarkerOptions();
        // The anchor (0.5, 1) puts the bottom centre of the drawn view on the coordinate, so the
        // icon points at the location.
        options.position(latlng).anchor(0.5f, 1.f).icon(BitmapDescriptorFactory
                .fromView(getStationNameView(inf.addressName, isSelected))).zIndex(50);


        Marker m = aMap.addMarker(options);
        markers.add(m);
        // The item is attached to the marker so that onMarkerClick can read it back.
        m.setObject(inf);
        if (isSelected == 1) {
            updateViewPosition(latlng, DEFAULT_ZOOM);
            lastSelectedMarker = m;
            m.setToTop();
            setData(inf);
        }

    }

    /**
     * Inflates the marker layout, hides its title row, and uses iconSelected when isSelected is 1
     * and iconDefault otherwise; callers render the view into the marker bitmap.
     */
    protected View getStationNameView(String name, int isSelected) {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.view_gas_station_map, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rel_title);
        TextView tvPriceReduced = view.findViewById(R.id.tv_gas_price_reduced);
        TextView tvName = view.findViewById(R.id.tv_gas_station_name);
        ImageView ivLogo = view.findViewById(R.id.iv_gas_station_logo);
        tvName.setText(name);
        rlTitle.setVisibility(View.GONE);

        if (isSelected == 1) {
            ivLogo.setImageDrawable(iconSelected);
        } else {
            ivLogo.setImageDrawable(iconDefault);
        }
        return view;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showText(getActivity(), msg);
    }

    @Override
    public void showResult(List<AppUnitAddressInfoVo> list) {
        ArrayList<LatLng> gasPointList = new ArrayList<>();
        // Old markers are removed first so that repeated loads do not stack markers, and the
        // selection is reset with them.
        for (Marker old : markers) {
            old.remove();
        }
        markers.clear();
        lastSelectedMarker = null;
        LocationInstance locationInstance = LocationInstance.getInstance(activity());
        // Distances are in metres from the shared location, and each item's distance is stored on
        // it. min starts at 1e9 m, more than any distance on Earth, so the first item sets it. The
        // strict '>' keeps the earlier item on a tie, so distances 800, 300, 300 give minIndex 1.
        double min = 1000000000;
        int minIndex = 0;
        for (int j = 0; j < list.size(); j++) {
            AppUnitAddressInfoVo item = list.get(j);
            double distance = AMapUtils.calculateLineDistance(new LatLng(item.gcjLat, item.gcjLng), new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude()));
            item.distance = distance;
            if(min > distance){
                min = distance;
                minIndex = j;
            }
        }
        // With distance display on, the nearest item is preselected and the camera follows it;
        // otherwise all markers are plain and the camera fits them all. An empty list leaves no
        // markers, and zoomToSpan then does nothing.
        for (int j = 0; j < list.size(); j++) {
            AppUnitAddressInfoVo item = list.get(j);
            if (canShowDistance) {//显示距离的时候，最近的一个点选中
                if (j == minIndex) {
                    showGasMarker(item, 1);
                } else {
                    showGasMarker(item, 0);
                }
            } else {
                showGasMarker(item, 0);
            }
            gasPointList.add(new LatLng(item.gcjLat, item.gcjLng));
        }
        if (!canShowDistance) {
            zoomToSpan(gasPointList);
        }

    }

    /**
     * 移动地图使所有点都在可视范围内
     */
    public void zoomToSpan(final List<LatLng> points) {
        // Moves the camera only when the list is non-empty and the map exists. The four numbers
        // are the padding kept around the bounds.
        if (points != null && points.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds latLngBounds = getLatLngBounds(points);
            aMap.moveCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, 100, 100, 200, 300));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A tap on the marker that is already selected matches neither branch and changes nothing.
        // On a new selection, the old marker gets its plain icon back and the new one is redrawn
        // as selected, raised above the others, shown in the panel and centred at zoom 13.
        AppUnitAddressInfoVo bean = (AppUnitAddressInfoVo) marker.getObject();

        if (lastSelectedMarker == null) {//第一次点击
            marker.setIcon(BitmapDescriptorFactory.fromView(getStationNameView(bean.addressName, 1)));
            marker.setToTop();
            lastSelectedMarker = marker;
            setData(bean);
            updateViewPosition(marker.getPosition(),13);
        } else if (marker.getId() != lastSelectedMarker.getId()) {
            AppUnitAddressInfoVo lastBean = (AppUnitAddressInfoVo) lastSelectedMarker.getObject();
            lastSelectedMarker.setIcon(BitmapDescriptorFactory.fromView(getStationNameView(lastBean.addressName, 0)));
            marker.setIcon(BitmapDescriptorFactory.fromView(getStationNameView(bean.addressName, 1)));
            marker.setToTop();
            lastSelectedMarker = marker;
            setData(bean);
            updateViewPosition(marker.getPosition(),13);
        }
        // Returning false leaves the tap to the map's own marker handling as well.
        return false;
    }

    /**
     * Empty, so this view shows no loading state.
     */
    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }

    /**
     * 以指定缩放级别移动地图到目标位置
     */
    private void updateViewPosition(LatLng target,int zoom) {
        // Animates from the current camera to the target rather than jumping; zoom is the map zoom
        // level, such as 5, 13 or DEFAULT_ZOOM 17.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }


    /**
     * The bounds grow to include every point, so the list must be non-empty, which zoomToSpan
     * checks.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            builder.include(pointList.get(i));
        }
        return builder.build();
    }


    @Override
    protected void onVisible() {
        // location is assigned before the request so that setData and the navigation callbacks
        // have it. Each time the fragment becomes visible, the list is requested again.
        location = LocationInstance.getInstance(mContext);
        if (isVisible && presenter != null && !StringUtils.isEmpty(serviceType)) {
            presenter.getRepairList(serviceType);
        }
        super.onVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        // Only the flag changes. Markers already drawn keep their state until the next showResult,
        // and the panel label until the next setData.
        switch (msg.type) {
            case 2004://选中后显示距离
                canShowDistance = true;
                break;
            case 2005://选中后不显示距离
                canShowDistance = false;
                break;
        }
    }
}
