/*
 * Shows the details of one or more mini-bus stations on a map, with a swipeable card for each. On
 * launch it reads a PlaceInfoVo (from home) or an MbsStationInfo from the intent, centres the map
 * on it and asks the presenter to query stations by id. The presenter's result comes back through
 * showData, which fills the pager and adds one marker per station in the same order, so pager
 * index i and markerList index i refer to the same station. Swiping a page highlights its marker
 * and moves the camera; tapping a marker switches the page. The map button offers navigation to
 * currentStation in an external map app.
 */
package com.zalroria.smbus.core.microbus.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.microbus.adapter.StationDetailViewPagerAdapter;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsStationDetailContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsStationDetailPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 迷你巴士站点详情
 */
public class MbsStationDetailActivity extends BusBaseAMapActivity<IMbsStationDetailContrast.Presenter> implements IMbsStationDetailContrast.View {
    @BindView(R.id.tv_station_name)
    public TextView tvStationName;
    @BindView(R.id.tv_station_distance)
    public TextView tvStationDistance;
    @BindView(R.id.tv_station_desc)
    public TextView tvStationDesc;
    @BindView(R.id.tv_station_line)
    public TextView tvStationLine;
    @BindView(R.id.vp)
    public ViewPager vp;

    /**
     * Replaced wholesale by showData; onPageSelected and onMarkerClick index into it, so it must
     * stay in the same order as markerList and the adapter's pages.
     */
    private List<MbsStationInfo> stationList=new ArrayList<>();
    private StationDetailViewPagerAdapter adapter;
    /**
     * Set by setCurrentStationData, so it stays null until the first result arrives; it is the
     * station handed to the navigation dialog.
     */
    private MbsStationInfo currentStation;
    private LocationInstance locationInstance;
    /**
     * Keeps at most two decimal places, e.g. 1.5346 is shown as "1.53".
     */
    DecimalFormat format = new DecimalFormat("##.##");
    /**
     * Filled by showMarker in result order, so its indexes line up with the pager's pages.
     */
    private List<Marker> markerList=new ArrayList<>();

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_mbs_station_detail);
    }

    @Override
    public IMbsStationDetailContrast.Presenter presenter() {
        // Assigns the base-class presenter field; initViews calls this before initData, which
        // relies on presenter.queryStationInfo.
        presenter = new MbsStationDetailPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("站点详情");
        locationInstance=LocationInstance.getInstance(this);
        // The adapter starts on the empty list; showData later supplies the real stations through
        // setData.
        adapter=new StationDetailViewPagerAdapter(activity(),stationList);
        vp.setAdapter(adapter);
        // Keeps two pages on each side of the current one attached, so neighbouring cards are
        // ready while swiping.
        vp.setOffscreenPageLimit(2);
        vp.setPageMargin((int)ScreenUtils.dpToPx(activity(),30));
        vp.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // position is 0 for the centred page and about ±1 for its neighbours; the height
                // scale 1 - 0.2a² gives 0.8 at a = 1 and 0.95 at a = 0.5, so side cards look
                // smaller.
                float a= Math.abs(position);
                view.setScaleY(1-(float) (a*a*0.2));
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Highlights the marker and moves the camera first, then updates the title, name
                // and distance for the same index.
                setCurrentStationMarker(position);
                setCurrentStationData(stationList.get(position));
            }

        });
    }

    @Override
    protected void initData() {
        // Decides which intent extra is read: PlaceInfoVo when true, MbsStationInfo otherwise.
        boolean isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        //设置viewPager参数
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vp.getLayoutParams();
        if(isFromHome){
            //首页
            params.width=(int) (ScreenUtils.getWindowWidth(activity()) - ScreenUtils.dpToPx(activity(), 80));
            params.height=(int) ScreenUtils.dpToPx(activity(), 160);
            vp.setLayoutParams(params);
            PlaceInfoVo placeInfoVo = (PlaceInfoVo) getIntent().getSerializableExtra("PlaceInfoVo");
            //将聚合站点信息，展示，直接地图定位到该坐标
            if (placeInfoVo == null) {
                // Without place info there is nothing to query, so the screen closes before any
                // request.
                finish();
                return;
            }
            presenter.queryStationInfo(placeInfoVo.stationIds);
            updateViewPosition(new LatLng(placeInfoVo.lat, placeInfoVo.lng), 19);
        }else{
            params.height=(int) ScreenUtils.dpToPx(activity(), 160);
            vp.setLayoutParams(params);
            MbsStationInfo stationInfo = (MbsStationInfo) getIntent().getSerializableExtra("MbsStationInfo");
            // Zoom level 19 is also used each time a station is selected.
            updateViewPosition(new LatLng(stationInfo.lat, stationInfo.lng), 19);
            // Uses the stationIds string when it is non-empty, otherwise the single stationId
            // converted to a string.
            if(!StringUtils.isEmpty(stationInfo.stationIds)){
                presenter.queryStationInfo(stationInfo.stationIds);
            }else{
                presenter.queryStationInfo(String.valueOf(stationInfo.stationId));
            }
        }
        //设置地图中心点为中间偏上的位置
        aMap.setPointToCenter((int) ScreenUtils.getWindowWidth(activity()) / 2, (int) ScreenUtils.getWindowWidth(activity()) * 2 / 5);
    }

    private void setCurrentStationMarker(int position){
        //因为要变成背景为选中色，所以将每个标志物图标都更新成未选中色，再将选中的变成选中色
        for (Marker marker : markerList) {
            // Each marker's title holds its station name, which is used to rebuild the unselected
            // icon.
            marker.setIcon(BitmapDescriptorFactory.fromView(getStationNameView(marker.getTitle(), false)));
        }
        //当前选中的站点设为选中色
        markerList.get(position)
                .setIcon(BitmapDescriptorFactory.fromView(getStationNameView(markerList.get(position).getTitle(), true)));
        //viewpager被选择，地图移动到对应站点
        updateViewPosition(markerList.get(position).getPosition(),19);
    }

    private void setCurrentStationData(MbsStationInfo info){
        mToolbar.setTitle(info.stationName);
        tvStationName.setText(info.stationName);
        //站点描述
        if (!StringUtils.isEmpty(info.address)) {
            tvStationDesc.setText(info.address);
            tvStationDesc.setVisibility(View.VISIBLE);
            tvStationLine.setVisibility(View.GONE);
        }
        // Distance is shown only when both coordinate pairs are positive; calculateLineDistance
        // returns metres, so ×0.001 gives km, e.g. 1534.6 m gives "距您1.53km".
        if (locationInstance.getLatitude() > 0 && locationInstance.getLongitude() > 0 && info.lat > 0 && info.lng > 0) {
            double distens = AMapUtils.calculateLineDistance(new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude()), new LatLng(info.lat, info.lng)) * 0.001;
            tvStationDistance.setText("距您" + format.format(distens) + "km");
            tvStationDistance.setVisibility(View.VISIBLE);
        }
        currentStation=info;
    }

    private void showMarker(MbsStationInfo info) {
        MarkerOptions markerOptions = new MarkerOptions();
        // The marker uses amapLat/amapLng, while distance and navigation use lat/lng; anchor (0.5,
        // 1) places the bottom centre of the icon on the point.
        markerOptions.position(new LatLng(info.amapLat, info.amapLng))
                .title(info.stationName)
                .icon(BitmapDescriptorFactory.fromView(getStationNameView(info.stationName, false)))
                .anchor(0.5f, 1f)
                .zIndex(50f);
        Marker marker = aMap.addMarker(markerOptions);
        // Attaching the station lets onMarkerClick recover it and find its pager index.
        marker.setObject(info);
        markerList.add(marker);
    }

    protected View getStationNameView(String stationName, boolean selectStatu) {
        // A fresh view is inflated on every call, so each marker icon is built from its own view.
        View view = getLayoutInflater().inflate(R.layout.view_mbs_station_detail_marker, null);
        TextView textView = view.findViewById(R.id.tv_station_name);
        ImageView imageView = view.findViewById(R.id.iv_station_detail_type);
        if (selectStatu) {
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            //未选中字体颜色
            textView.setTextColor(Color.parseColor("#092f86"));
        }
        // Setting the selected state lets any selector resources in the layout switch appearance
        // along with the text colour.
        textView.setSelected(selectStatu);
        imageView.setSelected(selectStatu);
        textView.setText(stationName);
        textView.setText(stationName);
        return view;
    }

    @OnClick(R.id.iv_map)
    public void viewClick(View view) {
        if (view.getId() == R.id.iv_map) {
            //地图选择弹框
            BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) activity(),
                    new BusDialogUtils.OnMapAppSelectedListener<MbsStationInfo>() {
                        @Override
                        public void onAmapSelect(MbsStationInfo station) {
                            MapUtils.callAMapNavigation(activity(),
                                    locationInstance.getLatitude(), locationInstance.getLongitude(),
                                    station.lat, station.lng, station.stationName
                            );
                        }

                        @Override
                        public void onBaiduMapSelect(MbsStationInfo station) {
                            // Both points are converted from GCJ-02 to BD-09 for Baidu Maps, and
                            // each array's two values are passed in the order latitude, longitude.
                            double[] start = MapUtils.gcj02_To_Bd09(locationInstance.getLatitude(), locationInstance.getLongitude());
                            double[] end = MapUtils.gcj02_To_Bd09(station.lat, station.lng);
                            MapUtils.callBaiduMapNavigation(activity(),
                                    start[0], start[1],
                                    end[0], end[1], station.stationName
                            );
                        }

                        @Override
                        public void onTencentMapSelect(MbsStationInfo station) {
                            MapUtils.callTencentMapNavigation(activity(),
                                    locationInstance.getLatitude(), locationInstance.getLongitude(),
                                    station.lat, station.lng, station.stationName
                            );
                        }

                        @Override
                        public void noAvailableMapApp(String message) {
                            ToastUtils.showText(activity(), message);
                        }
                    }, currentStation);
        }
    }

    @Override
    public void showData(List<MbsStationInfo> result) {
        // A null or empty result shows a toast and closes the screen.
        if(result==null||result.size()<1){
            toast("没有该站点信息");
            finish();
            return;
        }
        // Replacing the reference keeps the list used by the page and marker handlers the same as
        // the adapter's data.
        stationList=result;
        adapter.setData(result);
        for (MbsStationInfo station : result) {
            showMarker(station);
        }
        // The first station is applied here directly rather than waiting for a page change, so the
        // initial card, title and highlighted marker match.
        setCurrentStationData(result.get(0));
        setCurrentStationMarker(0);
    }

    private void updateViewPosition(LatLng latLng, int level) {
        //建立地图镜头更新对象
        //以动画方式将地图镜头移动到该位置

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,level));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //Marker 单击后，viewpager切换到对应的位置
        MbsStationInfo station=(MbsStationInfo)marker.getObject();
        // Matches by stationId without breaking out of the loop, so if ids repeat the last match
        // wins.
        for(int i=0;i<stationList.size();i++){
            if(station.stationId==stationList.get(i).stationId){
                vp.setCurrentItem(i);
            }
        }
        // Returning false lets the map also run its default marker-click behaviour.
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null supplies no custom info-window view.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Map clicks and camera moves need no handling on this screen.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

}
