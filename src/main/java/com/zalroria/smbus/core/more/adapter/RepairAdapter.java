/*
 * Lists service points such as detection, maintenance and rescue sites in a recycler view, and
 * lets the user call or navigate to them. bindItemData fills a row from an AppUnitAddressInfoVo
 * and picks an icon by service type. It shows a straight-line distance when setCanShowDistance
 * allowed it and both positions are known. Taps on the phone number or the rescue button go
 * through showDialog, which confirms and then either dials or asks for the call permission. Taps
 * on the distance open a map-app chooser whose callbacks start navigation from the current
 * location.
 */
package com.zalroria.smbus.core.more.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.TempUtils;

public class RepairAdapter extends BaseRecyclerAdapter<AppUnitAddressInfoVo, RepairAdapter.MyViewHolder> {


    /**
     * Cached location source read by the navigation callbacks; bindItemData fetches the instance
     * again from mContext.
     */
    private LocationInstance location;
    /**
     * Off until setCanShowDistance(true), so rows start by showing 导航 rather than a distance.
     */
    private boolean mCanShow = false ;

    public RepairAdapter(Context context) {
        super(context);
        location = LocationInstance.getInstance(context);
    }
    public void setCanShowDistance(boolean canShow){
        mCanShow = canShow;
        // Rebinds every row so the new flag takes effect on rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.items_repair_contnet, parent, false));
    }

    @Override
    protected void bindItemData(MyViewHolder holder, final AppUnitAddressInfoVo item) {

        holder.tvName.setText(item.addressName);
        holder.tvGasStationLocation.setText(item.address);
        holder.tvPhone.setText(item.contactTelno);

        LocationInstance instance = LocationInstance.getInstance(mContext);

        // A non-positive coordinate on either side counts as unknown, so 导航 is shown instead.
        // Example: an item at lat 30.5, lng 120.1 with a current latitude of 0 falls through to
        // the last branch.
        if (!mCanShow){
            holder.tvDistance.setText("导航");
        } else if ( instance.getLatitude() > 0 && instance.getLongitude() > 0 && item.gcjLat > 0 && item.gcjLng > 0 ) {
            // Distance in meters between the item and the current position, truncated to whole
            // meters before formatting: 1234.7 becomes 1234.
            float f = AMapUtils.calculateLineDistance(new LatLng(item.gcjLat, item.gcjLng), new LatLng(instance.getLatitude(), instance.getLongitude()));
            holder.tvDistance.setText(MapUtils.getDistances((long) f));
        } else {
            holder.tvDistance.setText("导航");
        }

        // Hidden first on every bind because holders are recycled; only the RESCUE case shows it
        // again below.
        holder.btnEnsure.setVisibility(View.GONE);
        // fromType maps item.serviceType to an enum. Types other than the three listed get the
        // settings icon.
        switch (MoreServiceTypeEnum.fromType(item.serviceType)) {
            case DETECTION:
                holder.ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_detection));
                break;
            case MAINTENANCE:
                holder.ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_maintenance));
                break;
            case RESCUE:
                holder.btnEnsure.setVisibility(View.VISIBLE);
                holder.ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_rescure));
                break;
            default:
                holder.ivStationType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_more_setting));
                break;
        }

        // The phone text and the rescue button both lead to the same confirm-and-call dialog for
        // this item's number.
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog(item.contactTelno);
            }
        });

        holder.btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog(item.contactTelno);
            }
        });


        //打开地图
        holder.tvDistance.setOnClickListener(new View.OnClickListener() {
            // The start point is read from LocationInstance when a map app is picked, not when the
            // row was bound. mContext must implement ZalroriaDialogInterface for the dialog cast
            // above.
            @Override
            public void onClick(View view) {
               // 选择地图APP
                BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) mContext, new BusDialogUtils.OnMapAppSelectedListener<AppUnitAddressInfoVo>() {
                    // Passes the current position as the start and the item's GCJ-02 coordinates
                    // as the destination, with no conversion.
                    @Override
                    public void onAmapSelect(AppUnitAddressInfoVo objectData) {
                        //高德地图
                        MapUtils.callAMapNavigation(mContext, location.getLatitude(), location.getLongitude(), objectData.gcjLat, objectData.gcjLng, objectData.addressName);
                    }

                    @Override
                    public void onBaiduMapSelect(AppUnitAddressInfoVo objectData) {
                        //先转百度坐标
                        double[] lonlat_start = MapUtils.gcj02_To_Bd09(location.getLatitude(), location.getLongitude());
                        // Both points are converted from GCJ-02 to BD-09 before calling Baidu.
                        // Elements 0 and 1 of each result are passed in that order.
                        double[] lonlat_end = MapUtils.gcj02_To_Bd09(objectData.gcjLat, objectData.gcjLng);
                        //百度地图
                        MapUtils.callBaiduMapNavigation(mContext, lonlat_start[0], lonlat_start[1], lonlat_end[0], lonlat_end[1], objectData.addressName);

                    }

                    // As in the AMap case, coordinates are passed through without conversion.
                    @Override
                    public void onTencentMapSelect(AppUnitAddressInfoVo objectData) {
                        //腾讯地图
                        MapUtils.callTencentMapNavigation(mContext, location.getLatitude(), location.getLongitude(), objectData.gcjLat, objectData.gcjLng, objectData.addressName);
                    }

                    // Called instead of the other callbacks when no map app is available. The
                    // message is shown as a toast, which needs mContext to be an Activity.
                    @Override
                    public void noAvailableMapApp(String errorMessage) {
                        ToastUtils.showText(((Activity) mContext), errorMessage);
                    }
                }, item);
            }
        });

    }


    /**
     * Binds its own fields through ButterKnife.bind, which uses the matching generated ViewBinding
     * class.
     */
    static class MyViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_gas_station_name)
        TextView tvName;

        @BindView(R.id.tv_gas_station_location)
        TextView tvGasStationLocation;

        @BindView(R.id.tv_gas_station_phone)
        TextView tvPhone;

        @BindView(R.id.tv_gas_station_distance)
        TextView tvDistance;

        @BindView((R.id.btn_ensure))
        Button btnEnsure;

        @BindView((R.id.iv_station_type))
        ImageView ivStationType;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Asks for confirmation with the number in the prompt, which needs mContext to be a
     * ZalroriaDialogInterface. If CALL_PHONE is not granted, confirming only requests it with
     * REQ_CODE_PERMISSION_PHONE and does not dial, so the user has to tap again after granting.
     * Otherwise callPhone dials the number.
     */
    private void showDialog(final String phone) {

        BusDialogUtils.createConfirmDialog((DialogUtils.ZalroriaDialogInterface) mContext, "是否拨打" + phone + "？", dialog -> {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
            } else {
                TempUtils.callPhone((DialogUtils.ZalroriaDialogInterface) mContext, phone);
            }
        });
    }


}
